package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.utils.LinearGradientFontSpan;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title. The selected title gets a blue-to-red gradient; deselected titles get the normal
 * text color.
 */
public class GradientPagerTitleView extends SimplePagerTitleView {
    public GradientPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Built from the plain text, so the normal color of an earlier deselect is not kept.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getText().toString());
        // The gradient span covers the whole title, from 0 to its length.
        spannableStringBuilder.setSpan(
                new LinearGradientFontSpan(Color.BLUE, Color.RED, true),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableStringBuilder);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Built from the plain text, so the gradient of an earlier select is not kept.
        SpannableString spannableString = new SpannableString(getText().toString());
        // The normal color is applied over the full title text.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.normal_text_color)),0,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }


}

/*
 * Shows a popup anchored to a CheckBox; tapping anywhere on its content closes it and opens
 * VideoSelectActivity. The constructor inflates the layout, makes the whole root view the click
 * target and sets up the PopupWindow. show measures the content so the popup can be placed to the
 * left of the anchor. Callers can watch for the popup closing through setDismissListener.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.VideoSelectActivity;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class UploadPop implements View.OnClickListener {
    private Activity activity;
    private final PopupWindow popupWindow;
    public UploadPop(Activity context) {
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.upload_pop, null);
        view.setOnClickListener(this);
        // Focusable, together with outside-touchable and a non-null transparent background, lets
        // taps outside the popup dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setDismissListener(PopupWindow.OnDismissListener onDismissListener){
        popupWindow.setOnDismissListener(onDismissListener);
    }
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.startActivity(new Intent(activity,VideoSelectActivity.class));
    }

    public void show(CheckBox view) {
        View contentView = popupWindow.getContentView();
        // A 0 spec is MeasureSpec.UNSPECIFIED, so the content reports its natural width before the
        // popup is shown.
        contentView.measure(0, 0);
        // The popup is aligned to the anchor's end, moved left by its own measured width, and
        // dropped 8dp below the anchor.
        popupWindow.showAsDropDown(view, -contentView.getMeasuredWidth(), AutoSizeUtils.dp2px(activity,8), Gravity.END);
    }
}

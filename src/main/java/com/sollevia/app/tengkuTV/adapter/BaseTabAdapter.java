/*
 * Builds the tab titles and the underline for a MagicIndicator's CommonNavigator; subclasses
 * supply getCount and getTitle, and this class styles each title and wires its tap. A tap moves
 * the indicator to its index itself before calling the listener, so the strip shows the choice
 * even when no pager drives it. The listener then decides what content to switch to.
 */
package com.sollevia.app.tengkuTV.adapter;

import android.content.Context;
import android.view.View;

import com.sollevia.app.tengkuTV.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab strip: one title a tab and a line under the selected one. A tapped title is selected at once
 * and reported to the ItemClickListener. Shared by TabAdapter and CollectTabAdapter, each naming
 * its own titles.
 */
public abstract class BaseTabAdapter extends CommonNavigatorAdapter {
    /**
     * Kept so a tapped title can select itself directly instead of waiting for a pager callback.
     */
    private MagicIndicator magicIndicator;
    private ItemClickListener itemClickListener;

    protected BaseTabAdapter(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    /**
     * Optional: while it is null, a tap only moves the selection.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected abstract String getTitle(int index);

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(getTitle(index));
        titleView.setTextSize(16);
        titleView.setNormalColor(context.getResources().getColor(R.color.normal_text_color));
        titleView.setSelectedColor(context.getResources().getColor(R.color.blueBtn));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting first means the highlight has already moved when the listener runs, so
                // a listener that switches pages finds the strip on the same index.
                magicIndicator.onPageSelected(index);
                if (itemClickListener != null) itemClickListener.itemClick(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Wrap-content mode makes the line as wide as the title text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(context.getResources().getColor(R.color.blueBtn));
        return indicator;
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }
}

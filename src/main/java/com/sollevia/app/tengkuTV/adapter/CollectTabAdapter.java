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

import java.util.ArrayList;

/**
 * Tab strip of the collection screen: one plain title a tab and a line under the selected one. A
 * tapped title is selected at once and reported to the ItemClickListener.
 */
public class CollectTabAdapter extends CommonNavigatorAdapter {
    private ArrayList<String> titles;
    private MagicIndicator magicIndicator;
    private TabAdapter.ItemClickListener itemClickListener;

    public CollectTabAdapter(ArrayList<String> titles, MagicIndicator magicIndicator) {
        this.titles = titles;
        this.magicIndicator = magicIndicator;
    }

    public void setItemClickListener(TabAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(16);
        titleView.setNormalColor(context.getResources().getColor(R.color.normal_text_color));
        titleView.setSelectedColor(context.getResources().getColor(R.color.blueBtn));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                magicIndicator.onPageSelected(index);
                if (itemClickListener != null) itemClickListener.itemClick(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(context.getResources().getColor(R.color.blueBtn));
        return indicator;
    }
}

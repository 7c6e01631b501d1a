/*
 * Supplies the channel titles to BaseTabAdapter from the category list it was given.
 */
package com.sollevia.app.tengkuTV.adapter;

import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.utils.Util;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.List;

/**
 * Tab strip of the channels (BaseTabAdapter): one title a category, in the current language.
 */
public class TabAdapter extends BaseTabAdapter {
    private List<CategoryBean> list;

    public TabAdapter(List<CategoryBean> list, MagicIndicator magicIndicator) {
        super(magicIndicator);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means no tabs.
        return list == null ? 0 : list.size();
    }

    @Override
    protected String getTitle(int index) {
        CategoryBean bean = list.get(index);
        // Util.showText chooses between the two title fields, the same pair of fields the other
        // adapters pass to it.
        return Util.showText(bean.getVt_title(), bean.getVt_title_z());
    }
}

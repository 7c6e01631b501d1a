/*
 * Supplies plain string titles to BaseTabAdapter, reading the list it was given.
 */
package com.sollevia.app.tengkuTV.adapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;

/**
 * Tab strip of the collection screen (BaseTabAdapter): one plain title a tab.
 */
public class CollectTabAdapter extends BaseTabAdapter {
    private ArrayList<String> titles;

    public CollectTabAdapter(ArrayList<String> titles, MagicIndicator magicIndicator) {
        super(magicIndicator);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so the strip can be built before any titles exist.
        return titles == null ? 0 : titles.size();
    }

    @Override
    protected String getTitle(int index) {
        return titles.get(index);
    }
}

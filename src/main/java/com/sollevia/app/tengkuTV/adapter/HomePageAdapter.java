package com.sollevia.app.tengkuTV.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sollevia.app.tengkuTV.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pager of tab pages. It reads the caller's list, so pages the caller adds show after
 * notifyDataSetChanged.
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;

    public HomePageAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

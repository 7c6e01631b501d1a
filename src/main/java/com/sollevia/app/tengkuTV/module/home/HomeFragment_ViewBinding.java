/*
 * Binds HomeFragment's search, language-switch and edit views plus its pager and indicator by id.
 * Clicks on the first three reach onViewClicked through debouncing listeners. Those three views
 * are also kept in fields so unbind can remove their listeners after clearing the target's fields.
 * unbind works only once.
 */
package com.sollevia.app.tengkuTV.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 使用ButterKnife进行view的注入
 */
public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    /**
     * Held only so unbind can detach the click listener set on each of these three views.
     */
    private View view2131231388;
    private View view2131231464;
    private View view2131231206;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView then castView: the raw view is kept for the listener while the field
        // gets the typed cast. Either step throws if the id is missing or the type differs.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
        target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
        view2131231388 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap triggers
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchL, "field 'mSwitchL' and method 'onViewClicked'");
        target.mSwitchL = Utils.castView(view, R.id.switchL, "field 'mSwitchL'", TextView.class);
        view2131231464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.navigation_edit, "field 'mNavigationEdit' and method 'onViewClicked'");
        target.mNavigationEdit = Utils.castView(view, R.id.navigation_edit, "field 'mNavigationEdit'", ImageView.class);
        view2131231206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        HomeFragment homeFragment = target;
        if (homeFragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        homeFragment.mSearch = null;
        homeFragment.mSwitchL = null;
        homeFragment.mNavigationEdit = null;
        homeFragment.mViewPager = null;
        homeFragment.mMagicIndicator = null;

        // Listeners are removed so these views no longer call into the fragment after unbinding.
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
        view2131231464.setOnClickListener(null);
        view2131231464 = null;
        view2131231206.setOnClickListener(null);
        view2131231206 = null;
    }
}

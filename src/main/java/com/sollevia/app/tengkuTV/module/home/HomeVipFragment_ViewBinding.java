/*
 * Binds the banner, list and swipe-refresh views of a HomeVipFragment's layout to its fields when
 * constructed, and sets those fields back to null on unbind.
 */
package com.sollevia.app.tengkuTV.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.youth.banner.Banner;

/**
 * 使用ButterKnife进行view的注入
 */
public class HomeVipFragment_ViewBinding implements Unbinder {

    private HomeVipFragment target;

    public HomeVipFragment_ViewBinding(HomeVipFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so the layout must hold all three views.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeVipFragment homeVipFragment = target;
        // unbind works only once: a second call throws because target is already null.
        if (homeVipFragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        homeVipFragment.mBanner = null;
        homeVipFragment.mRecyclerview = null;
        homeVipFragment.swip = null;
    }
}

/*
 * Binds HomeDubbingFragment's banner, recommendation list and swipe-refresh fields to views found
 * by id under the given root. unbind sets them back to null and works once.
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
public class HomeDubbingFragment_ViewBinding implements Unbinder {

    private HomeDubbingFragment target;

    public HomeDubbingFragment_ViewBinding(HomeDubbingFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the requested type, and
        // the error message names the field.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRecommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'mRecommendRecyclerview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeDubbingFragment homeDubbingFragment = target;
        // Because the first call nulls target, any later unbind throws.
        if (homeDubbingFragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        homeDubbingFragment.mBanner = null;
        homeDubbingFragment.mRecommendRecyclerview = null;
        homeDubbingFragment.swipeRefreshLayout = null;
    }
}

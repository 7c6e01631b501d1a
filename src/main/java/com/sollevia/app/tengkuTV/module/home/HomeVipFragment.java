package com.sollevia.app.tengkuTV.module.home;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;

/**
 * The VIP channel: banner and sections of VIP videos, built like a channel page (without the
 * second-level categories) and served by the same presenter with the VIP channel's vt_id.
 */
public class HomeVipFragment extends HomeChildFragment {

    public static HomeVipFragment newInstance(CategoryBean categoryBean) {
        return withCategory(new HomeVipFragment(), categoryBean);
    }

    /**
     * Its own inject(HomeVipFragment), whose injector sets the inherited presenter.
     */
    @Override
    protected void setupFragComponent(AppComponent appComponent) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_vip;
    }

    /**
     * The VIP layout has no category row (mCategory is not bound).
     */
    @Override
    protected void initCategory() {
    }
}

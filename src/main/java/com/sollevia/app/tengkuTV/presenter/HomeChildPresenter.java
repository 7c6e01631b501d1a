/*
 * Backs one channel page of the home screen. The constructor hands the videoBanner URL to
 * BannerPresenter. getRecommend posts the given p_id to typeRecommend and passes the section list
 * to the view, or the error message to showError.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.contact.HomeChildContact;

import javax.inject.Inject;

/**
 * Loads one video channel's page: its banner (BannerPresenter) and its sections, both by the
 * channel's vt_id.
 */
public class HomeChildPresenter extends BannerPresenter<HomeChildContact.View> implements HomeChildContact.Presenter {
    @Inject
    public HomeChildPresenter() {
        super("https://api.videoapp.example/Homepage/videoBanner");
    }

    @Override
    public void getRecommend(int p_id) {
        // p_id is sent as given; the sections are shown in the order returned.
        OkGo.<BaseListResponse<HomeChildRecommendBean>>post("https://api.videoapp.example/Homepage/typeRecommend")
                .tag(this)
                .params("p_id", p_id)
                .execute(new StatusCallback<BaseListResponse<HomeChildRecommendBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<HomeChildRecommendBean> body) {
                        view.showRecommend(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

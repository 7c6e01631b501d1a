package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.contact.HomeChildContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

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
        OkGo.<BaseListResponse<HomeChildRecommendBean>>post("https://api.videoapp.example/Homepage/typeRecommend")
                .tag(this)
                .params("p_id", p_id)
                .execute(new JsonCallback<BaseListResponse<HomeChildRecommendBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HomeChildRecommendBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showRecommend(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<HomeChildRecommendBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }
}

/*
 * Loads the home dubbing screen's data from two POST endpoints and reports the results to the
 * attached view. getDubbing fetches recommended dubbing items and converts them with Util before
 * display, while getBanner fetches banner images and passes them on unchanged. Both callbacks
 * treat a status of 0 as success. For any other status they send the server's message to
 * showError, and for a transport error they send the text that handleError makes from the
 * exception.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.HomeDubbingRecBean;
import com.sollevia.app.tengkuTV.contact.HomeDubbingContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.Util;

import javax.inject.Inject;

public class HomeDubbingPresenter extends RxPresenter<HomeDubbingContact.View> implements HomeDubbingContact.Presenter {
    @Inject
    public HomeDubbingPresenter() {

    }

    @Override
    public void getDubbing(int p_id) {
        // The presenter is the request tag, so its calls can be cancelled by tag; p_id is sent as
        // p1_id.
        OkGo.<BaseListResponse<HomeDubbingRecBean>>post("https://api.streamapp.example/Dubbing/dubbingLists")
                .tag(this)
                .params("p1_id", p_id)
                .execute(new JsonCallback<BaseListResponse<HomeDubbingRecBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HomeDubbingRecBean>> response) {
                        // Status 0 is the success case; the view is used when the response
                        // arrives, so it must be attached by then.
                        if (response.body().getStatus() == 0) {
                            // The result is converted by Util before it reaches the view, unlike
                            // the banner list.
                            view.showDubbing(Util.convertHomeRecommendDubbing(response.body().getResult()));
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<HomeDubbingRecBean>> response) {
                        // The base callback's handling runs first, then the exception is mapped to
                        // a message for the view.
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void getBanner(int p_id) {
        // Uses the same tag as getDubbing, so one cancellation covers both requests.
        OkGo.<BaseListResponse<BannerBean>>post("https://api.streamapp.example/Configuration/bannerImg")
                .tag(this)
                .params("type", 1)
                .params("p_id", p_id)
                .execute(new JsonCallback<BaseListResponse<BannerBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<BannerBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.ShowBanner(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<BannerBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }
}

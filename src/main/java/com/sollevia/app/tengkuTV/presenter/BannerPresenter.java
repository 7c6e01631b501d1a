package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.contact.BannerContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

/**
 * A category page's banner, asked for with the category's vt_id as p_id; shared by
 * HomeChildPresenter and BookChildPresenter, each naming its own banner address.
 */
public class BannerPresenter<V extends BannerContact.View> extends RxPresenter<V> {
    private final String bannerUrl;

    protected BannerPresenter(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void getBanner(int p_id) {
        OkGo.<BaseListResponse<BannerBean>>post(bannerUrl)
                .tag(this)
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

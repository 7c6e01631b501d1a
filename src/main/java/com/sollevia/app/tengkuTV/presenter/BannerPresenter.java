package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.contact.BannerContact;

/**
 * A page's banner, shared by HomeChildPresenter and BookChildPresenter (a category page's banner,
 * asked for with the category's vt_id as p_id) and LivePresenter (the live tab's, asked for
 * without p_id), each naming its own banner address.
 */
public class BannerPresenter<V extends BannerContact.View> extends RxPresenter<V> {
    private final String bannerUrl;

    protected BannerPresenter(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void getBanner(int p_id) {
        sendBanner(bannerRequest().params("p_id", p_id));
    }

    protected PostRequest<BaseListResponse<BannerBean>> bannerRequest() {
        return OkGo.<BaseListResponse<BannerBean>>post(bannerUrl)
                .tag(this);
    }

    protected void sendBanner(PostRequest<BaseListResponse<BannerBean>> request) {
        request.execute(new StatusCallback<BaseListResponse<BannerBean>>() {
            @Override
            protected void onOk(BaseListResponse<BannerBean> body) {
                view.ShowBanner(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                view.showError(msg);
            }
        });
    }
}

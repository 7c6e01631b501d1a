package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.contact.AdContact;

/**
 * The ad of a category (c_id), shared by BookChildPresenter, BookDetailPresenter and
 * VideoDetailPresenter; each names its own address and tags the request with itself.
 */
final class AdRequests {

    private AdRequests() {
    }

    static void getAd(Object tag, String url, int c_id, AdContact.View view) {
        OkGo.<BaseResponse<AdBean>>post(url)
                .tag(tag)
                .params("c_id", c_id)
                .execute(new StatusCallback<BaseResponse<AdBean>>() {
                    @Override
                    protected void onOk(BaseResponse<AdBean> body) {
                        view.showAd(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showAdError(msg);
                    }
                });
    }
}

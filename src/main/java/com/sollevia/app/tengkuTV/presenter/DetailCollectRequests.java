package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.contact.DetailCollectContact;

/**
 * Collecting and uncollecting the item a detail screen shows, shared by BookDetailPresenter and
 * VideoDetailPresenter; each names its own addresses and the param of the item's id, and tags the
 * requests with itself.
 */
final class DetailCollectRequests {

    private DetailCollectRequests() {
    }

    /**
     * Collects the item; the new collection's uc_id goes to collectSuccess.
     */
    static void collect(Object tag, String url, String token, String idParam, int id, DetailCollectContact.View view) {
        OkGo.<BaseResponse<Integer>>post(url)
                .tag(tag)
                .params("token", token)
                .params(idParam, id)
                .execute(new StatusCallback<BaseResponse<Integer>>() {
                    @Override
                    protected void onOk(BaseResponse<Integer> body) {
                        view.collectSuccess(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    static void unCollect(Object tag, String url, String token, Integer uc_id, DetailCollectContact.View view) {
        OkGo.<BaseResponse<Object>>post(url)
                .tag(tag)
                .params("token", token)
                .params("uc_id", uc_id)
                .execute(new StatusCallback<BaseResponse<Object>>() {
                    @Override
                    protected void onOk(BaseResponse<Object> body) {
                        view.unCollectSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

/**
 * Callback of a presenter's request whose answer is a BaseResponse or BaseListResponse: status 0
 * hands the answer to onOk; another status hands its msg, a failed request the text handleError
 * makes of it, to onFail.
 */
abstract class StatusCallback<T> extends JsonCallback<T> {

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        boolean single = body instanceof BaseResponse;
        if ((single ? ((BaseResponse) body).getStatus() : ((BaseListResponse) body).getStatus()) == 0) {
            onOk(body);
        } else {
            onFail(single ? ((BaseResponse) body).getMsg() : ((BaseListResponse) body).getMsg());
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        onFail(handleError(response.getException()));
    }

    protected abstract void onOk(T body);

    protected abstract void onFail(String msg);
}

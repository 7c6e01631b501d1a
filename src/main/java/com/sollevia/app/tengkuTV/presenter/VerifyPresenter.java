package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

/**
 * Base of the presenters whose screen has the phone sent a verification code (RegisterPresenter,
 * ResetPasswordPresenter, ThirdBindPresenter).
 */
public abstract class VerifyPresenter<V extends BaseContact.BaseView> extends RxPresenter<V> {

    /**
     * type: 1 register, 2 reset password, 3 bind a phone. The server sends the phone a code; a
     * refusal goes to showVerifyError.
     */
    public void sendVerify(String account, int type) {
        OkGo.<BaseResponse>post("https://api.videoapp.example/Login/sendVerify")
                .tag(this)
                .params("phone", account)
                .params("type", type)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() != 0) {
                            showVerifyError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        showVerifyError(handleError(response.getException()));
                    }
                });
    }

    /**
     * Hands a refused or failed code request to the view's showVerifyError.
     */
    protected abstract void showVerifyError(String message);
}

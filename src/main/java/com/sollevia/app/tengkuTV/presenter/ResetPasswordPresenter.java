/*
 * Sets a new password for a phone account, with the code proving the phone. Success goes to
 * resetSuccess, and a refusal or failed request goes to showError. Errors from the inherited
 * sendVerify go to the view's showVerifyError instead.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.contact.ResetPasswordContact;

import javax.inject.Inject;

public class ResetPasswordPresenter extends VerifyPresenter<ResetPasswordContact.View> implements ResetPasswordContact.Presenter {
    @Inject
    public ResetPasswordPresenter() {

    }

    @Override
    public void resetPassword(String phone, String code, String password) {
        // Only the status decides the outcome, so the raw BaseResponse carries no result type.
        OkGo.<BaseResponse>post("https://api.videoapp.example/Login/resetPassword")
                .tag(this)
                .params("phone", phone)
                .params("code", code)
                .params("password", password)
                .execute(new StatusCallback<BaseResponse>() {
                    @Override
                    protected void onOk(BaseResponse body) {
                        view.resetSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Code-request errors reach the view through this method, not through showError.
     */
    @Override
    protected void showVerifyError(String message) {
        view.showVerifyError(message);
    }
}

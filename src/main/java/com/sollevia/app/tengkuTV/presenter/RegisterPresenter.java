/*
 * Registers a phone account from a password and the code that the inherited sendVerify had sent.
 * Success goes to registerSuccess, and a refusal or failed request goes to showError. Errors from
 * asking for a code go to the view's separate showVerifyError.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.contact.RegisterContact;

import javax.inject.Inject;

public class RegisterPresenter extends VerifyPresenter<RegisterContact.View> implements RegisterContact.Presenter {
    @Inject
    public RegisterPresenter() {

    }

    @Override
    public void register(String account, String password, String code) {
        // The raw BaseResponse is used because no result is read. StatusCallback decides from the
        // status alone.
        OkGo.<BaseResponse>post("https://api.videoapp.example/Login/register")
                .tag(this)
                .params("phone", account)
                .params("password", password)
                .params("code", code)
                .execute(new StatusCallback<BaseResponse>() {
                    @Override
                    protected void onOk(BaseResponse body) {
                        view.registerSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Errors from asking for a code are kept apart from registration errors by going to the view's
     * own method.
     */
    @Override
    protected void showVerifyError(String message) {
        view.showVerifyError(message);
    }
}

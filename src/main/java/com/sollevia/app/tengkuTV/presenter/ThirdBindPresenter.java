/*
 * Binds a WeChat or QQ identity to a phone number and logs in the resulting account. The
 * sendVerify override fixes the code type to 3 before the inherited request. A successful bind
 * hands the LoginBean to loginSuccess, and a refusal or failed request goes to showError.
 * Code-request errors take the separate showVerifyError route.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.contact.ThirdBindContact;

import javax.inject.Inject;

public class ThirdBindPresenter extends VerifyPresenter<ThirdBindContact.View> implements ThirdBindContact.Presenter {
    @Inject
    public ThirdBindPresenter() {

    }

    /**
     * Binds the WeChat/QQ identity to the phone (the code proves the phone) and logs that account in.
     */
    @Override
    public void thirdLogin(String openId, String nickname, String avatarUrl, String phone, String code, int login_type) {
        // The nickname and avatar are sent along with the openid and login_type. Only the phone
        // and code are typed in by the user.
        OkGo.<BaseResponse<LoginBean>>post("https://api.videoapp.example/Login/thirdLogin")
                .tag(this)
                .params("openid", openId)
                .params("nickname", nickname)
                .params("avatar", avatarUrl)
                .params("phone", phone)
                .params("code", code)
                .params("login_type", login_type)
                .execute(new StatusCallback<BaseResponse<LoginBean>>() {
                    @Override
                    protected void onOk(BaseResponse<LoginBean> body) {
                        // Nothing is stored here; whatever keeps the login is up to the view's
                        // loginSuccess.
                        view.loginSuccess(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * type 3: a code for binding a phone (see VerifyPresenter.sendVerify).
     */
    @Override
    public void sendVerify(String account) {
        sendVerify(account, 3);
    }

    /**
     * Errors from asking for a bind code go here rather than to showError.
     */
    @Override
    protected void showVerifyError(String message) {
        view.showVerifyError(message);
    }
}

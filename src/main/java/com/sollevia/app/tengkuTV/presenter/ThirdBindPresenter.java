package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.contact.ThirdBindContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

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
        OkGo.<BaseResponse<LoginBean>>post("https://api.videoapp.example/Login/thirdLogin")
                .tag(this)
                .params("openid", openId)
                .params("nickname", nickname)
                .params("avatar", avatarUrl)
                .params("phone", phone)
                .params("code", code)
                .params("login_type", login_type)
                .execute(new JsonCallback<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.loginSuccess(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<LoginBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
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

    @Override
    protected void showVerifyError(String message) {
        view.showVerifyError(message);
    }
}

package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.contact.RegisterContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

import javax.inject.Inject;

public class RegisterPresenter extends VerifyPresenter<RegisterContact.View> implements RegisterContact.Presenter {
    @Inject
    public RegisterPresenter() {

    }

    @Override
    public void register(String account, String password, String code) {
        OkGo.<BaseResponse>post("https://api.videoapp.example/Login/register")
                .tag(this)
                .params("phone", account)
                .params("password", password)
                .params("code", code)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() == 0) {
                            view.registerSuccess();
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    protected void showVerifyError(String message) {
        view.showVerifyError(message);
    }
}

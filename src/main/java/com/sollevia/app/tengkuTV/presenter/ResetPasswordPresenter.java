package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.contact.ResetPasswordContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

import javax.inject.Inject;

public class ResetPasswordPresenter extends VerifyPresenter<ResetPasswordContact.View> implements ResetPasswordContact.Presenter {
    @Inject
    public ResetPasswordPresenter() {

    }

    @Override
    public void resetPassword(String phone, String code, String password) {
        OkGo.<BaseResponse>post("https://api.videoapp.example/Login/resetPassword")
                .tag(this)
                .params("phone", phone)
                .params("code", code)
                .params("password", password)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() == 0) {
                            view.resetSuccess();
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

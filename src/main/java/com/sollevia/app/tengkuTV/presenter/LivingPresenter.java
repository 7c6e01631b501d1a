package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.WaitLiveDetailBean;
import com.sollevia.app.tengkuTV.contact.LivingContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

public class LivingPresenter extends RxPresenter<LivingContact.View> implements LivingContact.Presenter {
    @Inject
    public LivingPresenter() {

    }

    @Override
    public void getDetail(int roomId) {
        // The same detail path as the waiting screen, with type 1 for a room on air.
        PostRequest<BaseResponse<WaitLiveDetailBean>> request = OkGo.<BaseResponse<WaitLiveDetailBean>>post("https://api.streaming.example/Live/liveDetail")
                .tag(this)
                .params("room_id", roomId)
                .params("type", 1);
        LoginBean loginBean = PreferenceManager.getInstance().getLogin();
        if (loginBean != null) {
            request.params("u_id", loginBean.getU_id());
        }
        request.execute(new JsonCallback<BaseResponse<WaitLiveDetailBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<WaitLiveDetailBean>> response) {
                if (response.body().getStatus() == 0) {
                    view.showDetail(response.body().getResult());
                } else {
                    view.showError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<WaitLiveDetailBean>> response) {
                super.onError(response);
                view.showError(handleError(response.getException()));
            }
        });
    }

    @Override
    public void getBalance() {
        // The coin balance (u_gold) of the logged-in user, for the gift pop-up.
        OkGo.<BaseResponse<UserInfoBean>>post("https://api.streaming.example/User/userMes")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .execute(new JsonCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserInfoBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showBalance(response.body().getResult().getU_gold());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserInfoBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }
}

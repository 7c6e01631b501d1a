package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LiveEvaluateBean;
import com.sollevia.app.tengkuTV.bean.LiveHistoryBean;
import com.sollevia.app.tengkuTV.contact.LiveHistoryContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

public class LiveHistoryPresenter extends RxPresenter<LiveHistoryContact.View> implements LiveHistoryContact.Presenter {
    @Inject
    public LiveHistoryPresenter() {

    }

    @Override
    public void getDetail(int id) {
        OkGo.<BaseResponse<LiveHistoryBean>>post("https://api.streaming.example/Live/replyLiveDetail")
                .tag(this)
                .params("lr_id", id)
                .execute(new JsonCallback<BaseResponse<LiveHistoryBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<LiveHistoryBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showDetail(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<LiveHistoryBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void sendEvaluate(int id, String content) {
        // id is the room id; the answer is the stored comment, whose lc_id goes back to the view.
        OkGo.<BaseResponse<LiveEvaluateBean>>post("https://api.streaming.example/Live/liveComment")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("room_id", id)
                .params("content", content)
                .execute(new JsonCallback<BaseResponse<LiveEvaluateBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<LiveEvaluateBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.sendEvaluateSuccess(content, response.body().getResult().getLc_id());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<LiveEvaluateBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }
}

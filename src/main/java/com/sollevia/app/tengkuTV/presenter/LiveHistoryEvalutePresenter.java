package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LiveEvaluateBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.contact.LiveHistoryEvaluteContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

public class LiveHistoryEvalutePresenter extends RxPresenter<LiveHistoryEvaluteContact.View> implements LiveHistoryEvaluteContact.Presenter {
    @Inject
    public LiveHistoryEvalutePresenter() {

    }

    @Override
    public void getEvaluates(int page, int roomId) {
        // Size 20 matches the fragment's check for the last page. The token, when logged in,
        // gives each comment this user's like_status.
        PostRequest<BaseListResponse<LiveEvaluateBean>> request = OkGo.<BaseListResponse<LiveEvaluateBean>>post("https://api.streaming.example/Live/liveCommentList")
                .tag(this)
                .params("room_id", roomId)
                .params("page", page)
                .params("size", 20);
        LoginBean loginBean = PreferenceManager.getInstance().getLogin();
        if (loginBean != null) {
            request.params("token", loginBean.getToken());
        }
        request.execute(new JsonCallback<BaseListResponse<LiveEvaluateBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<LiveEvaluateBean>> response) {
                if (response.body().getStatus() == 0) {
                    view.showEvaluates(response.body().getResult());
                } else {
                    view.showEvaluatesFail(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<LiveEvaluateBean>> response) {
                super.onError(response);
                view.showEvaluatesFail(handleError(response.getException()));
            }
        });
    }

    @Override
    public void praise(int lcId, int position) {
        OkGo.<BaseResponse>post("https://api.streaming.example/Live/likeLiveComment")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("lc_id", lcId)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() == 0) {
                            view.praiseSuccess(position);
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
    public void unPraise(int lcId, int position) {
        OkGo.<BaseResponse>post("https://api.streaming.example/Live/unLikeLiveComment")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("lc_id", lcId)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() == 0) {
                            view.unPraiseSuccess(position);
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
}

package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.LiveBean;
import com.sollevia.app.tengkuTV.bean.LiveReplayBean;
import com.sollevia.app.tengkuTV.contact.LiveContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

import javax.inject.Inject;

public class LivePresenter extends RxPresenter<LiveContact.View> implements LiveContact.Presenter {
    @Inject
    public LivePresenter() {

    }

    @Override
    public void getBanner() {
        OkGo.<BaseListResponse<BannerBean>>post("https://api.streaming.example/Live/liveBanner")
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<BannerBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<BannerBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.ShowBanner(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<BannerBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void getLiveList() {
        // Rooms on air first, then upcoming ones, then rooms that ended with a replay.
        OkGo.<BaseListResponse<LiveBean>>post("https://api.streaming.example/Live/recommendLive")
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<LiveBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<LiveBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showLiveList(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<LiveBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void getLiveReply() {
        OkGo.<BaseListResponse<LiveReplayBean>>post("https://api.streaming.example/Live/wonderfulReplyLive")
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<LiveReplayBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<LiveReplayBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showLiveReply(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<LiveReplayBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }
}

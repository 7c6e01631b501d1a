/*
 * Feeds the live tab: its banner through BannerPresenter with the liveBanner URL, the recommended
 * rooms and the featured replays. Each list is fetched by a post without parameters, tagged with
 * this presenter, and each result goes to its own view method. Failures of both lists go to
 * showError.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.LiveBean;
import com.sollevia.app.tengkuTV.bean.LiveReplayBean;
import com.sollevia.app.tengkuTV.contact.LiveContact;

import javax.inject.Inject;

public class LivePresenter extends BannerPresenter<LiveContact.View> implements LiveContact.Presenter {
    @Inject
    public LivePresenter() {
        super("https://api.streaming.example/Live/liveBanner");
    }

    @Override
    public void getBanner() {
        // Uses the BannerPresenter helpers inherited here; the live banner URL was given to super
        // in the constructor.
        sendBanner(bannerRequest());
    }

    @Override
    public void getLiveList() {
        // Rooms on air first, then upcoming ones, then rooms that ended with a replay.
        OkGo.<BaseListResponse<LiveBean>>post("https://api.streaming.example/Live/recommendLive")
                .tag(this)
                .execute(new StatusCallback<BaseListResponse<LiveBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<LiveBean> body) {
                        view.showLiveList(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void getLiveReply() {
        // No page or login parameter is sent; the returned list is shown as it comes.
        OkGo.<BaseListResponse<LiveReplayBean>>post("https://api.streaming.example/Live/wonderfulReplyLive")
                .tag(this)
                .execute(new StatusCallback<BaseListResponse<LiveReplayBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<LiveReplayBean> body) {
                        view.showLiveReply(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

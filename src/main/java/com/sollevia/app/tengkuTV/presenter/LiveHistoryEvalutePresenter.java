/*
 * Backs the comment list of a live replay. getEvaluates loads pages of 20 comments by room_id, and
 * praise or unPraise likes or unlikes one comment by its lc_id. All requests carry this
 * presenter's tag and report back through StatusCallback. A failed page goes to showEvaluatesFail
 * and a failed like goes to showError. Liking needs a stored login; reading works without one.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LiveEvaluateBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.contact.LiveHistoryEvaluteContact;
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
        // Read once into a local, so the null check and the token come from the same stored login.
        LoginBean loginBean = PreferenceManager.getInstance().getLogin();
        if (loginBean != null) {
            request.params("token", loginBean.getToken());
        }
        request.execute(new StatusCallback<BaseListResponse<LiveEvaluateBean>>() {
            @Override
            protected void onOk(BaseListResponse<LiveEvaluateBean> body) {
                view.showEvaluates(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                // A failed page takes its own view method, apart from the showError used by likes.
                view.showEvaluatesFail(msg);
            }
        });
    }

    @Override
    public void praise(int lcId, int position) {
        like("https://api.streaming.example/Live/likeLiveComment", lcId, position, true);
    }

    @Override
    public void unPraise(int lcId, int position) {
        // Same as praise, but against unLikeLiveComment and answered through unPraiseSuccess.
        like("https://api.streaming.example/Live/unLikeLiveComment", lcId, position, false);
    }

    private void like(String url, int lcId, int position, boolean praise) {
        // Needs a stored login, since the token is read from it directly. Only lc_id names the
        // comment; no room id is sent.
        OkGo.<BaseResponse>post(url)
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("lc_id", lcId)
                .execute(new StatusCallback<BaseResponse>() {
                    @Override
                    protected void onOk(BaseResponse body) {
                        // position is passed back unchanged to whichever callback the praise flag
                        // selects.
                        if (praise) {
                            view.praiseSuccess(position);
                        } else {
                            view.unPraiseSuccess(position);
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

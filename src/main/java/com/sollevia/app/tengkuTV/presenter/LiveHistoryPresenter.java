/*
 * Backs a live replay screen. getDetail loads the replay by its lr_id, and sendEvaluate posts a
 * comment to the replay's room by room_id with the stored login's token. Both requests carry this
 * presenter's tag. Success goes to showDetail or sendEvaluateSuccess, failure to showError.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LiveEvaluateBean;
import com.sollevia.app.tengkuTV.bean.LiveHistoryBean;
import com.sollevia.app.tengkuTV.contact.LiveHistoryContact;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

public class LiveHistoryPresenter extends RxPresenter<LiveHistoryContact.View> implements LiveHistoryContact.Presenter {
    @Inject
    public LiveHistoryPresenter() {

    }

    @Override
    public void getDetail(int id) {
        // The replay is addressed by lr_id, while sendEvaluate addresses the room by room_id.
        OkGo.<BaseResponse<LiveHistoryBean>>post("https://api.streaming.example/Live/replyLiveDetail")
                .tag(this)
                .params("lr_id", id)
                .execute(new StatusCallback<BaseResponse<LiveHistoryBean>>() {
                    @Override
                    protected void onOk(BaseResponse<LiveHistoryBean> body) {
                        view.showDetail(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Needs a stored login, whose token is sent with the comment.
     */
    @Override
    public void sendEvaluate(int roomId, String content) {
        // The answer is the stored comment, whose lc_id goes back to the view.
        OkGo.<BaseResponse<LiveEvaluateBean>>post("https://api.streaming.example/Live/liveComment")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("room_id", roomId)
                .params("content", content)
                .execute(new StatusCallback<BaseResponse<LiveEvaluateBean>>() {
                    @Override
                    protected void onOk(BaseResponse<LiveEvaluateBean> body) {
                        // The content captured from the call is passed back together with the new
                        // comment's id.
                        view.sendEvaluateSuccess(content, body.getResult().getLc_id());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

/*
 * Serves the dubbing detail screen by posting form requests with OkGo, each tagged with this
 * presenter, and passing each answer to the view through StatusCallback's onOk or onFail. Likes of
 * the work and of its comments share one private path, like(). That path builds on the static
 * postLike, which DubbingListPresenter calls to send the same request. Detail and comment lists
 * add u_id only when PreferenceManager holds a login. Liking and commenting read the token from
 * the stored login and expect one to exist.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.DubbingBean;
import com.sollevia.app.tengkuTV.bean.DubbingEvaluateBean;
import com.sollevia.app.tengkuTV.contact.DubbingDetailContact;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

/**
 * One dubbing work: its detail, its comments in pages of 20, likes of the work (type 1) or of a
 * comment (type 2), new comments and the share count.
 */
public class DubbingDetailPresenter extends RxPresenter<DubbingDetailContact.View> implements DubbingDetailContact.Presenter {

    @Inject
    public DubbingDetailPresenter() {

    }

    /**
     * Called as (target id, position, type): position comes back in praiseSuccess, -1 for the work.
     */
    @Override
    public void praise(int id, int position, int type) {
        like("https://api.videoapp.example/Dubbing/addLike", id, position, type, true);
    }

    @Override
    public void unPraise(int id, int position, int type) {
        // Mirror of praise: the same arguments go to cancelLike, and the answer comes back through
        // unPraiseSuccess.
        like("https://api.videoapp.example/Dubbing/cancelLike", id, position, type, false);
    }

    /**
     * The praise flag picks which view callback receives the position, which is passed back
     * unchanged; a failure of either kind goes to showError.
     */
    private void like(String url, int id, int position, int type, boolean praise) {
        postLike(this, url, type, id, new StatusCallback<BaseResponse>() {
            @Override
            protected void onOk(BaseResponse body) {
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

    /**
     * The like (addLike) or unlike (cancelLike) request of a work (type 1) or a comment (type 2),
     * also DubbingListPresenter's.
     */
    static void postLike(Object tag, String url, int type, int id, StatusCallback<BaseResponse> callback) {
        // The tag is the calling presenter, so the request is grouped with whichever presenter
        // sent it. The caller needs a stored login, since the token is read from it directly.
        OkGo.<BaseResponse>post(url)
                .tag(tag)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("type", type)
                .params("id", id)
                .execute(callback);
    }

    /**
     * A top-level comment (type 1) on work uwId, addressed to its author toUid; the new comment's
     * id comes back in addCommentSuccess.
     */
    @Override
    public void sendComment(String content, int toUid, int uwId) {
        // type is fixed at 1, so only top-level comments are sent from here. Needs a stored login
        // for the token. The content captured from the call is passed back together with the
        // returned id.
        OkGo.<BaseResponse<Integer>>post("https://api.videoapp.example/Dubbing/worksCommentAdd")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("to_uid", toUid)
                .params("uw_id", uwId)
                .params("type", 1)
                .params("content", content)
                .execute(new StatusCallback<BaseResponse<Integer>>() {
                    @Override
                    protected void onOk(BaseResponse<Integer> body) {
                        view.addCommentSuccess(content, body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void getComments(int page, int uwId) {
        // page is passed through as given, with 20 comments per page.
        PostRequest<BaseListResponse<DubbingEvaluateBean>> post = OkGo.<BaseListResponse<DubbingEvaluateBean>>post("https://api.videoapp.example/Dubbing/worksCommentLists")
                .tag(this)
                .params("uw_id", uwId)
                .params("page", page)
                .params("size", 20);
        // u_id is optional, so comments load for a guest as well.
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("u_id", PreferenceManager.getInstance().getLogin().getU_id());
        }
        post.execute(new StatusCallback<BaseListResponse<DubbingEvaluateBean>>() {
            @Override
            protected void onOk(BaseListResponse<DubbingEvaluateBean> body) {
                view.showComments(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                // A failed page goes to showCommentsFail rather than showError, so the view can
                // tell a failed page from other failures.
                view.showCommentsFail(msg);
            }
        });
    }

    @Override
    public void getDetail(int uwId) {
        PostRequest<BaseResponse<DubbingBean>> post = OkGo.<BaseResponse<DubbingBean>>post("https://api.videoapp.example/Dubbing/userWorksDetail")
                .tag(this)
                .params("uw_id", uwId);
        // With u_id the answer's like_status is the viewer's own.
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("u_id", PreferenceManager.getInstance().getLogin().getU_id());
        }
        post.execute(new StatusCallback<BaseResponse<DubbingBean>>() {
            @Override
            protected void onOk(BaseResponse<DubbingBean> body) {
                view.showDetail(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void addShareNum(int uwId) {
        // Sends no token or u_id, so it works without a login; the view hears only of an accepted
        // share.
        OkGo.<BaseResponse>post("https://api.videoapp.example/Dubbing/addShare")
                .tag(this)
                .params("uw_id", uwId)
                .execute(new StatusCallback<BaseResponse>() {
                    @Override
                    protected void onOk(BaseResponse body) {
                        view.addShareNum();
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

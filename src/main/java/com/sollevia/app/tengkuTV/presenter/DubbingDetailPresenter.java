package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.DubbingBean;
import com.sollevia.app.tengkuTV.bean.DubbingEvaluateBean;
import com.sollevia.app.tengkuTV.contact.DubbingDetailContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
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
        like("https://api.videoapp.example/Dubbing/cancelLike", id, position, type, false);
    }

    private void like(String url, int id, int position, int type, boolean praise) {
        OkGo.<BaseResponse>post(url)
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("type", type)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() == 0) {
                            if (praise) {
                                view.praiseSuccess(position);
                            } else {
                                view.unPraiseSuccess(position);
                            }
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

    /**
     * A top-level comment (type 1) on work uwId, addressed to its author toUid; the new comment's
     * id comes back in addCommentSuccess.
     */
    @Override
    public void sendComment(String content, int toUid, int uwId) {
        OkGo.<BaseResponse<Integer>>post("https://api.videoapp.example/Dubbing/worksCommentAdd")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("to_uid", toUid)
                .params("uw_id", uwId)
                .params("type", 1)
                .params("content", content)
                .execute(new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        if (response.body().getStatus() == 0) {
                            view.addCommentSuccess(content, response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Integer>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void getComments(int page, int uwId) {
        PostRequest<BaseListResponse<DubbingEvaluateBean>> post = OkGo.<BaseListResponse<DubbingEvaluateBean>>post("https://api.videoapp.example/Dubbing/worksCommentLists")
                .tag(this)
                .params("uw_id", uwId)
                .params("page", page)
                .params("size", 20);
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("u_id", PreferenceManager.getInstance().getLogin().getU_id());
        }
        post.execute(new JsonCallback<BaseListResponse<DubbingEvaluateBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<DubbingEvaluateBean>> response) {
                if (response.body().getStatus() == 0) {
                    view.showComments(response.body().getResult());
                } else {
                    view.showCommentsFail(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<DubbingEvaluateBean>> response) {
                super.onError(response);
                view.showCommentsFail(handleError(response.getException()));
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
        post.execute(new JsonCallback<BaseResponse<DubbingBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DubbingBean>> response) {
                if (response.body().getStatus() == 0) {
                    view.showDetail(response.body().getResult());
                } else {
                    view.showError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<DubbingBean>> response) {
                super.onError(response);
                view.showError(handleError(response.getException()));
            }
        });
    }

    @Override
    public void addShareNum(int uwId) {
        OkGo.<BaseResponse>post("https://api.videoapp.example/Dubbing/addShare")
                .tag(this)
                .params("uw_id", uwId)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() == 0) {
                            view.addShareNum();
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

/*
 * Feeds the hot-dubbing list. Pages come from hotDubbingLists, likes reuse
 * DubbingDetailPresenter.postLike with type fixed at 1, and shares post to addShare. Every request
 * is tagged with this presenter. List, like and unlike answers go to the view, and the list
 * position comes back after a like or unlike.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.DubbingListBean;
import com.sollevia.app.tengkuTV.contact.DubbingListContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

/**
 * Hot dubbing works: pages of 20, like / unlike of a work (type 1) and its share count.
 */
public class DubbingListPresenter extends RxPresenter<DubbingListContact.View> implements DubbingListContact.Presenter {
    @Inject
    public DubbingListPresenter() {

    }

    /**
     * Called as (uw_id, position): the position comes back in praiseSuccess.
     */
    @Override
    public void praise(int id, int position) {
        like("https://api.videoapp.example/Dubbing/addLike", id, position, true);
    }

    @Override
    public void unPraise(int id, int position) {
        // Mirror of praise against cancelLike, answered through unPraiseSuccess.
        like("https://api.videoapp.example/Dubbing/cancelLike", id, position, false);
    }

    private void like(String url, int id, int position, boolean praise) {
        // Type 1 marks a work and is fixed here, because this list holds only works. Needs a
        // stored login, since postLike reads the token.
        DubbingDetailPresenter.postLike(this, url, 1, id, new StatusCallback<BaseResponse>() {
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

    @Override
    public void share(int id) {
        // The share is sent and not followed up: onSuccess is empty, so a successful share gives
        // the view no callback and no count change.
        OkGo.<BaseResponse>post("https://api.videoapp.example/Dubbing/addShare")
                .tag(this)
                .params("uw_id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                    }
                });
    }

    @Override
    public void getDubbing(int page) {
        // page is passed through as given, 20 works per page. Unlike the detail screen, which
        // sends u_id, this list identifies the viewer by token.
        PostRequest<BaseListResponse<DubbingListBean>> post = OkGo.<BaseListResponse<DubbingListBean>>post("https://api.videoapp.example/Dubbing/hotDubbingLists")
                .tag(this)
                .params("page", page)
                .params("size", 20);
        // The token makes like_status the viewer's own.
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("token", PreferenceManager.getInstance().getLogin().getToken());
        }
        post.execute(new StatusCallback<BaseListResponse<DubbingListBean>>() {
            @Override
            protected void onOk(BaseListResponse<DubbingListBean> body) {
                view.showDubbings(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                view.showError(msg);
            }
        });
    }
}

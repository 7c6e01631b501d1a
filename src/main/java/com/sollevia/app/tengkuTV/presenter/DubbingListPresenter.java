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
        like("https://api.videoapp.example/Dubbing/cancelLike", id, position, false);
    }

    private void like(String url, int id, int position, boolean praise) {
        OkGo.<BaseResponse>post(url)
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("type", 1)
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

    @Override
    public void share(int id) {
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
        PostRequest<BaseListResponse<DubbingListBean>> post = OkGo.<BaseListResponse<DubbingListBean>>post("https://api.videoapp.example/Dubbing/hotDubbingLists")
                .tag(this)
                .params("page", page)
                .params("size", 20);
        // The token makes like_status the viewer's own.
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("token", PreferenceManager.getInstance().getLogin().getToken());
        }
        post.execute(new JsonCallback<BaseListResponse<DubbingListBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<DubbingListBean>> response) {
                if (response.body().getStatus() == 0) {
                    view.showDubbings(response.body().getResult());
                } else {
                    view.showError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<DubbingListBean>> response) {
                super.onError(response);
                view.showError(handleError(response.getException()));
            }
        });
    }
}

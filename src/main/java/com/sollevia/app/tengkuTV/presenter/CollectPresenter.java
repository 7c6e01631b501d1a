package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.CollectBean;
import com.sollevia.app.tengkuTV.contact.CollectContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

public class CollectPresenter extends RxPresenter<CollectContact.View> implements CollectContact.Presenter {
    /**
     * Type of the list last asked for; unCollect removes collections of this type.
     */
    private int type;

    @Inject
    public CollectPresenter() {

    }

    /**
     * One page of 20 of the user's collections of one type (1 video, 2 live, 3 book).
     */
    @Override
    public void getCollects(int page, int type) {
        this.type = type;
        OkGo.<BaseListResponse<CollectBean>>post("https://api.videoapp.example/User/collectList")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("page", page)
                .params("size", 20)
                .params("type", type)
                .execute(new JsonCallback<BaseListResponse<CollectBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<CollectBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showCollects(response.body().getResult());
                        } else {
                            view.showCollectsFail(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<CollectBean>> response) {
                        super.onError(response);
                        view.showCollectsFail(handleError(response.getException()));
                    }
                });
    }

    /**
     * Removes the collections whose uc_ids are given, comma separated.
     */
    @Override
    public void unCollect(String id) {
        OkGo.<BaseResponse>post("https://api.videoapp.example/User/collectDelete")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("type", type)
                .params("uc_ids", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body().getStatus() == 0) {
                            view.unCollectSuccess();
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

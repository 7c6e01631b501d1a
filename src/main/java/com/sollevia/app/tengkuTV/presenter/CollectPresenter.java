/*
 * Presenter behind CollectFragment's list. getCollects asks for one page and reports through
 * showCollects or showCollectsFail. unCollect deletes by a list of ids and reports through
 * unCollectSuccess or showError. Both requests send the token of the stored login. getCollects
 * also remembers its type, and unCollect sends that remembered type, so a delete must follow a
 * list request for the same type on this presenter.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.CollectBean;
import com.sollevia.app.tengkuTV.contact.CollectContact;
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
        // Stored before the request is sent, so a later unCollect uses this type even if the list
        // request fails.
        this.type = type;
        OkGo.<BaseListResponse<CollectBean>>post("https://api.videoapp.example/User/collectList")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("page", page)
                .params("size", 20)
                .params("type", type)
                .execute(new StatusCallback<BaseListResponse<CollectBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<CollectBean> body) {
                        view.showCollects(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showCollectsFail(msg);
                    }
                });
    }

    /**
     * Removes the collections whose uc_ids are given, comma separated.
     */
    @Override
    public void unCollect(String ucIds) {
        // Raw BaseResponse: the body is never read, and only whether onOk or onFail runs matters.
        OkGo.<BaseResponse>post("https://api.videoapp.example/User/collectDelete")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("type", type)
                .params("uc_ids", ucIds)
                .execute(new StatusCallback<BaseResponse>() {
                    @Override
                    protected void onOk(BaseResponse body) {
                        view.unCollectSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

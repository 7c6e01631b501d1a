/*
 * Backs the screen of a room that is on air. getDetail loads the room and adds u_id when a login
 * is stored. getBalance reads the coin balance of the logged-in user. Both requests carry this
 * presenter's tag and send failures to showError.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.WaitLiveDetailBean;
import com.sollevia.app.tengkuTV.contact.LivingContact;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

public class LivingPresenter extends RxPresenter<LivingContact.View> implements LivingContact.Presenter {
    @Inject
    public LivingPresenter() {

    }

    @Override
    public void getDetail(int roomId) {
        // The same detail path as the waiting screen, with type 1 for a room on air.
        PostRequest<BaseResponse<WaitLiveDetailBean>> request = OkGo.<BaseResponse<WaitLiveDetailBean>>post("https://api.streaming.example/Live/liveDetail")
                .tag(this)
                .params("room_id", roomId)
                .params("type", 1);
        // Read once, so the null check and u_id use the same stored login; a guest gets the detail
        // without u_id.
        LoginBean loginBean = PreferenceManager.getInstance().getLogin();
        if (loginBean != null) {
            request.params("u_id", loginBean.getU_id());
        }
        request.execute(new StatusCallback<BaseResponse<WaitLiveDetailBean>>() {
            @Override
            protected void onOk(BaseResponse<WaitLiveDetailBean> body) {
                view.showDetail(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Needs a stored login, since the token is read from it directly.
     */
    @Override
    public void getBalance() {
        // The coin balance (u_gold) of the logged-in user, for the gift pop-up.
        OkGo.<BaseResponse<UserInfoBean>>post("https://api.streaming.example/User/userMes")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .execute(new StatusCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    protected void onOk(BaseResponse<UserInfoBean> body) {
                        // Only u_gold of the returned user info reaches the view.
                        view.showBalance(body.getResult().getU_gold());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }
}

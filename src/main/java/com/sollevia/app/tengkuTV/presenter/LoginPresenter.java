/*
 * Drives three sign-in paths. An account login posts phone and password. A WeChat login passes the
 * authorization code to getAccessToken. A QQ login starts the Tencent SDK in QQLogin, whose answer
 * reaches qqListener and then getQQInfo. Both third-party paths end in isBindMobile with the
 * identity's openid and login_type. qqListener is the one piece of state and must be the listener
 * the screen forwards the SDK result to. Every request carries this presenter's tag.
 */
package com.sollevia.app.tengkuTV.presenter;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.QQInfoBean;
import com.sollevia.app.tengkuTV.bean.WXinfoBean;
import com.sollevia.app.tengkuTV.contact.LoginContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Account, WeChat and QQ login. A login the server accepts is stored (PreferenceManager) before
 * view.loginSuccess(); an unbound WeChat/QQ identity goes to view.bindThird.
 */
public class LoginPresenter extends RxPresenter<LoginContact.View> implements LoginContact.Presenter {
    /**
     * login_type of a WeChat and a QQ identity.
     */
    public static final int LOGIN_WECHAT = 1;
    public static final int LOGIN_QQ = 2;

    /**
     * Answer of the QQ app to QQLogin, handed over by the screen's onActivityResult.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The SDK hands over a JSONObject; its openid and access_token go to the server to
            // fetch the QQ profile.
            JSONObject json = (JSONObject) response;
            getQQInfo(json.optString("openid"), json.optString("access_token"));
        }

        @Override
        public void onError(UiError uiError) {
            // Errors from the QQ app reach the view as the SDK's own message; a cancel gets the
            // app's login_cancel string instead.
            view.showError(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            view.showError(CustomApp.getApp().getString(R.string.login_cancel));
        }
    };

    @Inject
    public LoginPresenter() {

    }

    /**
     * Returns the single listener this presenter holds, the same instance QQLogin passes to
     * tencent.login.
     */
    public IUiListener getQQListener() {
        return qqListener;
    }

    @Override
    public void login(String account, String password) {
        OkGo.<BaseResponse<LoginBean>>post("https://api.videoapp.example/Login/login")
                .tag(this)
                .params("phone", account)
                .params("password", password)
                .execute(new StatusCallback<BaseResponse<LoginBean>>() {
                    @Override
                    protected void onOk(BaseResponse<LoginBean> body) {
                        // Stored before loginSuccess, so anything that reads PreferenceManager
                        // after the callback already finds the login.
                        PreferenceManager.getInstance().setLogin(body.getResult());
                        view.loginSuccess();
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void getAccessToken(final String code) {
        // Sends the WeChat authorization code; the answer is the WeChat profile, which continues
        // as a LOGIN_WECHAT lookup.
        OkGo.<BaseResponse<WXinfoBean>>post("https://api.videoapp.example/Login/wxUserInfo")
                .tag(this)
                .params("code", code)
                .execute(new StatusCallback<BaseResponse<WXinfoBean>>() {
                    @Override
                    protected void onOk(BaseResponse<WXinfoBean> body) {
                        // qqInfo is null here, so isBindMobile takes every value from wxInfo.
                        isBindMobile(body.getResult(), null, LOGIN_WECHAT);
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void QQLogin() {
        // The view must be an Activity: it is cast here and used for the SDK, the install check
        // and the strings.
        Activity activity = (Activity) view;
        Tencent tencent = Tencent.createInstance(ShareUtil.QQ_APP_ID, activity.getApplicationContext());
        // Without the QQ app installed, the login is not started and only the install tip is
        // shown.
        if (!tencent.isQQInstalled(activity)) {
            view.showError(activity.getString(R.string.QQ_install_tip));
            return;
        }
        // The result arrives in qqListener once the screen forwards it.
        tencent.login(activity, "all", qqListener);
    }

    private void getQQInfo(String openId, String accessToken) {
        OkGo.<BaseResponse<QQInfoBean>>post("https://api.videoapp.example/Login/qqUserInfo")
                .tag(this)
                .params("openid", openId)
                .params("access_token", accessToken)
                .execute(new StatusCallback<BaseResponse<QQInfoBean>>() {
                    @Override
                    protected void onOk(BaseResponse<QQInfoBean> body) {
                        // wxInfo is null here, so isBindMobile reads openid, nickname and the
                        // figureurl_qq_2 avatar from qqInfo.
                        isBindMobile(null, body.getResult(), LOGIN_QQ);
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Logs in the account bound to the WeChat (wxInfo) or QQ (qqInfo) identity; with none bound yet
     * (result null) the view is asked to bind a phone.
     */
    @Override
    public void isBindMobile(WXinfoBean wxInfo, QQInfoBean qqInfo, int login_type) {
        // One of wxInfo and qqInfo must be non-null; whenever wxInfo is set, all three values come
        // from it and qqInfo is ignored.
        final String openId = wxInfo != null ? wxInfo.getOpenid() : qqInfo.getOpenid();
        final String nickname = wxInfo != null ? wxInfo.getNickname() : qqInfo.getNickname();
        final String avatarUrl = wxInfo != null ? wxInfo.getHeadimgurl() : qqInfo.getFigureurl_qq_2();
        OkGo.<BaseResponse<LoginBean>>post("https://api.videoapp.example/Login/isBindMobile")
                .tag(this)
                .params("openid", openId)
                .params("login_type", login_type)
                .execute(new JsonCallback<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                        // A non-zero status shows the server's message. Status 0 without a result
                        // leads to binding, and status 0 with a LoginBean logs in.
                        if (response.body().getStatus() != 0) {
                            view.showError(response.body().getMsg());
                        } else if (response.body().getResult() == null) {
                            // Passes the profile values read above, together with login_type, on
                            // to the binding step.
                            view.bindThird(nickname, avatarUrl, openId, login_type);
                        } else {
                            PreferenceManager.getInstance().setLogin(response.body().getResult());
                            view.loginSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<LoginBean>> response) {
                        super.onError(response);
                        // Network or parse failures go through handleError to produce what
                        // showError displays.
                        view.showError(handleError(response.getException()));
                    }
                });
    }
}

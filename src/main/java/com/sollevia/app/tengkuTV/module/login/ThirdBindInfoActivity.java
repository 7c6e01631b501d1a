/*
 * Shows whether the stored login's WeChat and QQ accounts are bound, and lets the user unbind a
 * bound one. setLoginInfo reads the login from PreferenceManager and sets the two labels. Tapping
 * a bound row records the account in unbindType, fills the two tip lines and opens one confirm
 * dialog, which initView builds once. The dialog's sure button posts the unbind request with the
 * login's token. A status-0 reply replaces the stored login, and the labels are refreshed from it.
 */
package com.sollevia.app.tengkuTV.module.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

public class ThirdBindInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.wechat_binded)
    TextView wechatBinded;
    @BindView(R.id.qq_binded)
    TextView qqBinded;
    private AlertDialog unbindDialog;
    private TextView tip1;
    private TextView tip2;
    /**
     * unbindWechat and unbindQQ are the type codes sent as "type" to the server. unbindType holds
     * the one picked by the last row tap and stays 0 until a tap.
     */
    private int unbindWechat = 1;
    private int unbindQQ = 2;
    private int unbindType = 0;
    /**
     * Snapshot taken by setLoginInfo. While it is null, the labels keep their layout text and row
     * taps open nothing.
     */
    private LoginBean login;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_third_bind_info;
    }

    @Override
    protected void initData() {
        setLoginInfo();
    }

    private void setLoginInfo() {
        login = PreferenceManager.getInstance().getLogin();
        if (login != null) {
            // Only status 1 counts as bound here; every other value shows the not-bound text.
            if (login.getU_qqbind_status() == 1) {
                qqBinded.setText(R.string.bound);
            } else {
                qqBinded.setText(R.string.not_bind);
            }
            if (login.getU_wxbind_status() == 1) {
                wechatBinded.setText(R.string.bound);
            } else {
                wechatBinded.setText(R.string.not_bind);
            }
        }
    }

    @Override
    protected void initView() {
        // Inflated once with no parent because the dialog supplies the container. Both accounts
        // reuse this view and change only tip1 and tip2.
        View unbindView = LayoutInflater.from(this).inflate(R.layout.unbindalter, null);
        // The activity itself handles cancel and sure in onClick.
        unbindView.findViewById(R.id.cancel).setOnClickListener(this);
        unbindView.findViewById(R.id.sure).setOnClickListener(this);
        tip1 = unbindView.findViewById(R.id.tip1);
        tip2 = unbindView.findViewById(R.id.tip2);
        // Not cancelable, so back presses and outside taps leave it open; only its two buttons
        // close it.
        unbindDialog = new AlertDialog.Builder(this, R.style.LoadingDialog)
                .setCancelable(false)
                .setView(unbindView)
                .create();
    }


    @OnClick({R.id.bind_wechat, R.id.bind_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_wechat:
                // Opens only when a login exists and its wechat status is nonzero. That also
                // guarantees unbind later has a non-null login for its token.
                if (login != null && login.getU_wxbind_status() != 0) {
                    unbindType = unbindWechat;
                    tip1.setText(R.string.unbind_wechat_tip1);
                    tip2.setText(R.string.unbind_wechat_tip2);
                    unbindDialog.show();
                }
                break;
            case R.id.bind_qq:
                if (login != null && login.getU_qqbind_status() != 0) {
                    unbindType = unbindQQ;
                    tip1.setText(R.string.unbind_QQ_tip1);
                    tip2.setText(R.string.unbind_QQ_tip2);
                    unbindDialog.show();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissed for either button first. Cancel then does nothing more, and sure goes on to
        // send the request.
        unbindDialog.dismiss();
        switch (view.getId()) {
            case R.id.sure:
                // Uses the account picked by the last row tap, for example 2 after tapping the QQ
                // row.
                unbind(unbindType);
                break;
        }
    }

    /**
     * Unbinds WeChat (unbindWechat) or QQ (unbindQQ) at the server and shows the login it answers.
     */
    private void unbind(int type) {
        // Tagged with the activity so OkGo can cancel it by this tag. The token comes from the
        // login checked non-null in onViewClicked.
        OkGo.<BaseResponse<LoginBean>>post("https://api.videoapp.example/User/unbindThird")
                .tag(this)
                .params("token", login.getToken())
                .params("type", type)
                .execute(new JsonCallback<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                        // Status 0 means success. The returned login is stored and setLoginInfo
                        // re-reads it, so the labels show what the server answered.
                        if (response.body().getStatus() == 0) {
                            PreferenceManager.getInstance().setLogin(response.body().getResult());
                            setLoginInfo();
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<LoginBean>> response) {
                        super.onError(response);
                        // The failure's exception is turned into a message by handleError and
                        // shown as a toast.
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }
}

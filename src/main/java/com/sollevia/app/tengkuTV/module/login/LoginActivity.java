/*
 * Runs three login paths. Phone login calls LoginPresenter.login. WeChat sends an auth request,
 * and the returned code comes back in an intent handled by weChatCode, which calls getAccessToken.
 * QQ is started by the presenter, and its result is fed back through onActivityResult to the
 * Tencent SDK with the presenter's listener. A WeChat or QQ identity without a phone goes to
 * bindThird and then to ThirdBindActivity, whose RESULT_OK ends in loginSuccess like the other
 * paths. AccountActivity's loadingDialog is shown for each request and dismissed on success, on
 * handing off to bind, or by AccountActivity.showError.
 */
package com.sollevia.app.tengkuTV.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.LoginContact;
import com.sollevia.app.tengkuTV.presenter.LoginPresenter;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ShareUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * Login with phone and password, WeChat or QQ. A login stores the LoginBean, posts it on EventBus,
 * finishes with RESULT_OK. WeChat's auth code comes back through wxapi.WXEntryActivity as the
 * extra "code" of a new intent.
 */
public class LoginActivity extends AccountActivity implements LoginContact.View, View.OnClickListener {
    /**
     * Request code for ThirdBindActivity. onActivityResult sends any other request code to the
     * Tencent SDK.
     */
    private static final int REQUEST_BIND = 1;

    @Inject
    LoginPresenter presenter;
    private EditText account;
    private EditText password;

    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // AccountActivity's shared dialog; every request path below shows it.
        loadingDialog = new LoadingDialog(this);
        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        findViewById(R.id.wechat_login).setOnClickListener(this);
        findViewById(R.id.qq_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        weChatCode(getIntent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                String phone = account.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                // Both fields are trimmed first, so a field of only spaces counts as empty. The ||
                // stops at the first empty field, so an empty phone gives only the input_phone
                // message.
                if (isEmpty(phone, R.string.input_phone) || isEmpty(pwd, R.string.input_password)) {
                    return;
                }
                hindSoft();
                loadingDialog.show();
                presenter.login(phone, pwd);
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ResetPassWordActivity.class));
                break;
            case R.id.wechat_login:
                // Without WeChat installed the user sees a message and no request is made.
                // Otherwise the app is registered before the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(this, ShareUtil.WX_APP_ID, true);
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showText(getString(R.string.wechat_install_tip));
                    return;
                }
                api.registerApp(ShareUtil.WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                // The scope asks for user info, and the state string is sent along with the
                // request.
                req.scope = "snsapi_userinfo";
                req.state = "tengku_login";
                api.sendReq(req);
                break;
            case R.id.qq_login:
                // The QQ result comes back through onActivityResult, not through a callback here.
                presenter.QQLogin();
                break;
        }
    }

    /**
     * WXEntryActivity brings this screen back with WeChat's auth code.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weChatCode(intent);
    }

    private void weChatCode(Intent intent) {
        String code = intent.getStringExtra("code");
        // A launch without a "code" extra, such as the usual one through initData, does nothing
        // here.
        if (code != null) {
            loadingDialog.show();
            presenter.getAccessToken(code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND) {
            // A cancelled bind leaves the user on this screen; the dialog was already dismissed in
            // bindThird.
            if (resultCode == RESULT_OK) {
                loginSuccess();
            }
        } else {
            // Every request code other than REQUEST_BIND is handed to the Tencent SDK, which is
            // how the QQ login result reaches the presenter.
            Tencent.onActivityResultData(requestCode, resultCode, data, presenter.getQQListener());
        }
    }

    @Override
    public void loginSuccess() {
        loadingDialog.dismiss();
        // Posts the login read back from PreferenceManager. On the bind path this is the LoginBean
        // that ThirdBindActivity stored before returning RESULT_OK.
        EventBus.getDefault().post(PreferenceManager.getInstance().getLogin());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The WeChat/QQ identity has no phone yet: ThirdBindActivity binds one and logs in.
     */
    @Override
    public void bindThird(String nickname, String avatarUrl, String openId, int loginType) {
        loadingDialog.dismiss();
        // Started for a result, so the bound login returns through onActivityResult with
        // REQUEST_BIND.
        startActivityForResult(new Intent(this, ThirdBindActivity.class)
                .putExtra("nickname", nickname)
                .putExtra("avatarUrl", avatarUrl)
                .putExtra("openId", openId)
                .putExtra("login_type", loginType), REQUEST_BIND);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base class's teardown.
        super.onDestroy();
        presenter.detachView();
    }
}

/*
 * Binds a phone to a third-party identity. initData keeps the identity extras, sendVerify asks
 * ThirdBindPresenter for a code, and submit sends the identity together with phone and code to
 * thirdLogin. On success the returned LoginBean is stored and the screen closes with RESULT_OK,
 * which LoginActivity turns into its own loginSuccess.
 */
package com.sollevia.app.tengkuTV.module.login;

import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.ThirdBindContact;
import com.sollevia.app.tengkuTV.presenter.ThirdBindPresenter;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

/**
 * Binds a phone to a WeChat/QQ identity that has none (extras from LoginActivity.bindThird:
 * "nickname", "avatarUrl", "openId", "login_type") and logs in; finishes with RESULT_OK, the login
 * stored.
 */
public class ThirdBindActivity extends VerifyCodeActivity implements ThirdBindContact.View {
    @Inject
    ThirdBindPresenter presenter;
    private String nickname;
    private String avatarUrl;
    private String openId;
    private int loginType;

    @Override
    public int setLayoutId() {
        return R.layout.activity_third_bind;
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
        // The bind button's id is handed to initVerifyView.
        initVerifyView(R.id.bind);
    }

    @Override
    protected void initData() {
        nickname = getIntent().getStringExtra("nickname");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        openId = getIntent().getStringExtra("openId");
        // Defaults to 0 when the extra is missing, and is passed unchanged to thirdLogin.
        loginType = getIntent().getIntExtra("login_type", 0);
        ((TextView) findViewById(R.id.third_name)).setText(nickname);
    }

    @Override
    protected void sendVerify(String phone) {
        presenter.sendVerify(phone);
    }

    @Override
    protected void submit(String phone, String code) {
        // Only phone and code are checked on this form; there is no password field.
        hindSoft();
        loadingDialog.show();
        presenter.thirdLogin(openId, nickname, avatarUrl, phone, code, loginType);
    }

    @Override
    public void loginSuccess(LoginBean data) {
        loadingDialog.dismiss();
        // Stored before setResult, because LoginActivity.loginSuccess reads the login back from
        // PreferenceManager.
        PreferenceManager.getInstance().setLogin(data);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

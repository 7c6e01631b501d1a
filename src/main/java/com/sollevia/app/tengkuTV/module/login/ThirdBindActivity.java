package com.sollevia.app.tengkuTV.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.ThirdBindContact;
import com.sollevia.app.tengkuTV.presenter.ThirdBindPresenter;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.TimeCount;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import javax.inject.Inject;

/**
 * Binds a phone to a WeChat/QQ identity that has none (extras from LoginActivity.bindThird:
 * "nickname", "avatarUrl", "openId", "login_type") and logs in; finishes with RESULT_OK, the login
 * stored.
 */
public class ThirdBindActivity extends BaseActivity implements ThirdBindContact.View, View.OnClickListener {
    @Inject
    ThirdBindPresenter presenter;
    private EditText phone;
    private EditText code;
    private TimeCount timeCount;
    private LoadingDialog loadingDialog;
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
        loadingDialog = new LoadingDialog(this);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        TextView getCode = findViewById(R.id.get_code);
        timeCount = new TimeCount(60000, 1000, getCode);
        getCode.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.bind).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        nickname = getIntent().getStringExtra("nickname");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        openId = getIntent().getStringExtra("openId");
        loginType = getIntent().getIntExtra("login_type", 0);
        ((TextView) findViewById(R.id.third_name)).setText(nickname);
    }

    @Override
    public void onClick(View view) {
        String phoneStr = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showText(getString(R.string.input_phone));
                    return;
                }
                timeCount.start();
                presenter.sendVerify(phoneStr);
                break;
            case R.id.bind:
                String codeStr = code.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showText(getString(R.string.input_phone));
                    return;
                }
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.showText(getString(R.string.input_code));
                    return;
                }
                hindSoft();
                loadingDialog.show();
                presenter.thirdLogin(openId, nickname, avatarUrl, phoneStr, codeStr, loginType);
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean data) {
        loadingDialog.dismiss();
        PreferenceManager.getInstance().setLogin(data);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * No code was sent: the resend countdown stops at once.
     */
    @Override
    public void showVerifyError(String message) {
        ToastUtil.showText(message);
        timeCount.cancel();
        timeCount.onFinish();
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        ToastUtil.showText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
        presenter.detachView();
    }
}

package com.sollevia.app.tengkuTV.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.RegisterContact;
import com.sollevia.app.tengkuTV.presenter.RegisterPresenter;
import com.sollevia.app.tengkuTV.utils.TimeCount;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import javax.inject.Inject;

/**
 * Register with phone, password and the code sent to the phone; then the user logs in.
 */
public class RegisterActivity extends BaseActivity implements RegisterContact.View, View.OnClickListener {
    @Inject
    RegisterPresenter presenter;
    private EditText phone;
    private EditText code;
    private EditText password;
    private TextView getCode;
    private TimeCount timeCount;
    private LoadingDialog loadingDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_register;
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
        password = findViewById(R.id.password);
        getCode = findViewById(R.id.get_code);
        timeCount = new TimeCount(60000, 1000, getCode);
        getCode.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    protected void initData() {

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
                presenter.sendVerify(phoneStr, 1);
                break;
            case R.id.register:
                String codeStr = code.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showText(getString(R.string.input_phone));
                    return;
                }
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.showText(getString(R.string.input_code));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showText(getString(R.string.input_password));
                    return;
                }
                hindSoft();
                loadingDialog.show();
                presenter.register(phoneStr, pwd, codeStr);
                break;
        }
    }

    @Override
    public void registerSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showText(getString(R.string.register_success));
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

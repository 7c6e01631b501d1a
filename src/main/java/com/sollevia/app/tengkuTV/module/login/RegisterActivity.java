/*
 * Registration on VerifyCodeActivity's phone-and-code form. sendVerify asks RegisterPresenter to
 * send a code. submit adds the password and calls register, and registerSuccess shows a message
 * and closes the screen.
 */
package com.sollevia.app.tengkuTV.module.login;

import android.widget.EditText;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.RegisterContact;
import com.sollevia.app.tengkuTV.presenter.RegisterPresenter;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

import javax.inject.Inject;

/**
 * Register with phone, password and the code sent to the phone; then the user logs in.
 */
public class RegisterActivity extends VerifyCodeActivity implements RegisterContact.View {
    @Inject
    RegisterPresenter presenter;
    private EditText password;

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
        // The register button's id is handed to initVerifyView.
        initVerifyView(R.id.register);
        password = findViewById(R.id.password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void sendVerify(String phone) {
        // The second argument is 1 here and 2 in ResetPassWordActivity.
        presenter.sendVerify(phone, 1);
    }

    @Override
    protected void submit(String phone, String code) {
        // Phone and code arrive as arguments, so only the password is read here. It is trimmed, so
        // a password of only spaces stops with the input_password message.
        String pwd = password.getText().toString().trim();
        if (isEmpty(pwd, R.string.input_password)) {
            return;
        }
        hindSoft();
        loadingDialog.show();
        // Argument order is phone, password, code, unlike resetPassword's phone, code, password.
        presenter.register(phone, pwd, code);
    }

    @Override
    public void registerSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showText(getString(R.string.register_success));
        // No result is set; LoginActivity starts this screen without waiting for one.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

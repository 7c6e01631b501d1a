/*
 * Password reset on VerifyCodeActivity's phone-and-code form. sendVerify asks
 * ResetPasswordPresenter to send a code. submit adds the new password and calls resetPassword, and
 * resetSuccess shows a message and closes the screen.
 */
package com.sollevia.app.tengkuTV.module.login;

import android.widget.EditText;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.ResetPasswordContact;
import com.sollevia.app.tengkuTV.presenter.ResetPasswordPresenter;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

import javax.inject.Inject;

/**
 * Sets a new password for the phone's account, proved by the code sent to the phone.
 */
public class ResetPassWordActivity extends VerifyCodeActivity implements ResetPasswordContact.View {
    @Inject
    ResetPasswordPresenter presenter;
    private EditText password;

    @Override
    public int setLayoutId() {
        return R.layout.activity_reset_password;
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
        // The submit button's id is handed to initVerifyView.
        initVerifyView(R.id.submit);
        password = findViewById(R.id.password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void sendVerify(String phone) {
        // The second argument is 2 here and 1 in RegisterActivity.
        presenter.sendVerify(phone, 2);
    }

    @Override
    protected void submit(String phone, String code) {
        // Trimmed, so a password of only spaces stops with the input_password message.
        String pwd = password.getText().toString().trim();
        if (isEmpty(pwd, R.string.input_password)) {
            return;
        }
        hindSoft();
        loadingDialog.show();
        // Argument order is phone, code, password, unlike register's phone, password, code.
        presenter.resetPassword(phone, code, pwd);
    }

    @Override
    public void resetSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showText(getString(R.string.reset_success));
        // No result is set; LoginActivity starts this screen without waiting for one.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

package com.sollevia.app.tengkuTV.module.login;

import android.text.TextUtils;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

/**
 * Base of the account forms (login, register, reset password, bind a phone): the loading dialog
 * while a request runs and the check of the fields the user must fill.
 */
public abstract class AccountActivity extends BaseActivity {
    protected LoadingDialog loadingDialog;

    /**
     * True when the field's text is empty; the user is then told tipId's text.
     */
    protected boolean isEmpty(String text, int tipId) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showText(getString(tipId));
            return true;
        }
        return false;
    }

    public void showError(String msg) {
        loadingDialog.dismiss();
        ToastUtil.showText(msg);
    }
}

/*
 * Resets a seeded user's password through the forgot-password link: request a code, type it with a
 * new password, submit, then try both passwords on fresh login screens. The old 123456 must bring
 * the wrong phone-or-password toast and keep its screen open. The new password must log in and
 * store this phone.
 */
package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.login.ResetPassWordActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Forgotten password: a code, a new password; the old one stops working. */
public class ResetPasswordTest extends AccountTestSupport {
    /**
     * A phone apart from 13800000002, which other tests log in with at 123456, so changing this
     * password leaves them alone.
     */
    private static final String PHONE = "13900000902";

    private static LoginActivity login() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void newPasswordWorksAndTheOldOneNoLonger() {
        tap(login(), R.id.forget_password);
        ResetPassWordActivity reset = next(ResetPassWordActivity.class);
        type(reset, R.id.phone, PHONE);
        type(reset, R.id.code, requestCode(reset, R.id.get_code, PHONE));
        type(reset, R.id.password, "newpass");
        tap(reset, R.id.submit);
        waitUntil(reset::isFinishing);

        LoginActivity old = login();
        type(old, R.id.account, PHONE);
        type(old, R.id.password, "123456");
        tap(old, R.id.login);
        waitForToast("手机号或密码错误");
        assertFalse(old.isFinishing());

        LoginActivity fresh = login();
        type(fresh, R.id.account, PHONE);
        type(fresh, R.id.password, "newpass");
        tap(fresh, R.id.login);
        waitUntil(fresh::isFinishing);
        assertEquals(PHONE, PreferenceManager.getInstance().getLogin().getU_phone());
    }
}

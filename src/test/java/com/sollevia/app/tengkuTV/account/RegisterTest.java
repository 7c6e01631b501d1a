/*
 * Opens the register screen from the login screen, requests a code for the phone and reads it from
 * the log, then submits phone, code and password. A good code closes the screen with
 * register_success, and the new password then logs in. A wrong code keeps the screen open and
 * creates no user row.
 */
package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.login.RegisterActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register from the login screen, then log in with the new account. */
public class RegisterTest extends AccountTestSupport {

    /**
     * Started directly, with no Mine tab, since only the login screen's buttons are needed.
     */
    private static LoginActivity login() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static RegisterActivity openRegister() {
        tap(login(), R.id.register);
        return next(RegisterActivity.class);
    }

    @Test
    public void registeredUserCanLogIn() {
        RegisterActivity register = openRegister();
        type(register, R.id.phone, "13700000001");
        String code = requestCode(register, R.id.get_code, "13700000001");
        TextView getCode = register.findViewById(R.id.get_code);
        // After a request the button counts down with a text ending in "s" and cannot be tapped.
        assertTrue(getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isClickable());

        type(register, R.id.code, code);
        type(register, R.id.password, "abc123");
        tap(register, R.id.register);
        waitUntil(register::isFinishing);
        assertToast(register.getString(R.string.register_success));

        // A new login screen, since the register screen finished and the first one is not reused
        // here.
        LoginActivity login = login();
        type(login, R.id.account, "13700000001");
        type(login, R.id.password, "abc123");
        tap(login, R.id.login);
        waitUntil(login::isFinishing);
        assertEquals("13700000001", PreferenceManager.getInstance().getLogin().getU_phone());
    }

    @Test
    public void wrongCodeIsRefused() {
        RegisterActivity register = openRegister();
        type(register, R.id.phone, "13700000002");
        String code = requestCode(register, R.id.get_code, "13700000002");
        // Always differs from the real code: 1111 if the real one is 0000, otherwise 0000.
        type(register, R.id.code, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.password, "abc123");
        tap(register, R.id.register);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        assertNull(user("13700000002"));
    }
}

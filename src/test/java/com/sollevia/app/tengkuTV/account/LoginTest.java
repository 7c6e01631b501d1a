/*
 * Reaches the login screen as a user does, through the Mine tab's renewal button, then types phone
 * and password and taps login. Success must show in three places at once: the login
 * PreferenceManager stores, the LoginBean posted on the default EventBus, and RESULT_OK on the
 * finished screen. Failures keep the screen open with nothing stored.
 */
package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Log in with phone and password, from the Mine tab's login button. */
public class LoginTest extends AccountTestSupport {
    public static class Waiter {
        LoginBean got;

        @Subscribe
        public void onLogin(LoginBean login) {
            got = login;
        }
    }

    private LoginActivity openLogin() {
        Activity host = mineTab().get();
        tap(host, R.id.renewal);
        return next(LoginActivity.class);
    }

    @Test
    public void loginStoresPostsAndReturnsOk() {
        Waiter waiter = new Waiter();
        // Registered before the tap so the post is caught, and unregistered once the screen is
        // finishing.
        EventBus.getDefault().register(waiter);
        LoginActivity login = openLogin();
        type(login, R.id.account, "13800000002");
        type(login, R.id.password, "123456");
        tap(login, R.id.login);
        waitUntil(login::isFinishing);
        EventBus.getDefault().unregister(waiter);

        LoginBean stored = PreferenceManager.getInstance().getLogin();
        assertEquals(2, stored.getU_id());
        // The token is read from the test API's row for this phone, so whatever token it issued is
        // what is expected.
        assertEquals(user("13800000002").get("token").getAsString(), stored.getToken());
        assertEquals(stored.getToken(), waiter.got.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        type(login, R.id.account, "13800000002");
        type(login, R.id.password, "654321");
        tap(login, R.id.login);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(PreferenceManager.getInstance().getLogin());
    }

    @Test
    public void emptyPasswordIsRefusedOnTheScreen() {
        LoginActivity login = openLogin();
        type(login, R.id.account, "13800000002");
        tap(login, R.id.login);
        // An empty password is refused before any request, so the toast is there right after the
        // tap; settle lets pending work run before the checks.
        assertToast(login.getString(R.string.input_password));
        settle();
        assertTrue(!login.isFinishing() && PreferenceManager.getInstance().getLogin() == null);
    }
}

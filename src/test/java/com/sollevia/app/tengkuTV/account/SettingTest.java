/*
 * Logs in, opens SettingActivity from the Mine tab's personal_setting entry and checks what it
 * leads to: changing the password, the binding page, and log out. Each test here logs in with its
 * own phone, so the password change and the WeChat unbind made on the test API touch no user the
 * other tests use.
 */
package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.login.ThirdBindInfoActivity;
import com.sollevia.app.tengkuTV.module.mine.ChangePasswordActivity;
import com.sollevia.app.tengkuTV.module.mine.SettingActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the Mine tab: password change, bindings, log out. */
public class SettingTest extends AccountTestSupport {

    private static SettingActivity openSettings(ActivityController<FragmentActivity> mine) {
        tap(mine.get(), R.id.personal_setting);
        return next(SettingActivity.class);
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldThenChangesIt() {
        loginAs("13900000903");
        tap(openSettings(mineTab()), R.id.change_password);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);

        type(change, R.id.old_password, "123456");
        type(change, R.id.new_password, "secret1");
        type(change, R.id.make_sure_password, "secret2");
        tap(change, R.id.submit);
        // A confirmation unlike the new password is refused on the screen, before any request.
        assertToast(change.getString(R.string.password_not_same));

        // Now only the old password is wrong; new and confirmation both hold secret1, so the
        // refusal is the test API's answer.
        type(change, R.id.old_password, "000000");
        type(change, R.id.make_sure_password, "secret1");
        tap(change, R.id.submit);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());

        type(change, R.id.old_password, "123456");
        tap(change, R.id.submit);
        waitUntil(change::isFinishing);
        assertEquals("secret1", user("13900000903").get("u_password").getAsString());
    }

    @Test
    public void bindingInfoShowsAndUnbindsWeChat() {
        loginAs("13900000904");
        tap(openSettings(mineTab()), R.id.bind_info);
        ThirdBindInfoActivity info = next(ThirdBindInfoActivity.class);
        TextView wechat = info.findViewById(R.id.wechat_binded);
        TextView qq = info.findViewById(R.id.qq_binded);
        assertEquals(info.getString(R.string.bound), wechat.getText().toString());
        assertEquals(info.getString(R.string.bound), qq.getText().toString());

        tap(info, R.id.bind_wechat);
        // Unbinding asks first in a dialog; its sure button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> info.getString(R.string.not_bind).equals(wechat.getText().toString()));
        assertEquals(info.getString(R.string.bound), qq.getText().toString());
        // WeChat shows unbound (0) both on the test API and in the stored login, while QQ stays
        // bound.
        assertEquals(0, user("13900000904").get("u_wxbind_status").getAsInt());
        assertEquals(0, PreferenceManager.getInstance().getLogin().getU_wxbind_status());
    }

    @Test
    public void logOutClearsTheLoginAndTheMineTabShowsTheVisitor() {
        loginAs("13800000002");
        ActivityController<FragmentActivity> mine = mineTab();
        TextView name = mine.get().findViewById(R.id.name);
        // Waits until the tab shows the user's nickname, so the visitor text later is the work of
        // log out.
        waitUntil(() -> "卓玛".equals(name.getText().toString()));

        SettingActivity setting = openSettings(mine);
        tap(setting, R.id.logout);
        // Log out needs no answer: right after the tap the screen is finishing and the stored
        // login is gone.
        assertEquals(true, setting.isFinishing());
        assertNull(PreferenceManager.getInstance().getLogin());

        // Pausing and resuming the tab makes it read the login again.
        mine.pause().resume();
        assertEquals(mine.get().getString(R.string.visitor), name.getText().toString());
    }
}

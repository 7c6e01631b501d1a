/*
 * Checks the Mine tab of MainActivity in three cases: a logged-in user's profile read from the
 * server and saved back into the stored login, a visitor's labels, and which screen each entry
 * starts. Started screens are compared as APP plus a suffix against the class name that
 * nextScreen() returns. For a visitor, entries that need an account start the login screen
 * instead.
 */
package com.sollevia.app.tengkuTV.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab shows the login's profile from the server, a visitor's label, and opens its entries. */
public class MineTabTest extends MineTestSupport {
    private static final String APP = "com.sollevia.app.tengkuTV.module.";

    @Test
    public void loginSeesProfileFromServerAndKeepsItInTheLogin() {
        loginAs("13800000001");
        // The user's store row is changed after login and before the tab is built, so the tab can
        // only show these values by fetching the profile.
        JsonObject user = api.store().find("users", "u_phone", "13800000001");
        user.addProperty("u_nick_name", "扎西");
        user.addProperty("u_vip_grade", 4);

        View tab = mineTab();
        waitUntil(() -> text(tab, R.id.name).equals("扎西"));
        assertEquals("4", text(tab, R.id.level_grade));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_member), text(tab, R.id.tip));
        // The fetched nickname and grade must also be written into the login held by
        // PreferenceManager.
        assertEquals("扎西", PreferenceManager.getInstance().getLogin().getU_nick_name());
        assertEquals(4, PreferenceManager.getInstance().getLogin().getU_vip_grade());
        // The seeded likes of this user's works make a dubbing star.
        waitUntil(() -> tab.findViewById(R.id.level_star).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingBeforeTheProfileArrivesIsNoCrash() {
        loginAs("13800000001");
        // The stand-in answers the profile only once the store is free again.
        synchronized (api.store()) {
            mineTab();
            main.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        loginAs("13800000001");
        View tab = mineTab();
        // ids and screens are parallel arrays, so entry ids[i] must start the screen at
        // screens[i].
        int[] ids = {R.id.personal_collect, R.id.personal_cache, R.id.personal_feedback, R.id.personal_setting,
                R.id.head, R.id.renewal, R.id.personal_notification, R.id.personal_wallet, R.id.change_theme, R.id.personal_work};
        String[] screens = {"mine.collect.CollectActivity", "mine.CacheActivity", "mine.FeedBackActivity", "mine.SettingActivity",
                "mine.ModifyUserActivity", "vip.VIPActivity", "mine.NotificationActivity", "vip.RechargeGifActivity",
                "mine.ThemeSelectActivity", "mine.MyWorkActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(tab, ids[i]);
            assertEquals(APP + screens[i], nextScreen());
        }
    }

    @Test
    public void visitorSeesVisitorLabelAndLogsInFirst() {
        // No loginAs call here: the @Before method cleared the login, so the tab is shown to a
        // visitor.
        View tab = mineTab();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.visitor), text(tab, R.id.name));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login), text(tab, R.id.renewal));
        assertEquals(View.GONE, tab.findViewById(R.id.vip_img).getVisibility());

        // These five entries need a login, while the cache and notification entries below open
        // without one.
        for (int id : new int[]{R.id.personal_collect, R.id.head, R.id.renewal, R.id.personal_wallet, R.id.personal_work}) {
            click(tab, id);
            assertEquals(APP + "login.LoginActivity", nextScreen());
        }
        click(tab, R.id.personal_cache);
        assertEquals(APP + "mine.CacheActivity", nextScreen());
        click(tab, R.id.personal_notification);
        assertEquals(APP + "mine.NotificationActivity", nextScreen());
    }
}

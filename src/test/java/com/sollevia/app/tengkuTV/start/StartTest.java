/*
 * Runs the start from the launcher intent and checks what follows it on the main screen against
 * the test server's seed data. The tests cover skipping the ad on a later run, the tab fragments
 * and their status bar colours, fetching and keeping a visitor, the version check with its
 * download, a language switch, and the agreement dialog with its links. Tests that change seed
 * rows restore them in finally, because the same server and its data serve the whole class.
 */
package com.sollevia.app.tengkuTV.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.WebViewActivity;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.module.mine.SettingActivity;
import com.sollevia.app.tengkuTV.module.mine.UpdateActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.view.DialogAgreementView;
import com.sollevia.app.tengkuTV.view.VersionUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** What the start does from the launcher intent: later run, tabs, visitor identity, update, language, agreement. */
public class StartTest extends StartTestSupport {

    @Test
    public void laterRunSkipsTheAdStraightToTheMainScreen() {
        // With isFirst1 false, the welcome pages count as already seen, so leaving the ad leads to
        // the main screen.
        PreferenceManager.getInstance().putBoolean("isFirst1", false);
        Activity ad = launchToAd();
        // The jump button ends the ad at once, without waiting for the countdown.
        ad.findViewById(R.id.jump).performClick();
        assertTrue(ad.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void noAdToShowGoesOnToTheMainScreen() {
        PreferenceManager.getInstance().putBoolean("isFirst1", false);
        // The seeded ad with pa_status 1 is switched off in the store, so the launcher finds no ad
        // to show.
        JsonObject ad = api.store().find("start_ads", "pa_status", 1);
        ad.addProperty("pa_status", 0);
        try {
            Activity screen = launch().get();
            // The permission answer lets the screen go on to ask for its ad.
            allowPermissions(screen);
            waitUntil(screen::isFinishing);
            next(MainActivity.class);
        } finally {
            ad.addProperty("pa_status", 1);
        }
    }

    @Test
    public void tabsShowEachFragmentOnceWithTheTabsStatusBarColour() {
        MainActivity main = toMain().get();
        BottomNavigationBar bar = main.findViewById(R.id.bottomNavigationBar);
        // Each of tabs 1 to 4 is shown in turn, and the Home fragment, tagged 0, must stay hidden
        // throughout.
        for (int tab = 1; tab <= 4; tab++) {
            bar.selectTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fragment(main, tab).isVisible());
            assertTrue(fragment(main, 0).isHidden());
        }
        // After tab 4 the status bar has black_3_bg, while going back to tab 1 gives black_bg.
        assertEquals(main.getColor(R.color.black_3_bg), main.getWindow().getStatusBarColor());
        Fragment book = fragment(main, 1);
        bar.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows that reselecting a tab reuses its fragment instead of creating a new
        // one.
        assertSame(book, fragment(main, 1));
        assertTrue(book.isVisible());
        assertTrue(fragment(main, 4).isHidden());
        assertEquals(main.getColor(R.color.black_bg), main.getWindow().getStatusBarColor());
    }

    @Test
    public void visitorIdentityIsFetchedAndStored() {
        toMain();
        waitUntil(() -> PreferenceManager.getInstance().getVisitor() != null);
        // The visitor must exist at the server, and its name is the fixed prefix followed by the
        // id, so an id of 7 gives the prefix and then 7.
        int id = PreferenceManager.getInstance().getVisitor().getU_id();
        assertNotNull(api.store().find("visitors", "u_id", id));
        assertEquals("游客" + id, PreferenceManager.getInstance().getVisitor().getU_name());
    }

    @Test
    public void storedVisitorIsNotAskedForAgain() {
        toMain();
        waitUntil(() -> PreferenceManager.getInstance().getVisitor() != null);
        int id = PreferenceManager.getInstance().getVisitor().getU_id();
        // The row count is taken before the second start, so any new visitor request would make it
        // grow.
        int visitors = api.store().table("visitors").size();
        toMain();
        // settle gives a request time to arrive, since this test checks that none happens.
        settle();
        assertEquals(visitors, api.store().table("visitors").size());
        assertEquals(id, PreferenceManager.getInstance().getVisitor().getU_id());
    }

    @Test
    public void newerVersionShowsTheDialogWhoseButtonDownloadsAndInstallsTheApk() {
        toMain();
        waitUntil(() -> shownDialog(VersionUpdateDialog.class) != null);
        VersionUpdateDialog dialog = shownDialog(VersionUpdateDialog.class);
        assertEquals("1. 新增藏文界面\n2. 修复已知问题，优化播放体验",
                ((TextView) dialog.findViewById(R.id.version_des)).getText().toString());
        dialog.findViewById(R.id.version_update).performClick();

        // The APK is expected in the app's external Downloads folder under this file name.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tengku.apk");
        waitUntil(() -> !dialog.isShowing());
        assertTrue(apk.length() > 0);
        // Installing is an ACTION_VIEW intent with the package archive MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noNewerVersionShowsNothing() {
        JsonObject latest = api.store().find("versions", "v_id", 2);
        // Setting the seeded latest version's code to 1 leaves the check with nothing newer, which
        // is what this test expects.
        latest.addProperty("v_code", "1");
        try {
            toMain();
            // The agreement dialog shows that the start has run, and settle then gives a late
            // version answer time to arrive.
            waitUntil(() -> shownDialog(DialogAgreementView.class) != null);
            settle();
            assertNull(shownDialog(VersionUpdateDialog.class));
        } finally {
            latest.addProperty("v_code", "2");
        }
    }

    @Test
    public void updateScreenFromTheSettingsChecksTheSameWay() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.check_update).performClick();
        UpdateActivity update = next(UpdateActivity.class);
        assertEquals("Version 1", ((TextView) update.findViewById(R.id.version)).getText().toString());
        waitUntil(() -> shownDialog(VersionUpdateDialog.class) != null);
        // The update screen shows the server's latest code, 2, and raises the same dialog that the
        // start shows.
        assertEquals("2", ((TextView) update.findViewById(R.id.last_num)).getText().toString());
    }

    @Test
    public void bookTabSwitchFlipsTheLanguageAndComesBackOnTheSameTab() {
        ActivityController<MainActivity> main = toMain();
        waitUntil(() -> shownDialog(VersionUpdateDialog.class) != null);
        // Dismissing the first dialog means that the later lookup can only find the one shown by
        // the recreated screen.
        shownDialog(VersionUpdateDialog.class).dismiss();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottomNavigationBar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity before = main.get();
        fragment(before, 1).getView().findViewById(R.id.switchL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity after = main.get();
        // The language switch recreates the activity, so the controller now holds a new instance.
        assertFalse(before == after);
        assertFalse(PreferenceManager.getInstance().isDefaultLanguage());
        // The new configuration's first locale is bo, and the Book tab, position 1, is selected
        // again.
        assertEquals("bo", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(1, ((BottomNavigationBar) after.findViewById(R.id.bottomNavigationBar)).getCurrentSelectedPosition());
        assertTrue(fragment(after, 1).isVisible());
        // The update notes have a Tibetan (_z) text, which now shows.
        waitUntil(() -> shownDialog(VersionUpdateDialog.class) != null);
        assertEquals("1. བོད་ཡིག་ངོས་གསར་སྣོན།\n2. སྐྱོན་ཆ་བཟོ་བཅོས་བྱས།",
                ((TextView) shownDialog(VersionUpdateDialog.class).findViewById(R.id.version_des)).getText().toString());
    }

    @Test
    public void agreementLinksOpenTheLanguagesPageAndConfirmIsKept() {
        toMain();
        waitUntil(() -> shownDialog(DialogAgreementView.class) != null);
        DialogAgreementView dialog = shownDialog(DialogAgreementView.class);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Both links are ClickableSpans in the dialog's text, and the first one opens the privacy
        // page in WebViewActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("http://page.videoapp.example/agreementPrivacyP.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Confirming hides the dialog and stores have_agreement, so a later start shows no
        // agreement dialog.
        dialog.findViewById(R.id.btn_web_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getInstance().getBoolean("have_agreement", false));
        toMain();
        settle();
        assertNull(shownDialog(DialogAgreementView.class));
    }

    private static Fragment fragment(MainActivity main, int tab) {
        // MainActivity tags each tab's fragment with its position as a string, so tab 0 is found
        // under "0".
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
    }
}

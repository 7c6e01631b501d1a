/*
 * Opens the theme picker from the Mine tab, picks the second theme and checks that the picker
 * finishes with RESULT_OK and that the default theme setting is off. Once the main screen receives
 * that result, the test waits until the status bar takes the second theme's title colour while the
 * Mine tab is visible again.
 */
package com.sollevia.app.tengkuTV.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.mine.ThemeSelectActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Picking the second theme rebuilds the main screen on the Mine tab in its colours. */
public class ThemeTest extends MineTestSupport {

    @Test
    public void secondThemeColoursTheMainScreen() {
        click(mineTab(), R.id.change_theme);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Before anything is picked, getInitTheme must already report true, which is the starting
        // state this test relies on.
        assertTrue(PreferenceManager.getInstance().getInitTheme());
        ThemeSelectActivity theme = start(ThemeSelectActivity.class, open);

        click(theme.findViewById(R.id.theme_second));
        // The picker finishes within the click itself, without any wait for the network.
        assertTrue(theme.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());
        assertFalse(PreferenceManager.getInstance().isDefaultTheme());

        // The intent is answered to the main screen as if the picker had returned, which should
        // rebuild that screen in the new colours.
        shadowOf(main.get()).receiveResult(open, Activity.RESULT_OK, null);
        int second = RuntimeEnvironment.getApplication().getResources().getColor(R.color.theme2_title);
        // The check waits for both conditions together, because the status bar colour and the Mine
        // fragment settle only after the rebuild.
        waitUntil(() -> main.get().getWindow().getStatusBarColor() == second && mine() != null && mine().isVisible());
    }
}

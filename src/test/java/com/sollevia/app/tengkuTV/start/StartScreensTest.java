/*
 * Follows a first run from the launcher screen to the Home tab of MainActivity. The path goes
 * through the image ad and its three-second countdown, then the two welcome pages and their start
 * button, then the main screen with its update and agreement dialogs shown. Each stop is drawn
 * into a PNG with shoot, which paints the activity window and then every showing dialog centred
 * over a dimmed backdrop. Native graphics and fixed screen qualifiers make the drawing real and
 * give every run the same size.
 */
package com.sollevia.app.tengkuTV.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.WelcomeActivity;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.view.DialogAgreementView;
import com.sollevia.app.tengkuTV.view.VersionUpdateDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README "## Start"): the manifest's launcher screen on a first run, against the API
 * stand-in, followed screen by screen until MainActivity shows its Home tab; each screen reached is saved
 * as a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreensTest extends StartTestSupport {
    /**
     * The path is relative to the working directory of the test run.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void firstRunGoesFromTheAdThroughTheWelcomePagesToTheHomeTab() throws IOException {
        Activity ad = launchToAd();
        // jump1 formatted with 3 is the text the countdown shows before any time has passed.
        assertEquals(ad.getString(R.string.jump1, 3), ((TextView) ad.findViewById(R.id.jump)).getText().toString());
        shoot(ad, "1-ad");

        // The 3-second countdown ends and the first run goes to the welcome pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        // next consumes the ad screen's started intent and asserts that it targets
        // WelcomeActivity.
        WelcomeActivity welcome = next(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        shoot(welcome, "2-welcome-1");
        // Passing false switches the page without a smooth scroll, so one idle is enough for it to
        // settle.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        shoot(welcome, "3-welcome-2");
        startButton(pager).performClick();
        // After the start button, the first-run flag reads false even though true is given as the
        // default.
        assertFalse(PreferenceManager.getInstance().getBoolean("isFirst1", true));

        MainActivity main = next(MainActivity.class);
        // The shot is taken only once the Home tab, both dialogs and the stored visitor are all in
        // place, because these arrive on their own over the network.
        waitUntil(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
            return home != null && home.isVisible() && shownDialog(VersionUpdateDialog.class) != null
                    && shownDialog(DialogAgreementView.class) != null && PreferenceManager.getInstance().getVisitor() != null;
        });
        // settle lets late answers draw before the last shot is taken.
        settle();
        shoot(main, "4-main-home");
    }

    /** The start button of the welcome page now shown. */
    private static View startButton(ViewPager pager) {
        // Pages off screen keep their start button not visible, so the first visible one belongs
        // to the page now shown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start_use);
            if (start.getVisibility() == View.VISIBLE) {
                return start;
            }
        }
        // The error is reached when no page has a visible start button.
        throw new AssertionError("no start button on the welcome pages");
    }

    /** Draws the activity's decor view, with the dialogs showing over it, into a PNG. */
    private static void shoot(Activity activity, String name) throws IOException {
        // Idling first runs any pending layout and drawing so that the decor view has its size.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertNotNull(decor);
        // The qualifiers give a 360 by 640 dp screen at xhdpi, which is 2 px per dp, so the bitmap
        // is sized from the laid-out decor.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                // A dialog window that was never laid out has width 0, so it is measured against
                // the bitmap's size and laid out at the origin.
                if (view.getWidth() == 0) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                }
                // An alpha of 96 out of 255 darkens everything drawn so far, once for each showing
                // dialog, so two dialogs darken the picture twice.
                canvas.drawColor(Color.argb(96, 0, 0, 0));
                canvas.save();
                // This centres the dialog, so a 600 px wide dialog on a 720 px bitmap starts 60 px
                // from the left.
                canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // mkdirs creates the folder on the first shot and does nothing once it exists.
        SCREENS.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

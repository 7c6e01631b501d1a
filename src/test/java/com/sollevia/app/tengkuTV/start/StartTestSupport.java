package com.sollevia.app.tengkuTV.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.testsupport.AppTest;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start as a user meets it: the launcher's screen, its permission dialog, the ad, the main screen. */
abstract class StartTestSupport extends AppTest {

    /** Builds the manifest's MAIN/LAUNCHER activity with the launch intent the package manager gives. */
    static ActivityController<? extends Activity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest has no MAIN/LAUNCHER activity", intent);
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user allows every permission the screen asked for. */
    static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permissions were asked for", request);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** From the launcher: allows the permissions and waits until the image ad shows. */
    static Activity launchToAd() {
        Activity ad = launch().get();
        allowPermissions(ad);
        waitUntil(() -> ((ImageView) ad.findViewById(R.id.img)).getDrawable() != null);
        return ad;
    }

    /** A later run (welcome pages seen): launcher, ad, skip, main screen. */
    static ActivityController<MainActivity> toMain() {
        PreferenceManager.getInstance().putBoolean("isFirst1", false);
        launchToAd().findViewById(R.id.jump).performClick();
        return Robolectric.buildActivity(MainActivity.class, nextIntent(MainActivity.class)).setup();
    }

    /** The shown dialog of that class, or null. */
    static <T extends Dialog> T shownDialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }
}

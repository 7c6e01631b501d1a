/*
 * Forwards the screen-on, user-present and screen-off broadcasts to the one callback set with
 * setScreenCallback. Other actions are ignored. Before a callback is set, every broadcast is
 * dropped.
 */
package com.sollevia.app.tengkuTV.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the screen broadcasts on: screen on, unlocked by the user, screen off.
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {

    /**
     * Only one listener is kept; a later setScreenCallback replaces the earlier one.
     */
    private SrceenCallback screenCallback;

    public void setScreenCallback(SrceenCallback screenCallback) {
        this.screenCallback = screenCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts received before a callback is set, or after it is set to null, are dropped.
        if (screenCallback == null) {
            return;
        }
        String action = intent.getAction();
        // USER_PRESENT follows an unlock. SCREEN_ON alone can arrive while the keyguard is still
        // showing, so the two are reported separately.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            screenCallback.screenOn();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            screenCallback.ScreenPresent();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenCallback.screenOff();
        }
    }

    public interface SrceenCallback {
        void screenOn();

        void ScreenPresent();

        void screenOff();
    }
}

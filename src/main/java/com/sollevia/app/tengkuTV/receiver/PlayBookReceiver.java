/*
 * Forwards any integer a broadcast carries under the "status" extra to a single registered
 * callback. The int constants declared beside it are not read by onReceive, which passes every
 * value other than -1 on unchanged.
 */
package com.sollevia.app.tengkuTV.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollevia.app.tengkuTV.utils.LogUtil;

public class PlayBookReceiver extends BroadcastReceiver {

    public static final int pre = 0;
    public static final int pause = 1;
    public static final int forword = 2;
    public static final int activity = 3;
    public static final int PLAY_ORDER = 0;
    public static final int PLAY_SINGLE = 1;
    public static final int PLAY_RANDOM = 2;


    public static final String status = "status";


    private NotificationClickCallback notificationClickCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing extra, so a broadcast without "status" is dropped before any log line
        // or callback.
        int type = intent.getIntExtra(status, -1);
        if (type == -1) {
            return;
        }
        if (notificationClickCallback != null) {
            LogUtil.e(type + "");
            notificationClickCallback.onNotificationClick(type);
        }

    }

    /**
     * Only one callback is kept: a later call replaces the earlier one, and passing null makes the
     * receiver ignore broadcasts.
     */
    public void setNotificationClickCallback(NotificationClickCallback callback) {
        this.notificationClickCallback = callback;
    }


    public interface NotificationClickCallback {
        public void onNotificationClick(int type);
    }

}

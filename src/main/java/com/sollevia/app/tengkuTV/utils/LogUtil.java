/*
 * Writes to Logcat under one tag; d accepts any object and turns null into "null".
 */
package com.sollevia.app.tengkuTV.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {
    private static final String TAG = "tengkuTV";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

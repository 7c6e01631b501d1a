// Stand-in for JPush's JPushInterface: records set-up; there is no push server to register with, so no registration id is ever given.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static boolean initialised;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialised = true;
        if (debugMode) Log.d(TAG, "init " + context.getPackageName() + " (no push server here)");
    }

    public static String getRegistrationID(Context context) {
        if (debugMode) Log.d(TAG, "getRegistrationID: " + (initialised ? "not registered" : "init not called"));
        return "";
    }
}

/*
 * Hands an APK to the system installer from the application context, using a content URI from
 * Android N on and a file URI below.
 */
package com.sollevia.app.tengkuTV.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.sollevia.app.tengkuTV.CustomApp;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class InstallUtil {
    private static final String AUTHORITY = "com.sollevia.app.tengkuTV.fileprovider";

    public static void installApk(String apkPath) {
        CustomApp app = CustomApp.getApp();
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The activity is started from the application context, not an Activity, and that needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(app, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        app.startActivity(intent);
    }
}

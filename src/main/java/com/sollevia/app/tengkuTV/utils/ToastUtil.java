package com.sollevia.app.tengkuTV.utils;

import android.widget.Toast;

import com.sollevia.app.tengkuTV.CustomApp;

/**
 * Short toasts on the application context; a new text replaces the one still showing.
 */
public class ToastUtil {
    private static Toast toast;

    public static void showText(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(CustomApp.getApp(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}

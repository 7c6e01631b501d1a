// Stand-in for FFmpegAndroid's ScreenUtil: the screen width in pixels.
package com.frank.ffmpeg.util;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

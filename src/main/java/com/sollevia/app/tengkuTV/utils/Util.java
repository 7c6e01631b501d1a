package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;
import com.sollevia.app.tengkuTV.Constant;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.bean.HomeDubbingBean;
import com.sollevia.app.tengkuTV.bean.HomeDubbingRecBean;

import org.json.JSONException;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers: language choice of texts, server paths, time formats, network state, files.
 */
public class Util {

    /**
     * Host in front of relative image paths: the API setting (system property tengku.api) when set.
     */
    private static String imgHost() {
        String api = System.getProperty("tengku.api");
        return api != null && !api.isEmpty() ? api : "https://api.videoapp.example";
    }

    /**
     * The Chinese text, or the Tibetan one (z) when Tibetan is chosen and z is not empty.
     */
    public static String showText(String zh, String z) {
        if (!PreferenceManager.getInstance().isDefaultLanguage() && !TextUtils.isEmpty(z)) {
            return z;
        }
        return zh;
    }

    /**
     * An absolute http(s) URL stays; a relative path gets the API host in front.
     */
    public static String convertImgPath(String path) {
        return join(imgHost(), path);
    }

    /**
     * An absolute http(s) URL stays; a relative path gets Constant.Video_IP in front.
     */
    public static String convertVideoPath(String path) {
        return join(Constant.Video_IP, path);
    }

    private static String join(String host, String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String h = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return path.startsWith("/") ? h + path : h + "/" + path;
    }

    /**
     * Seconds as mm:ss, or h:mm:ss from an hour on.
     */
    public static String convertBookTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from an hour on.
     */
    public static String convertVideoTime(int ms) {
        return convertBookTime(ms / 1000);
    }

    /**
     * Seconds recorded as mm:ss.
     */
    public static String convertRecordTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Flattens the dubbing home sections: a title row for each section, then one row per item.
     */
    public static ArrayList<HomeDubbingBean> convertHomeRecommendDubbing(List<HomeDubbingRecBean> list) {
        ArrayList<HomeDubbingBean> beans = new ArrayList<>();
        for (HomeDubbingRecBean section : list) {
            beans.add(new HomeDubbingBean(section));
            if (section.getMovie() != null) {
                for (HomeDubbingRecBean.MovieBean movie : section.getMovie()) {
                    beans.add(new HomeDubbingBean(movie));
                }
            }
        }
        return beans;
    }

    /**
     * Hours of the sleep timer's custom picker: 0 to 23.
     */
    public static List<String> createHourPicks() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "小时");
        }
        return list;
    }

    /**
     * Minutes of the sleep timer's custom picker, in steps of five: 0 to 55.
     */
    public static List<String> createMinutePicks() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            list.add(i * 5 + "分钟");
        }
        return list;
    }

    /**
     * The text a user sees for a failed request.
     */
    public static String handleError(Throwable e) {
        // Gson wraps an I/O failure while reading the body; judge by the I/O failure itself.
        if (e instanceof JsonIOException && e.getCause() != null) {
            e = e.getCause();
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof HttpException) {
            return "服务器异常（" + ((HttpException) e).code() + "），请稍后重试";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }

    /**
     * Whether the system setting lets the screen rotate with the device.
     */
    public static boolean isScreenAutoRotate(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Whether the active network is Wi-Fi.
     */
    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) CustomApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Shows the no-network view when noNetwork, else the no-data view.
     */
    public static void setNodata(View noData, View noNet, boolean noNetwork) {
        noData.setVisibility(noNetwork ? View.GONE : View.VISIBLE);
        noNet.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
    }

    /**
     * Bytes of all files under the folder; 0 for null or a missing folder.
     */
    public static long computeFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += computeFolderSize(file);
            }
        }
        return size;
    }

    /**
     * Deletes everything under the folder, and the folder itself when deleteRoot.
     */
    public static void deleteDir(File dir, boolean deleteRoot) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file, true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteRoot) {
            dir.delete();
        }
    }
}

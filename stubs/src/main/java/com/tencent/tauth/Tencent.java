// Stand-in for the QQ open SDK's Tencent (sign-in/share): hands requests to an installed QQ app and reads its answer from the activity result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE) != null;
    }

    /** Opens QQ for the sign-in; its answer comes back through onActivityResultData. Without QQ nothing happens. */
    public int login(Activity activity, String scope, IUiListener listener) {
        return startQQ(activity, REQUEST_LOGIN, new Bundle()) ? 0 : -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!startQQ(activity, REQUEST_QQ_SHARE, params)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed"));
        }
    }

    private boolean startQQ(Activity activity, int requestCode, Bundle params) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) return false;
        intent.putExtras(params);
        intent.putExtra("appid", appId);
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /** Passes QQ's answer (extra "key_response", a JSON object) to the listener; other request codes are not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response"));
        }
        return true;
    }
}

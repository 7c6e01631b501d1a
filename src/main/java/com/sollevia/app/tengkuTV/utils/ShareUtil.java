/*
 * Sends a link to WeChat or QQ through their SDKs, each call creating a fresh client keyed by the
 * app id. Both methods first check that the target app is installed; if it is not, they show a
 * toast and stop. The WeChat path builds a webpage message and hands it off without reporting any
 * result here. The QQ path packs the fields into a Bundle. Its listener reports only success to
 * the caller; errors and cancels become toasts.
 */
package com.sollevia.app.tengkuTV.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtil {

    private static final String TAG = "ShareUtil";
    /**
     * App ids at WeChat and QQ, shared by sharing and by the WeChat/QQ sign-in.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * The caller picks shareScene, which is copied as is into the request, so its value chooses
     * the WeChat destination.
     */
    public static void sharewechat(Context activity, int shareScene, String shareTitle, String shareDes, Bitmap shareBitmap, String shareUrl) {
        Log.e(TAG, "share " + shareTitle + "  shareDes  " + shareDes + "   shareUrl " + shareUrl);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showText(activity.getString(R.string.wechat_install_tip));
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDes;
        // The SDK stores a compressed copy of the bitmap as the thumbnail, so a null or very large
        // bitmap can change whether the share succeeds.
        msg.setThumbImage(shareBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The SDK returns the transaction string with its response, which lets a response handler
        // tell this request apart.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = shareScene;
        api.sendReq(req);
    }

    public static void shareQQ(Activity activity, String toTitle, String toSummary, String toImageUrl, String toTarUrl, SharePop.ShareCallCallBack shareCallCallBack){
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        if (!tencent.isQQInstalled(activity)) {
            ToastUtil.showText(activity.getString(R.string.QQ_install_tip));
            return;
        }

        Bundle bundle = new Bundle();
        // These keys are the literal strings the QQ SDK reads from the share Bundle, so changing
        // any of them breaks the share.
        bundle.putInt("req_type", 1);
        bundle.putString("targetUrl", toTarUrl);
        bundle.putString("title", toTitle);
        bundle.putString("imageUrl", toImageUrl);
        bundle.putString("summary", toSummary);
        tencent.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if(null!=shareCallCallBack){
                    // Success is reported with the fixed code 3. The error and cancel branches
                    // never call the callback, so the caller hears only about completed shares.
                    shareCallCallBack.onShare(3);
                }
            }

            @Override
            public void onError(UiError uiError) {
                // The numeric code goes to the log and the readable message goes to the user.
                LogUtil.d(uiError.errorCode);
                ToastUtil.showText(uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                ToastUtil.showText(activity.getString(R.string.share_cancel));
            }
        });
    }
}

/*
 * Keeps the link data from the last show call in fields. On a tap it dismisses the pop-up and
 * dispatches: WeChat friends and moments go through ShareUtil.sharewechat with the launcher icon
 * as thumbnail, QQ goes through ShareUtil.shareQQ, which is handed the callback, and copy puts the
 * url on the clipboard and shows a toast.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.utils.ShareUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom pop-up that shares a link to WeChat friends (type 1), WeChat moments (type 2), QQ (type 3,
 * reported by ShareUtil when QQ answers) or copies it (type 4). The share callback gets the type.
 */
public class SharePop implements View.OnClickListener {

    private Activity activity;
    private PopupWindow popupWindow;
    private ShareCallCallBack shareCallCallBack;
    /**
     * url, imgUrl, title and des are set only by show, so they are null until show has been called
     * at least once.
     */
    private String url;
    private String imgUrl;
    private String title;
    private String des;

    public SharePop(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        view.findViewById(R.id.share_wechat).setOnClickListener(this);
        view.findViewById(R.id.share_circle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_link).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        // Focusable through the last argument, so the pop-up receives Back; the transparent
        // background together with outside touch lets a tap outside close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void setShareCallCallBack(ShareCallCallBack shareCallCallBack) {
        this.shareCallCallBack = shareCallCallBack;
    }

    /**
     * Each call replaces the stored data, so one instance can be reused for different items.
     */
    public void show(View parent, String url, String imgUrl, String title, String des) {
        this.url = url;
        this.imgUrl = imgUrl;
        this.title = title;
        this.des = des;
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses first; cancel has no branch below, so it only closes the pop-up.
        popupWindow.dismiss();
        int id = v.getId();
        if (id == R.id.share_wechat || id == R.id.share_circle) {
            // The one type value picks both the callback argument and the WeChat scene below: 1 is
            // the chat session and 2 the timeline.
            int type = id == R.id.share_wechat ? 1 : 2;
            // The share is counted only when WeChat is there to receive it.
            if (shareCallCallBack != null && WXAPIFactory.createWXAPI(activity, ShareUtil.WX_APP_ID).isWXAppInstalled()) {
                shareCallCallBack.onShare(type);
            }
            // The thumbnail is always the launcher icon decoded here; imgUrl is used only by the
            // QQ branch.
            ShareUtil.sharewechat(activity, type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline,
                    title, des, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher), url);
        } else if (id == R.id.share_qq) {
            // The callback is passed on instead of called here, so for QQ, whether the share is
            // counted depends on ShareUtil.
            ShareUtil.shareQQ(activity, title, des, imgUrl, url, shareCallCallBack);
        } else if (id == R.id.share_link) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip label and the url the copied text.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
            ToastUtil.showText(activity.getString(R.string.home_share_copied));
            if (shareCallCallBack != null) shareCallCallBack.onShare(4);
        }
    }

    public interface ShareCallCallBack {
        void onShare(int type);
    }
}

// Stand-in for Tencent SuperPlayer's TCControllerWindow: the small-window controls; its first child is the top (title) bar.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.widget.LinearLayout;

public class TCControllerWindow extends LinearLayout {

    public TCControllerWindow(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void showTop(boolean show) {
        if (getChildCount() > 0) getChildAt(0).setVisibility(show ? VISIBLE : GONE);
    }
}

/*
 * Shows a full-width popup, 153dp high, at the bottom of the window, with two option labels and a
 * cancel button. onClick dismisses the popup for each of its three buttons. It then reports option
 * one as code 1 and option two as code 2, each with its displayed label; cancel only dismisses.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SexSelectPop implements View.OnClickListener {
    private PopupWindow popupWindow;
    private ClickListener clickListener;
    private TextView status1;
    private TextView status2;
    private Activity context;

    public SexSelectPop(ClickListener clickListener, Activity context) {
        this.clickListener = clickListener;
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.sex_pop, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        status1 = view.findViewById(R.id.status1);
        status1.setOnClickListener(this);
        status2 = view.findViewById(R.id.status2);
        status2.setOnClickListener(this);
        // Height is fixed at 153dp converted to pixels, so the layout must fit in it.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(context,153));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
    }

    public void show(View view) {
        // Repeated calls while the popup is already showing are ignored.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void setAlpha(float v) {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = v;
        context.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the listener runs after the popup is gone, and cancel falls
        // through both cases doing nothing more.
        popupWindow.dismiss();
        switch (view.getId()) {
            case R.id.status1:
                if (clickListener != null) {
                    clickListener.click(1, status1.getText().toString());
                }
                break;
            case R.id.status2:
                if (clickListener != null) {
                    clickListener.click(2, status2.getText().toString());
                }
                break;
        }
    }

    /**
     * code is 1 or 2 for the view tapped; info is that option's current label text.
     */
    public interface ClickListener {
        void click(int code, String info);
    }
}

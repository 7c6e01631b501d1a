/*
 * Shows a full-width pop-up at the bottom of the parent's window and turns each tap into a
 * PayClickListener call. The pop-up closes on every tap, including cancel.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sollevia.app.tengkuTV.R;

/**
 * Bottom pop-up to choose how to pay: pay(0) is WeChat, pay(1) is Alipay.
 */
public class PayPop implements View.OnClickListener {

    private PopupWindow popupWindow;
    private PayClickListener clickListener;

    public PayPop(Activity context, PayClickListener clickListener) {
        this.clickListener = clickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pay, null);
        view.findViewById(R.id.pay_wechat).setOnClickListener(this);
        view.findViewById(R.id.pay_alipay).setOnClickListener(this);
        view.findViewById(R.id.pay_cancel).setOnClickListener(this);
        // The last argument makes the window focusable so it receives Back. With outside touch
        // enabled and a background set, a tap outside closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so cancel only closes the pop-up. The constructor's listener is
        // called without a null check, so it must not be null.
        popupWindow.dismiss();
        if (v.getId() == R.id.pay_wechat) {
            clickListener.pay(0);
        } else if (v.getId() == R.id.pay_alipay) {
            clickListener.pay(1);
        }
    }

    public interface PayClickListener {
        void pay(int type);
    }
}

/*
 * Inflates the buy-info layout into a non-cancelable AlertDialog and keeps references to its text
 * and button views. setPrice fills the texts from format strings. The caller passes one listener
 * that serves both buy and close, so that listener has to tell them apart by view id.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sollevia.app.tengkuTV.R;

/**
 * Shows a paid movie's prices (member and regular) and how long a purchase lasts. Its buy and
 * close buttons are handed to the listener set with setPayClickListener.
 */
public class ShowBuyInfoDialog {

    private AlertDialog alertDialog;
    private TextView vipPrice;
    private TextView price;
    private TextView expireTime;
    private View buy;
    private View close;

    public ShowBuyInfoDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_info, null);
        vipPrice = view.findViewById(R.id.vip_price);
        price = view.findViewById(R.id.price);
        expireTime = view.findViewById(R.id.expire_time);
        buy = view.findViewById(R.id.buy);
        close = view.findViewById(R.id.iv_close);
        // Since the dialog is not cancelable, Back and outside taps leave it open; only dismiss
        // closes it, so the close button's listener has to call dismiss.
        alertDialog = new AlertDialog.Builder(context, R.style.LoadingDialog)
                .setCancelable(false)
                .setView(view)
                .create();
    }

    public void setPayClickListener(View.OnClickListener listener) {
        buy.setOnClickListener(listener);
        close.setOnClickListener(listener);
    }

    public void setPrice(String vipPrice, String price, String expireTime) {
        // Each price string goes into its own resource format, while expireTime is simply appended
        // after the ex_time label.
        this.vipPrice.setText(String.format(alertDialog.getContext().getString(R.string.home_buy_vip_price), vipPrice));
        this.price.setText(String.format(alertDialog.getContext().getString(R.string.home_buy_price), price));
        this.expireTime.setText(String.format("%s%s", alertDialog.getContext().getString(R.string.ex_time), expireTime));
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}

package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sollevia.app.tengkuTV.R;

/**
 * Asks a member whether to renew VIP: renewing reports pay(0) to the listener (the caller then
 * lets the user choose how to pay), closing does nothing.
 */
public class BuyVipDialog implements View.OnClickListener {

    private AlertDialog alertDialog;
    private PayDialog.PayClickListener payClickListener;

    public BuyVipDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_vip, null);
        view.findViewById(R.id.renew).setOnClickListener(this);
        view.findViewById(R.id.ic_close).setOnClickListener(this);
        alertDialog = new AlertDialog.Builder(context, R.style.LoadingDialog)
                .setView(view)
                .create();
    }

    public void setPayClickListener(PayDialog.PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    public void show() {
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        if (v.getId() == R.id.renew) {
            payClickListener.pay(0);
        }
    }
}

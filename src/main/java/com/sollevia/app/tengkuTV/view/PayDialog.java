/*
 * Shows a fixed-width payment confirmation dialog that cannot be cancelled, with a title, a price,
 * an expiry text and a single-choice list of two payment methods. init builds everything once from
 * the constructor; setInfo fills the texts and show displays the dialog. onClick passes the chosen
 * list position to the PayClickListener when the pay button is pressed, and dismisses the dialog
 * on either button.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.SingleChoiceAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PayDialog implements View.OnClickListener {

    private AlertDialog alertDialog;
    private PayClickListener clickListener;
    private TextView title;
    private TextView exprie_time;
    private TextView money;
    private ListView payList;
    private Activity context;

    public PayDialog(Activity context, PayClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_sure_dialog, null);
        View to_pay = view.findViewById(R.id.to_pay);
        View ic_close = view.findViewById(R.id.ic_close);
        title = view.findViewById(R.id.title);
        exprie_time = view.findViewById(R.id.exprie_time);
        money = view.findViewById(R.id.money);
        to_pay.setOnClickListener(this);
        ic_close.setOnClickListener(this);
        // setCancelable(false) keeps back presses from closing it; only to_pay and ic_close, both
        // routed to onClick, dismiss it.
        alertDialog = new AlertDialog.Builder(context, R.style.LoadingDialog)
                .setCancelable(false)
                .setView(view)
                .create();
        // Centre gravity and a 323dp width are set here before showing, and again in show.
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = AutoSizeUtils.dp2px(context,323);
        alertDialog.getWindow().setAttributes(attributes);

        payList = view.findViewById(R.id.payList);
        payList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String text[] = {context.getString(R.string.pay_wechat), context.getString(R.string.pay_alipay)};
        int icon[] = {R.mipmap.pay_wechat, R.mipmap.pay_alipay};
        SingleChoiceAdapter choiceAdapter = new SingleChoiceAdapter(text, icon, context);
        choiceAdapter.setTextColor(Color.BLACK);
        payList.setAdapter(choiceAdapter);
        // The first payment method starts checked, so getCheckedItemPosition has a value even if
        // the list is never tapped.
        payList.setItemChecked(0, true);
    }

    public void show() {
        alertDialog.show();
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = AutoSizeUtils.dp2px(alertDialog.getContext(),323);
        alertDialog.getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.to_pay) {
            // The position indexes the text and icon arrays built in init: 0 is the first string,
            // 1 the second.
            clickListener.pay(payList.getCheckedItemPosition());
        }
        alertDialog.dismiss();

    }

    public void setInfo(String title, String money, String exprie_time) {
        // Wraps the title in 《》, prefixes the money with ¥ and the expiry with the ex_time string.
        this.title.setText(String.format("《%s》", title));
        this.money.setText(String.format("\u00a5%s",money));
        this.exprie_time.setText(String.format("%s%s", alertDialog.getContext().getString(R.string.ex_time),exprie_time));
    }

    /**
     * Called only for the pay button, with the checked payment position.
     */
    public interface PayClickListener {
        void pay(int position);
    }
}

/*
 * Wraps a Dialog that Back and outside taps cannot close, showing one text view. show and dismiss
 * check isShowing first, so calling either twice does no harm. The first message is stored so that
 * setProgress can rebuild the text from it.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;

/**
 * Modal spinner with a text; setProgress adds a percentage after the text.
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final TextView text;
    private final String msg;

    public LoadingDialog(Activity activity) {
        this(activity, null);
    }

    public LoadingDialog(Activity activity, String msg) {
        dialog = new Dialog(activity, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        text = dialog.findViewById(R.id.loading_text);
        this.msg = msg;
        // With a null message, the text the layout already has is left in place.
        if (msg != null) {
            text.setText(msg);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setProgress(int progress) {
        // The text is rebuilt from msg on each call, so calling with 40 and then 41 shows msg
        // followed by 41%, not both values. With no message, a built-in label is used.
        text.setText((msg != null ? msg : "加载中…") + " " + progress + "%");
    }

    /**
     * Lets Back close the dialog.
     */
    public void setCancelAble() {
        dialog.setCancelable(true);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
}

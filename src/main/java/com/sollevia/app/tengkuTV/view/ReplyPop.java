/*
 * Shows a focusable, full-width text input popup at the bottom of the window and opens the soft
 * keyboard for it. show places the popup and focuses the field. Pressing send passes non-blank
 * text to the ReplyListener, clears the field and dismisses, while blank input shows the hint as a
 * toast. Each dismissal, whether from send or an outside touch, calls the listener's dismiss.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

public class ReplyPop implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private ReplyListener replyListener;
    private Context context;
    private final TextView replyContent;

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public ReplyPop(Context context, String hint) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.replypop, null);
        view.findViewById(R.id.send).setOnClickListener(this);
        replyContent = view.findViewById(R.id.content);
        replyContent.setHint(hint);
        // The final true makes the popup focusable, which the text field needs to take keyboard
        // input.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // ADJUST_RESIZE resizes the window for the keyboard so the input sits above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (replyListener != null) {
                    replyListener.dismiss();
                }
            }
        });

    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        showSoft();
    }

    private void showSoft() {
        //显示输入法
        replyContent.requestFocus();
        // The keyboard request runs 20ms later on a Handler bound to the calling thread's looper,
        // so show must be called from a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(replyContent, 0);
                }
            }
        }, 20);
    }

    @Override
    public void onClick(View view) {
        // Without a listener the send button does nothing and the popup stays open.
        if (replyListener != null) {
            if (TextUtils.isEmpty(replyContent.getText().toString().trim())) {
                // The hint passed to the constructor doubles as the message for blank input.
                ToastUtil.showText(replyContent.getHint().toString());
            } else {
                // Sends the untrimmed text; trimming is used only for the blank check.
                replyListener.send(replyContent.getText().toString());
                replyContent.setText("");
                popupWindow.dismiss();
            }
        }

    }

    public interface ReplyListener {
        void send(String content);

        void dismiss();
    }
}

/*
 * Shows a dialog that cannot be dismissed with the back key or an outside touch. It has a title
 * and an agreement text in which the privacy and service-agreement titles become coloured links.
 * Each link opens WebViewActivity with a URL chosen by the language preference at click time. The
 * title is given to the constructor and applied in onCreate. Both buttons report to an optional
 * listener and then dismiss the dialog.
 */
package com.sollevia.app.tengkuTV.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.WebViewActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogAgreementView extends Dialog {
    public Context mContext;

    public Button btnWebDialogCancel;
    public Button btnWebDialogConfirm;
    public TextView tvWebDialogTitle;
    public String title;

    public TextView tvContent;

    /**
     * May be null. Both buttons check for null before calling it.
     */
    public OnOptionClickListener onOptionClickListener;

    public void setOnOptionClickListener(OnOptionClickListener optionClickListener) {
        onOptionClickListener = optionClickListener;
    }

    public DialogAgreementView(Context context, String title) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or they return null.
        setContentView(R.layout.dialog_agreement_view);
        tvWebDialogTitle = findViewById(R.id.tv_web_dialog_title);
        tvContent = findViewById(R.id.tv_content);
        btnWebDialogCancel = findViewById(R.id.btn_web_dialog_cancel);
        btnWebDialogConfirm = findViewById(R.id.btn_web_dialog_confirm);
        tvWebDialogTitle.setText(title);
        btnWebDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onOptionClickListener) {
                    onOptionClickListener.OnCancel();
                }
                // Runs after the callback, whether or not a listener is set.
                dismiss();
            }
        });
        btnWebDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onOptionClickListener) {
                    onOptionClickListener.OnConfirm();
                }
                dismiss();
            }
        });
        // The two bracketed titles are matched inside the string resource. The colour is read from
        // R.color.blueBtn.
        setRichText(tvContent, mContext.getResources().getString(R.string.yinsi_add_xieyi), "《隐私政策》", "《用户服务协议》", mContext.getResources().getColor(R.color.blueBtn));
        // With both outside touch and back disabled, only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public interface OnOptionClickListener {

        void OnConfirm();

        void OnCancel();
    }

    /**
     * Every match of privacyTitle in content opens the privacy page, and every match of
     * agreementTitle opens the service agreement page. Both get the given color with no underline.
     */
    public void setRichText(TextView view, String content, String privacyTitle, String agreementTitle, int color) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // privacyTitle and agreementTitle are compiled as regular expressions, so any regex
        // metacharacters in them act as syntax, not literal text.
        Pattern pattern1 = Pattern.compile(privacyTitle);
        Pattern pattern2 = Pattern.compile(agreementTitle);
        // Matching runs on the unchanged content, so the offsets it finds line up with the builder
        // that was copied from that content.
        Matcher matcher1 = pattern1.matcher(content);
        Matcher matcher2 = pattern2.matcher(content);
        // Each occurrence gets its own span. If there is no match, the text stays plain.
        while (matcher1.find()) {
            int begin = matcher1.start();
            int end = matcher1.end();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // The preference is read on each click, so a language change after the dialog
                    // opens still takes effect.
                    if (PreferenceManager.getInstance().isDefaultLanguage()){
                        intent.putExtra("url", "http://page.videoapp.example/agreementPrivacyP.html");
                    }else {
                        intent.putExtra("url", "http://page.videoapp.example/agreementPrivacyZ.html");
                    }
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Overrides the default link styling after super has applied it.
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }
            }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (matcher2.find()) {
            int begin = matcher2.start();
            int end = matcher2.end();
            // Built the same way as the privacy span, but it points to the service-agreement
            // pages.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    if (PreferenceManager.getInstance().isDefaultLanguage()){
                        intent.putExtra("url", "http://page.videoapp.example/agreementP.html");
                    }else {
                        intent.putExtra("url", "http://page.videoapp.example/agreementZ.html");
                    }
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }
            }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replaces the default press highlight behind a tapped link with R.color.touming.
        view.setHighlightColor(ContextCompat.getColor(mContext, R.color.touming));
        view.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpan onClick handlers would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());

    }

}

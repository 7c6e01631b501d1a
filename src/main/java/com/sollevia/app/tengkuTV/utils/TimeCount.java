/*
 * Runs the countdown for a verify-code button. While it ticks, the view shows the remaining whole
 * seconds followed by "s" and is not clickable. At the end it restores the get_verify label and
 * allows clicks again.
 */
package com.sollevia.app.tengkuTV.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;

import java.util.Locale;

public class TimeCount extends CountDownTimer {
    private TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        textView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Locale.CHINA fixes how the digits are formatted whatever the device locale, so 59500 ms
        // shows as "59s".
        String text = String.format(Locale.CHINA, "%d%s", millisUntilFinished / 1000, "s");
        textView.setText(text);
    }

    @Override
    public void onFinish() {
        textView.setText(textView.getContext().getString(R.string.get_verify));
        textView.setClickable(true);
    }
}

/*
 * Counts down a fixed span of milliseconds, keeping the time left from each tick in a field that
 * callers can read. Each tick optionally writes that time, in whole seconds formatted by
 * Util.convertBookTime, into the given TextView and forwards the raw value to the callback. The
 * end of the countdown only notifies the callback. A callback set after start() misses the ticks
 * that came before it.
 */
package com.sollevia.app.tengkuTV.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class PlayTimeCount extends CountDownTimer {

    private TextView textView;
    private PlayEndCallback playEndCallback;
    private long currentTime;

    /**
     * Holds the value from the latest tick, 0 before the first one; onFinish does not change it.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public PlayTimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.textView = view;
    }

    public PlayTimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.currentTime = millisUntilFinished;
        if (null != textView) {
            // Integer division drops the fraction, so 5999 ms shows as 5 seconds.
            textView.setText(Util.convertBookTime((int) (millisUntilFinished / 1000)));
        }
        if (null != playEndCallback) {
            playEndCallback.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (null != playEndCallback) {
            playEndCallback.onPlayEnd();
        }
    }

    public void setPlayEndCallback(PlayEndCallback playEndCallback) {
        this.playEndCallback = playEndCallback;
    }

    public interface PlayEndCallback {
        void onTick(long millisUntilFinished);

        void onPlayEnd();

        void onAnthEnd();

    }
}

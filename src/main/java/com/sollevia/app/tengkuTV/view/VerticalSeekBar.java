/*
 * Draws a grey track with an orange fill and knob from the bottom up to the progress, and turns
 * every touch position into progress before telling the listener.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider from 0 (bottom) to 100 (top), starting in the middle at 50.
 */
public class VerticalSeekBar extends View {
    private int progress = 50;
    private SlideChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Kept at least 1 so that a view with no room between its paddings does not divide by
        // zero.
        float usable = Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
        // Measures the distance up from the bottom padding edge as a share of the usable height,
        // clamped by setProgress. For example, height 220, paddings 10 and a touch at y 60 give
        // (210 - 60) * 100 / 200 = 75.
        setProgress(Math.round((getHeight() - getPaddingBottom() - event.getY()) * 100 / usable));
        // Progress is updated and drawn even without a listener, and the touch is still consumed.
        if (listener == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only when a listener is set does this stop a scrolling parent from taking over
                // the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                listener.onStart(this, progress);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onProgress(this, progress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onStop(this, progress);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Maps progress back to a y between top and bottom, the inverse of the touch formula.
        float y = bottom - (bottom - top) * progress / 100f;
        paint.setStrokeWidth(6);
        paint.setColor(Color.GRAY);
        canvas.drawLine(x, top, x, bottom, paint);
        paint.setColor(Color.rgb(255, 140, 0));
        canvas.drawLine(x, y, x, bottom, paint);
        // The knob radius is 18 px, or half the width if the view is narrower.
        canvas.drawCircle(x, y, Math.min(getWidth() / 2f, 18), paint);
    }

    public interface SlideChangeListener {
        void onStart(VerticalSeekBar verticalSeekBar, int progress);

        void onProgress(VerticalSeekBar verticalSeekBar, int progress);

        void onStop(VerticalSeekBar verticalSeekBar, int progress);
    }
}

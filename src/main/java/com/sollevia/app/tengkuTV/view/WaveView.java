/*
 * Keeps the last 200 samples in a ring buffer: next is the slot for the next sample, and count is
 * how many slots are filled, up to 200. onDraw walks them from oldest to newest and draws each as
 * a vertical line around the middle, scaled to the half-height.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scrolling waveform of the recorded voice: each added sample is one vertical bar, newest on the
 * right.
 */
public class WaveView extends View {
    private final short[] samples = new short[200];
    private int count;
    private int next;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 140, 0));
        paint.setStrokeWidth(2);
    }

    public void addData(short sample) {
        samples[next] = sample;
        next = (next + 1) % samples.length;
        if (count < samples.length) {
            count++;
        }
        // Uses postInvalidate rather than invalidate, so addData may be called from a thread other
        // than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        float step = (float) getWidth() / samples.length;
        canvas.drawLine(0, middle, getWidth(), middle, paint);
        for (int i = 0; i < count; i++) {
            // The oldest filled slot is next - count; adding the length keeps the index
            // non-negative before the modulo. For example, next 3 and count 5 start at (3 - 5 + 0
            // + 200) % 200 = 198.
            short sample = samples[(next - count + i + samples.length) % samples.length];
            float half = Math.abs(sample) / 32768f * middle;
            float x = getWidth() - (count - i) * step;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}

/*
 * Draws a full dark grey ring, then an orange arc over it that starts at the top and sweeps the
 * percentage times 3.6 degrees, with an 8 dp stroke.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to the given percentage.
 */
public class CirclePercentView extends View {
    private int percentage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setPercentage(int percentage) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0, then redraws.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the thick line stays inside the view bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(255, 140, 0));
        // -90 degrees is the top; 25 percent sweeps 90 degrees and ends at the right side.
        canvas.drawArc(oval, -90, percentage * 3.6f, false, paint);
    }
}

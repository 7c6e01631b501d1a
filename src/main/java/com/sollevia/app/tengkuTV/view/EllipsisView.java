/*
 * Draws four white filled dots in a row and measures itself to fit them exactly, ignoring the
 * parent's size constraints.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EllipsisView extends View {
    //    画笔
    private Paint paint = new Paint();
    //    圆点半径
    private int radius;
    //    圆点间距
    private int divider;

    public EllipsisView(Context context) {
        this(context, null);
    }

    public EllipsisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        radius = AutoSizeUtils.dp2px(context, 1);
        divider = AutoSizeUtils.dp2px(context, 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
//  指定宽高：四个圆点加三个间距
        setMeasuredDimension(radius * 4 * 2 + divider * 3, radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 4; i++) {
            // The centre of dot i is radius+2*radius*i+divider*i. For dot 3 with r=3 and d=12,
            // that is 3+18+36=57, so its right edge meets the width of 60.
            canvas.drawCircle(radius + (i * 2) * radius + divider * i, radius, radius, paint);
        }
    }
}

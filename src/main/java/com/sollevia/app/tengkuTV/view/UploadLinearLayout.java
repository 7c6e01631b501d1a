/*
 * Draws a rounded panel in a fixed dark color with a small upward-pointing triangle near its
 * top-right corner, like a speech-bubble pointer. The constructor reads the triangle size, its
 * offset from the right edge and the corner radius. onSizeChanged rebuilds the triangle path for
 * the new width. onDraw fills the triangle and then a rounded rectangle that starts where the
 * triangle's base sits, before drawing the children.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sollevia.app.tengkuTV.R;

/**
 * 上传视频的布局
 */
public class UploadLinearLayout extends LinearLayout {
    private Paint paint;
    //三角形的宽
    private float triangleWidth;
    //三角形的高
    private float triangleHeight;
    //三角形距右边的偏移
    private float triangleMargin;
    //圆角半径
    private float radius;
    /**
     * Triangle outline; it depends on the width, so it is rebuilt in onSizeChanged rather than in
     * onDraw.
     */
    private Path mpath;
    public UploadLinearLayout(Context context) {
        this(context, null);
    }

    public UploadLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadLinearLayout);
        triangleWidth = typedArray.getDimension(R.styleable.UploadLinearLayout_upload_triangle_width,context.getResources().getDimension(R.dimen.dp_4));
        triangleHeight = typedArray.getDimension(R.styleable.UploadLinearLayout_upload_triangle_height,context.getResources().getDimension(R.dimen.dp_4));
        triangleMargin = typedArray.getDimension(R.styleable.UploadLinearLayout_upload_triangle_margin,context.getResources().getDimension(R.dimen.dp_4));
        radius = typedArray.getDimension(R.styleable.UploadLinearLayout_upload_radius,context.getResources().getDimension(R.dimen.dp_4));
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.black_3_bg));
        paint.setAntiAlias(true);
        mpath = new Path();
        rect = new RectF();
        // The body starts one triangle-height down, so the triangle's base meets the panel's top
        // edge.
        rect.top = triangleHeight;

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mpath.reset();
        // The base runs along y = triangleHeight and the apex touches y = 0. For example, with
        // w=200, width=8 and margin=8, the base spans x 184 to 192 and the apex is at x 188.
        mpath.moveTo(w-triangleMargin-triangleWidth,triangleHeight);
        mpath.lineTo(w-triangleMargin-triangleWidth/2,0);
        mpath.lineTo(w-triangleMargin,triangleHeight);
        mpath.close();
    }
    /**
     * Reused on every draw; only its top is fixed, and left, right and bottom are reset from the
     * current size in onDraw.
     */
    private RectF rect;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mpath,paint);
        rect.set(0, rect.top, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius,paint);
        // super.onDraw runs after the shapes are painted, so the view's own content draws above
        // the panel.
        super.onDraw(canvas);
    }
}

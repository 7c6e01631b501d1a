/*
 * Draws a "current/total" time label on top of a SeekBar, with the label's x position following
 * the progress. Callers push values through setDuration and the two setCurrent overloads, which
 * store the state and call invalidate. onDraw then formats both times with convertTime and places
 * the text so that it moves across the padded track.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CustomSeekBar extends SeekBar {
    //    文本的边界
    private Rect mProgressTextRect = new Rect();
    //    画笔
    private Paint paint = new Paint();
    //    滑块宽度
    private int mThumbWidth;
    //    当前时间
    private long currentTime;
    //    总时长
    private long mediaDuration;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //  设置画笔内部填充
        paint.setStyle(Paint.Style.FILL);
        //  设置画笔颜色
        paint.setColor(Color.parseColor("#121212"));
        //  设置画笔抗锯齿
        paint.setAntiAlias(true);
        //  设置画笔文字大小
        paint.setTextSize(AutoSizeUtils.sp2px(context,8));
        // The thumb is treated as 56dp wide. Half of it is padded on each side so the text drawn
        // around the thumb fits at both ends.
        mThumbWidth = AutoSizeUtils.dp2px(context,56);
//        设置左右的空余空间
        setPadding(mThumbWidth/2, 0, mThumbWidth/2, 0);
    }

    public void setDuration(long duration) {
        this.mediaDuration = duration;
    }

    public long getDuration() {
        return mediaDuration;
    }

    /**
     * 时间转换
     */
    private String convertTime(long currentTime) {
        // Zero or negative times show 00:00, and minutes never roll over into hours. For example,
        // 125000 ms gives minute 2 and second 5, shown as "02:05", and 3900000 ms gives "65:00".
        if (currentTime > 0) {
            int minute = (int) (currentTime / 1000 / 60);
            int second = (int) ((currentTime - minute * 60 * 1000) / 1000);
            if (minute>9){
                if (second>9){
                    return minute+":"+second;
                }else {
                    return minute+":0"+second;
                }
            }else {
                if (second>9){
                    return "0"+minute+":"+second;
                }else {
                    return "0"+minute+":0"+second;
                }
            }
        } else {
            return "00:00";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String s = convertTime(currentTime) + "/"+convertTime(mediaDuration);
        //    计算文本的长宽
        paint.getTextBounds(s, 0, s.length(), mProgressTextRect);
        float percent = (float) getProgress() / getMax();
        //    文本随进度在滑块范围内居中的偏移量
        float offset = (mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * percent;
        float startPoint = (getWidth() * percent + offset);
        //    文本在竖直方向居中
        canvas.drawText(s, startPoint, getHeight() / 2.0F + mProgressTextRect.height() / 2.0F, paint);
    }

    public void setCurrent(long current) {
        this.currentTime = current;
        // Only redraws the label. Progress is left unchanged, and nothing is drawn until a
        // non-zero duration is known.
        if (mediaDuration != 0) {
            invalidate();
        }
    }

    public void setCurrent(long current, long duration) {
        this.currentTime = current;
        mediaDuration = duration;
        if (mediaDuration!=0) {
            // Progress is current*100/duration. For example, 30000 of 120000 gives 25.
            setProgress((int) (current * 100 / mediaDuration));
            invalidate();
        }
    }
}

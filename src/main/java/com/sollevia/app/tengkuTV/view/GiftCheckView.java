/*
 * A LinearLayout that acts as a checkable cell. Each finger lift flips its checked state before
 * normal touch handling runs. The state is shown by putting a highlight drawable on its first
 * child, or by setting that child to transparent. The child is looked up once inflation finishes,
 * so setChecked before then, or with no LinearLayout first child, changes only the flag.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.sollevia.app.tengkuTV.R;

public class GiftCheckView extends LinearLayout implements Checkable {

    private boolean isChecked;

    private LinearLayout targetView;

    public GiftCheckView(Context context) {
        super(context);
    }

    public GiftCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a LinearLayout in the first slot is used as the highlight target.
        View view = getChildAt(0);
        if (view instanceof LinearLayout) {
            targetView = (LinearLayout) view;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state flips before super.onTouchEvent runs, so a click listener fired by the same
        // ACTION_UP already sees the new state.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggle();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (targetView != null) {
            if (isChecked) {
                targetView.setBackgroundResource(R.drawable.gift_check_bg);
            } else {
                // A fully transparent color clears the highlight.
                targetView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

}

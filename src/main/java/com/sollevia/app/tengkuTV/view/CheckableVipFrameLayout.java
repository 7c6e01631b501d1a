/*
 * Holds a checked flag that starts from the vipChecked XML attribute, or false when it is absent.
 * The flag is fed into the drawable state for the background selector, and each change is reported
 * to an optional listener. A tap goes through performClick, which can only check the card; only a
 * direct setChecked(false) or toggle can uncheck it.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.sollevia.app.tengkuTV.R;

/**
 * A VIP plan card. A tap checks it (a checked card stays checked, like a radio button); its
 * background shows state_checked, and every change of the state is reported to the listener.
 */
public class CheckableVipFrameLayout extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public CheckableVipFrameLayout(Context context) {
        this(context, null);
    }

    public CheckableVipFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableVipFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableVipFrameLayout);
        checked = a.getBoolean(R.styleable.CheckableVipFrameLayout_vipChecked, false);
        // The TypedArray has to be recycled once the attribute has been read.
        a.recycle();
        setClickable(true);
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public boolean performClick() {
        // Checking happens before super.performClick, so any click listener already sees the card
        // as checked.
        if (!checked) {
            setChecked(true);
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Equal values return early, so the listener fires only on a real change, and a listener
        // that sets the same value again does not trigger another call.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for state_checked in the merged array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE_SET);
        return state;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableVipFrameLayout view, boolean isChecked);
    }
}

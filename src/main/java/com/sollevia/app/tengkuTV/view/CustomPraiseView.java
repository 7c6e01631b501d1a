package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.sollevia.app.tengkuTV.R;

/**
 * Like button: a heart, red when checked. Checking is left to the caller (after the server
 * answers), so a tap alone does not change it.
 */
public class CustomPraiseView extends AppCompatImageView implements Checkable {
    private boolean checked;

    public CustomPraiseView(Context context) {
        this(context, null);
    }

    public CustomPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.ic_love);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? R.mipmap.ic_red_love : R.mipmap.ic_love);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}

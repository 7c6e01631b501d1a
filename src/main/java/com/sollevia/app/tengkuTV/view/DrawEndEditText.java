/*
 * Adds no behaviour: each constructor only passes its arguments to AppCompatEditText, so the view
 * acts as a plain EditText that can be named in XML layouts.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the password forms (ChangePasswordActivity).
 */
public class DrawEndEditText extends AppCompatEditText {

    public DrawEndEditText(Context context) {
        super(context);
    }

    public DrawEndEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawEndEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

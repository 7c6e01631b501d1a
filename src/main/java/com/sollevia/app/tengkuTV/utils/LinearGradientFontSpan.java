package com.sollevia.app.tengkuTV.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints the spanned text with a linear gradient from startColor to endColor, left to right
 * (horizontal true) or top to bottom.
 */
public class LinearGradientFontSpan extends CharacterStyle implements UpdateAppearance {
    private final int startColor;
    private final int endColor;
    private final boolean horizontal;

    public LinearGradientFontSpan(int startColor, int endColor, boolean horizontal) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.horizontal = horizontal;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The gradient spans about four characters and repeats mirrored beyond them.
        float height = paint.getTextSize();
        float width = height * 4;
        paint.setShader(new LinearGradient(0, 0, horizontal ? width : 0, horizontal ? 0 : height,
                startColor, endColor, Shader.TileMode.MIRROR));
    }
}

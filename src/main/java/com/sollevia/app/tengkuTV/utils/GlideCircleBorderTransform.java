/*
 * A Glide BitmapTransformation that circle-crops the image and strokes a ring of the given width
 * and colour just inside the circle's edge. equals, hashCode and updateDiskCacheKey all depend on
 * both fields. Glide can then reuse a cached result only for the same width and colour.
 */
package com.sollevia.app.tengkuTV.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Circle crop with a ring around it, for avatars shown with a border.
 */
public class GlideCircleBorderTransform extends BitmapTransformation {
    private static final String ID = "com.sollevia.app.tengkuTV.utils.GlideCircleBorderTransform";
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleBorderTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop returns a bitmap from the pool, so the ring is drawn onto that result and the
        // input is left untouched.
        Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float radius = Math.min(result.getWidth(), result.getHeight()) / 2f;
        // A stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the ring inside the bitmap. For a 100 px result with borderWidth 4, the circle is drawn
        // at radius 48 and the stroke covers 46 to 50.
        new Canvas(result).drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations when matching cached images. Two instances are equal
        // exactly when width and colour match.
        return o instanceof GlideCircleBorderTransform
                && ((GlideCircleBorderTransform) o).borderWidth == borderWidth
                && ((GlideCircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // This mixes the class ID with both fields and stays consistent with equals.
        return ID.hashCode() * 31 * 31 + borderWidth * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The 8 bytes hold the two ints in order. A change in width or colour therefore changes
        // the disk cache key, as well as the ID bytes above.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}

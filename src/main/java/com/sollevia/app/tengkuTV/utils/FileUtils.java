/*
 * Writes a Drawable to a JPEG file at quality 90. A BitmapDrawable's own bitmap is used directly.
 * Any other drawable is first drawn onto a new ARGB_8888 bitmap of its intrinsic size. An
 * IOException is logged and swallowed, so the caller gets no sign of failure.
 */
package com.sollevia.app.tengkuTV.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Writes the drawable as a JPEG to path.
     */
    public static void saveFile(Drawable drawable, String path) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables such as ColorDrawable report -1 for their intrinsic size, and createBitmap
            // throws for sizes below 1. The floor gives them a 1×1 bitmap instead.
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                    Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Setting the bounds to the canvas size is what makes the drawable paint the whole
            // bitmap. Without bounds it would draw nothing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // try-with-resources closes the stream even when compress or opening the file fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The failure is only logged; a missing directory or denied write leaves no file and
            // raises nothing.
            LogUtil.e("saveFile: " + e.getMessage());
        }
    }
}

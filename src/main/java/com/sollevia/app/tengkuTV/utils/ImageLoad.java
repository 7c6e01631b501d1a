package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

/**
 * Html image getter that loads each <img> with Glide. A picture not loaded yet takes an empty box of
 * width x height; when it arrives loadComplete.loadSuccess() is called so the caller parses the
 * HTML again, which then gets the loaded picture scaled to the width.
 */
public class ImageLoad implements Html.ImageGetter {
    private final int width;
    private final int height;
    private final Context context;
    private final Map<String, Drawable> loaded = new HashMap<>();
    private loadComplete loadComplete;

    public ImageLoad(int width, int height, Context context) {
        this.width = width;
        this.height = height;
        this.context = context;
    }

    public void setLoadComplete(loadComplete loadComplete) {
        this.loadComplete = loadComplete;
    }

    @Override
    public Drawable getDrawable(final String source) {
        Drawable drawable = loaded.get(source);
        if (drawable != null) {
            return drawable;
        }
        GlideApp.with(context).load(Util.convertImgPath(source)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                resource.setBounds(0, 0, width, w > 0 && h > 0 ? width * h / w : height);
                loaded.put(source, resource);
                if (loadComplete != null) {
                    loadComplete.loadSuccess();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        ColorDrawable empty = new ColorDrawable(Color.TRANSPARENT);
        empty.setBounds(0, 0, width, height);
        return empty;
    }

    public interface loadComplete {
        void loadSuccess();
    }
}

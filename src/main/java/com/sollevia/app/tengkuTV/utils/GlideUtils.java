package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Starts Glide image loads for a Context, Fragment or View, as Glide.with does.
 */
public class GlideUtils {

    public static GlideRequest<Drawable> getRequest(Context context, String url) {
        return GlideApp.with(context).load(url);
    }

    public static GlideRequest<Drawable> getRequest(Fragment fragment, String url) {
        return GlideApp.with(fragment).load(url);
    }

    public static GlideRequest<Drawable> getRequest(View view, String url) {
        return GlideApp.with(view).load(url);
    }

    /**
     * Shows a drawable resource without disk or memory cache, so an avatar loaded before is not
     * shown again.
     */
    public static void initImageNoCache(Context context, int drawableRes, ImageView imageView) {
        GlideApp.with(context)
                .load(drawableRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .circleCrop()
                .into(imageView);
    }
}

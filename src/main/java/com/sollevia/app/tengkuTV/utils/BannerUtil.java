/*
 * Sets up a Banner whose images are BannerBeans loaded with Glide. initBanner only configures the
 * banner. The caller still supplies the beans through setImages and starts it, and the beans are
 * cast back in displayImage.
 */
package com.sollevia.app.tengkuTV.utils;

import android.content.Context;
import android.widget.ImageView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

/**
 * The banner of the category pages (HomeChildFragment, HomeVipFragment, BookChildFragment): the
 * images are the BannerBeans given to setImages, no titles, auto-play every 1500 ms.
 */
public class BannerUtil {

    public static void initBanner(Banner mBanner) {
        // The style and indicator gravity are raw constants of the banner library and are left as
        // they stand.
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast requires that setImages gets only BannerBeans; any other item throws
                // ClassCastException.
                BannerBean bean = (BannerBean) path;
                GlideUtils.getRequest(imageView, Util.convertImgPath(bean.getB_img()))
                        .placeholder(R.mipmap.img_default)
                        .into(imageView);
            }
        });
        // Null titles leave the banner with no title text.
        mBanner.setBannerTitles(null);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(1500);
        mBanner.setIndicatorGravity(7);
    }
}

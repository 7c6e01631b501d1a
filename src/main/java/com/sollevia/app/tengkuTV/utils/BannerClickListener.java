package com.sollevia.app.tengkuTV.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * Opens the web page of the tapped banner in WebViewActivity. The list must be the one given to
 * Banner.setImages, since positions index it.
 */
public class BannerClickListener implements OnBannerListener {

    private final Activity activity;
    private List<BannerBean> bannerBeans;

    public BannerClickListener(Activity activity) {
        this.activity = activity;
    }

    public void setBannerBeans(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    @Override
    public void OnBannerClick(int position) {
        if (bannerBeans == null || position < 0 || position >= bannerBeans.size()) {
            return;
        }
        String url = bannerBeans.get(position).getB_url();
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent().setClassName(activity, "com.sollevia.app.tengkuTV.module.WebViewActivity")
                    .putExtra("url", url));
        }
    }
}

/*
 * MVP contract for a home tab page keyed by p_id: the presenter loads the banner and
 * recommendations, which reach the view through ShowBanner and showRecommend.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;

import java.util.List;

public class HomeChildContact {

    public interface Presenter {
        void getBanner(int p_id);
        void getRecommend(int p_id);
    }

    public interface View extends BannerContact.View {
        void showRecommend(List<HomeChildRecommendBean> data);
    }
}

package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;

import java.util.List;

public class HomeChildContact {

    public interface Presenter {
        void getBanner(int p_id);
        void getRecommend(int p_id);
    }

    public interface View extends BaseContact.BaseView {
        void ShowBanner(List<BannerBean> data);
        void showRecommend(List<HomeChildRecommendBean> data);
    }
}

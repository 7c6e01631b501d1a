/*
 * MVP contract for one book category page. The presenter fetches the banner, recommendations, "may
 * like" books and the ad by id, and the view receives each answer through its own callback.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.bean.BookSearchBean;

import java.util.List;

public class BookChildContact {

    public interface Presenter {
        void getBanner(int p_id);
        void getRecommend(int p_id);
        void getMayLike(int p_id);
        void getAd(int c_id);
    }

    public interface View extends BannerContact.View, AdContact.View {
        void showRecommend(List<BookSearchBean> data);
        void showMayLike(List<BookSearchBean> data);
    }
}

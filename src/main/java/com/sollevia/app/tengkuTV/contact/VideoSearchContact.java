/*
 * MVP contract for video search, parallel to BookSearchContact. One call yields both the
 * recommended titles and the search ranking, and getVideos returns matches for a type and keyword
 * as home recommendation video items. addSearchNum takes a video id and has no result callback.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.VideoRecmendSeachBean;

import java.util.List;

public class VideoSearchContact {

    public interface Presenter {
        void getVideoRecommend();
        void getVideos(int type, String keyword);
        void addSearchNum(int vm_id);
    }

    public interface View extends BaseContact.BaseView {
        void showVideoRecommend(List<VideoRecmendSeachBean.RecommendVideoBean> list);
        void showVideoOrders(List<VideoRecmendSeachBean.SerachVideoBean> list);
        void showVideos(List<HomeChildRecommendBean.VideoBean> list);
    }
}

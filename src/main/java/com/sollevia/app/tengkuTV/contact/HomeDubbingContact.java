/*
 * Presenter fetches banners and dubbing items for a p_id; the view receives them through
 * ShowBanner and showDubbing.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.HomeDubbingBean;

import java.util.ArrayList;
import java.util.List;

public class HomeDubbingContact {

    public interface Presenter {
        void getBanner(int p_id);
        void getDubbing(int p_id);
    }

    public interface View extends BaseContact.BaseView {
        void ShowBanner(List<BannerBean> data);
        /**
         * Takes an ArrayList, not a List, so callers must pass that concrete type.
         */
        void showDubbing(ArrayList<HomeDubbingBean> data);
    }
}

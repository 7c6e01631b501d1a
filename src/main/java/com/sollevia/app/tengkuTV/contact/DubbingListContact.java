/*
 * Presenter pages dubbing works and handles praise and share by id; the view's praise callbacks
 * take a row position like the presenter's praise methods.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.DubbingListBean;

import java.util.List;

public class DubbingListContact {
    public interface View extends BaseContact.BaseView{
        void praiseSuccess(int position);
        void unPraiseSuccess(int position);
        void showDubbings(List<DubbingListBean> data);
    }

    public interface Presenter{
        void praise(int id,int position);
        void unPraise(int id,int position);
        void share(int id);
        void getDubbing(int page);
    }
}

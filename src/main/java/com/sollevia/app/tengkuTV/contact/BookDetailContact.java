package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;

public class BookDetailContact {

    public interface Presenter {
        void getDetail(int id);
        void getAd(int c_id);
        void collect(int b_id);
        void unCollect(Integer uc_id);
    }

    public interface View extends BaseContact.BaseView {
        void showDetail(BookDetailDataBean data);
        void collectSuccess(Integer uc_id);
        void unCollectSuccess();
        void showAd(AdBean bean);
        void showAdError(String msg);
    }
}

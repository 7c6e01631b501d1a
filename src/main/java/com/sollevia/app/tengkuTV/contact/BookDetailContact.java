/*
 * MVP contract for a book detail screen: load the detail and ad, and collect or uncollect the
 * book. Results arrive through showDetail and the inherited collect and ad callbacks.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;

public class BookDetailContact {

    public interface Presenter {
        void getDetail(int id);
        void getAd(int c_id);
        void collect(int b_id);
        void unCollect(Integer uc_id);
    }

    public interface View extends DetailCollectContact.View, AdContact.View {
        void showDetail(BookDetailDataBean data);
    }
}

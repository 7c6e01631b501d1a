/*
 * MVP contract for book search. getBookRecommend yields both the recommended list and the search
 * ranking, and getBooks returns matches for a type and keyword. addSearchNum takes a book id and
 * has no result callback.
 */
package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.BookRecmendSeachBean;
import com.sollevia.app.tengkuTV.bean.BookSearchBean;

import java.util.List;

public class BookSearchContact {

    public interface Presenter {
        void getBookRecommend();
        void getBooks(int type, String keyword);
        void addSearchNum(int b_id);
    }

    public interface View extends BaseContact.BaseView {
        void showBookRecommend(List<BookRecmendSeachBean.RecommendBookBean> list);
        void showBookOrders(List<BookRecmendSeachBean.SerachBookBean> list);
        void showBooks(List<BookSearchBean> list);
    }
}

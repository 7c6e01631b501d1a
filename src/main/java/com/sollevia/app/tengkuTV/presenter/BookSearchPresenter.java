/*
 * Book search presenter with three independent requests. A recommendation call fills two view
 * lists from one answer. A keyword search works by title language. A click counter posts a
 * result's b_id and shows nothing. Every request is tagged with this presenter and answered
 * asynchronously. The first two report failures to the view through showError, while the counter
 * calls no view method at all.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.BookRecmendSeachBean;
import com.sollevia.app.tengkuTV.bean.BookSearchBean;
import com.sollevia.app.tengkuTV.contact.BookSearchContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

import javax.inject.Inject;

/**
 * Holds no state of its own, so its calls may come in any order and overlap.
 */
public class BookSearchPresenter extends RxPresenter<BookSearchContact.View> implements BookSearchContact.Presenter {
    @Inject
    public BookSearchPresenter() {

    }

    /**
     * One answer carries both lists: the hot books and the search ranking.
     */
    @Override
    public void getBookRecommend() {
        OkGo.<BaseResponse<BookRecmendSeachBean>>post("https://api.videoapp.example/Book/bookSearchRecommend")
                .tag(this)
                .execute(new StatusCallback<BaseResponse<BookRecmendSeachBean>>() {
                    @Override
                    protected void onOk(BaseResponse<BookRecmendSeachBean> body) {
                        // Both lists come from the one result: the hot books go to
                        // showBookRecommend and the ranking (getSerachBook) to showBookOrders, in
                        // that order.
                        view.showBookRecommend(body.getResult().getRecommendBook());
                        view.showBookOrders(body.getResult().getSerachBook());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * type 1 searches the Chinese titles, 2 the Tibetan ones.
     */
    @Override
    public void getBooks(int type, String keyword) {
        // The keyword is sent as given; this method does not filter out an empty string.
        OkGo.<BaseListResponse<BookSearchBean>>post("https://api.videoapp.example/Book/bookSearch")
                .tag(this)
                .params("type", type)
                .params("keyword", keyword)
                .execute(new StatusCallback<BaseListResponse<BookSearchBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<BookSearchBean> body) {
                        view.showBooks(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Counts a click on a result for the ranking; the answer is not shown.
     */
    @Override
    public void addSearchNum(int b_id) {
        OkGo.<BaseResponse<Object>>post("https://api.videoapp.example/Book/addSearchNum")
                .tag(this)
                .params("b_id", b_id)
                .execute(new JsonCallback<BaseResponse<Object>>() {
                    // Uses the plain JsonCallback with an empty onSuccess instead of
                    // StatusCallback, so no onFail is supplied and the view hears nothing either
                    // way.
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {

                    }
                });
    }
}

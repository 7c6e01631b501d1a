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
                .execute(new JsonCallback<BaseResponse<BookRecmendSeachBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BookRecmendSeachBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showBookRecommend(response.body().getResult().getRecommendBook());
                            view.showBookOrders(response.body().getResult().getSerachBook());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BookRecmendSeachBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    /**
     * type 1 searches the Chinese titles, 2 the Tibetan ones.
     */
    @Override
    public void getBooks(int type, String keyword) {
        OkGo.<BaseListResponse<BookSearchBean>>post("https://api.videoapp.example/Book/bookSearch")
                .tag(this)
                .params("type", type)
                .params("keyword", keyword)
                .execute(new JsonCallback<BaseListResponse<BookSearchBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<BookSearchBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showBooks(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<BookSearchBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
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
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {

                    }
                });
    }
}

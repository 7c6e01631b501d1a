/*
 * Presenter for one book category page. The banner comes from BannerPresenter with this class's
 * banner address. Each other method posts the given id to its own address and hands the list or ad
 * to the view. Failures of the recommend and may-like lists both go to showError, so the view
 * cannot tell which of them failed. The requests are independent of each other, and their answers
 * arrive in whatever order the server returns them.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.BookSearchBean;
import com.sollevia.app.tengkuTV.contact.BookChildContact;

import javax.inject.Inject;

/**
 * One book category page: banner (BannerPresenter), recommended books, "may like" books and the ad
 * box, each asked for with the category's vt_id.
 */
public class BookChildPresenter extends BannerPresenter<BookChildContact.View> implements BookChildContact.Presenter {
    /**
     * Injected constructor; it fixes the address that BannerPresenter's getBanner posts to.
     */
    @Inject
    public BookChildPresenter() {
        super("https://api.videoapp.example/Book/bookBanner");
    }

    @Override
    public void getRecommend(int p_id) {
        // Tagging each request with this presenter groups all of them under one OkGo tag, by which
        // they can be cancelled together.
        OkGo.<BaseListResponse<BookSearchBean>>post("https://api.videoapp.example/Book/recommendBook")
                .tag(this)
                .params("p_id", p_id)
                .execute(new StatusCallback<BaseListResponse<BookSearchBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<BookSearchBean> body) {
                        view.showRecommend(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void getMayLike(int p_id) {
        OkGo.<BaseListResponse<BookSearchBean>>post("https://api.videoapp.example/Book/mayLikeBook")
                .tag(this)
                .params("p_id", p_id)
                .execute(new StatusCallback<BaseListResponse<BookSearchBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<BookSearchBean> body) {
                        view.showMayLike(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void getAd(int c_id) {
        // The same ad request BookDetailPresenter makes, through the shared AdRequests helper with
        // the book ad address.
        AdRequests.getAd(this, "https://api.videoapp.example/Book/bookAd", c_id, view);
    }
}

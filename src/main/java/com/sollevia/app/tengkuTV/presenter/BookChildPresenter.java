package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BookSearchBean;
import com.sollevia.app.tengkuTV.contact.BookChildContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

import javax.inject.Inject;

/**
 * One book category page: banner (BannerPresenter), recommended books, "may like" books and the ad
 * box, each asked for with the category's vt_id.
 */
public class BookChildPresenter extends BannerPresenter<BookChildContact.View> implements BookChildContact.Presenter {
    @Inject
    public BookChildPresenter() {
        super("https://api.videoapp.example/Book/bookBanner");
    }

    @Override
    public void getRecommend(int p_id) {
        OkGo.<BaseListResponse<BookSearchBean>>post("https://api.videoapp.example/Book/recommendBook")
                .tag(this)
                .params("p_id", p_id)
                .execute(new JsonCallback<BaseListResponse<BookSearchBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<BookSearchBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showRecommend(response.body().getResult());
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

    @Override
    public void getMayLike(int p_id) {
        OkGo.<BaseListResponse<BookSearchBean>>post("https://api.videoapp.example/Book/mayLikeBook")
                .tag(this)
                .params("p_id", p_id)
                .execute(new JsonCallback<BaseListResponse<BookSearchBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<BookSearchBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showMayLike(response.body().getResult());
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

    @Override
    public void getAd(int c_id) {
        OkGo.<BaseResponse<AdBean>>post("https://api.videoapp.example/Book/bookAd")
                .tag(this)
                .params("c_id", c_id)
                .execute(new JsonCallback<BaseResponse<AdBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<AdBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showAd(response.body().getResult());
                        } else {
                            view.showAdError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<AdBean>> response) {
                        super.onError(response);
                        view.showAdError(handleError(response.getException()));
                    }
                });
    }
}

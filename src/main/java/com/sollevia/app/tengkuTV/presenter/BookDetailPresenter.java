package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.contact.BookDetailContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

/**
 * Book detail: the detail with its chapters, the audio ad of the book's category, collecting.
 */
public class BookDetailPresenter extends RxPresenter<BookDetailContact.View> implements BookDetailContact.Presenter {
    @Inject
    public BookDetailPresenter() {

    }

    private String getToken() {
        return PreferenceManager.getInstance().getLogin() == null ? "" : PreferenceManager.getInstance().getLogin().getToken();
    }

    /**
     * With a login the token goes along, so the answer tells whether this user collected the book.
     * Once the detail is shown, the audio ad of the book's category is asked for.
     */
    @Override
    public void getDetail(int id) {
        PostRequest<BaseResponse<BookDetailDataBean>> post = OkGo.<BaseResponse<BookDetailDataBean>>post("https://api.videoapp.example/Book/bookDetail")
                .tag(this)
                .params("b_id", id);
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("token", getToken());
        }
        post.execute(new JsonCallback<BaseResponse<BookDetailDataBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BookDetailDataBean>> response) {
                if (response.body().getStatus() == 0) {
                    view.showDetail(response.body().getResult());
                    getAd(response.body().getResult().getVt_id_one());
                } else {
                    view.showError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<BookDetailDataBean>> response) {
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

    @Override
    public void collect(int b_id) {
        OkGo.<BaseResponse<Integer>>post("https://api.videoapp.example/Book/bookCollect")
                .tag(this)
                .params("token", getToken())
                .params("b_id", b_id)
                .execute(new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        if (response.body().getStatus() == 0) {
                            view.collectSuccess(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Integer>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void unCollect(Integer uc_id) {
        OkGo.<BaseResponse<Object>>post("https://api.videoapp.example/Book/bookUnCollect")
                .tag(this)
                .params("token", getToken())
                .params("uc_id", uc_id)
                .execute(new JsonCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {
                        if (response.body().getStatus() == 0) {
                            view.unCollectSuccess();
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Object>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }
}

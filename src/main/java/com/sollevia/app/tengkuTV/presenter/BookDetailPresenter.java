package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.contact.BookDetailContact;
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
        post.execute(new StatusCallback<BaseResponse<BookDetailDataBean>>() {
            @Override
            protected void onOk(BaseResponse<BookDetailDataBean> body) {
                view.showDetail(body.getResult());
                getAd(body.getResult().getVt_id_one());
            }

            @Override
            protected void onFail(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void getAd(int c_id) {
        AdRequests.getAd(this, "https://api.videoapp.example/Book/bookAd", c_id, view);
    }

    @Override
    public void collect(int b_id) {
        DetailCollectRequests.collect(this, "https://api.videoapp.example/Book/bookCollect", getToken(), "b_id", b_id, view);
    }

    @Override
    public void unCollect(Integer uc_id) {
        DetailCollectRequests.unCollect(this, "https://api.videoapp.example/Book/bookUnCollect", getToken(), uc_id, view);
    }
}

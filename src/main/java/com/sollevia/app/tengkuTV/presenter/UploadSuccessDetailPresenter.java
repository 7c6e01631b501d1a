/*
 * Loads the details of one uploaded user work for its view. getDetail posts the work id, and also
 * the logged-in user's id when a login is stored. The JSON callback sends a status-0 result to
 * showDetail, and sends any other status, or a failed request, to showError.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.DubbingBean;
import com.sollevia.app.tengkuTV.contact.UploadSuccessDetailContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import java.util.Objects;

import javax.inject.Inject;

public class UploadSuccessDetailPresenter extends RxPresenter<UploadSuccessDetailContact.View> implements UploadSuccessDetailContact.Presenter {

    @Inject
    public UploadSuccessDetailPresenter() {

    }

    @Override
    public void getDetail(int uwId) {

        // Tagging the request with this presenter lets OkGo cancel the request by that tag.
        PostRequest<BaseResponse<DubbingBean>> post = OkGo.<BaseResponse<DubbingBean>>post("https://api.videoapp.example/Dubbing/userWorksDetail")
                .tag(this)
                .params("uw_id", uwId);
        // u_id is added only when a login is stored, so the detail request still goes out without
        // it when no user is logged in.
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("u_id", Objects.requireNonNull(PreferenceManager.getInstance().getLogin()).getU_id());
        }

        post.execute(new JsonCallback<BaseResponse<DubbingBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DubbingBean>> response) {
                super.onSuccess(response);
                // Status 0 is the only success value; any other status shows the server's msg
                // instead of the result.
                if (response.body().getStatus() == 0) {
                    view.showDetail(response.body().getResult());
                } else {
                    view.showError(response.body().getMsg());

                }

            }

            @Override
            public void onError(Response<BaseResponse<DubbingBean>> response) {
                super.onError(response);
                // handleError turns the exception into the text passed to the view.
                view.showError(handleError(response.getException()));
            }
        });
    }

}

/*
 * Backs the search screen with three requests. getVideoRecommend fills both the hot list and the
 * ranking from one answer. getVideos runs a keyword search in one language. addSearchNum reports a
 * tapped result. The first two answer through StatusCallback and send failures to showError. The
 * third uses a bare JsonCallback, so its answer is dropped.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.VideoRecmendSeachBean;
import com.sollevia.app.tengkuTV.contact.VideoSearchContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;

import javax.inject.Inject;

public class VideoSearchPresenter extends RxPresenter<VideoSearchContact.View> implements VideoSearchContact.Presenter {
    @Inject
    public VideoSearchPresenter() {

    }

    /**
     * One answer carries both lists: the hot videos and the search ranking.
     */
    @Override
    public void getVideoRecommend() {
        OkGo.<BaseResponse<VideoRecmendSeachBean>>post("https://api.videoapp.example/Homepage/videoSearchRecommend")
                .tag(this)
                .execute(new StatusCallback<BaseResponse<VideoRecmendSeachBean>>() {
                    @Override
                    protected void onOk(BaseResponse<VideoRecmendSeachBean> body) {
                        // Both lists come from the same getResult, so the hot list and the ranking
                        // are always shown together. The second list comes from getSerachVideo.
                        view.showVideoRecommend(body.getResult().getRecommendVideo());
                        view.showVideoOrders(body.getResult().getSerachVideo());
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
    public void getVideos(int type, String keyword) {
        // The keyword is sent as typed, and the result list goes to showVideos.
        OkGo.<BaseListResponse<HomeChildRecommendBean.VideoBean>>post("https://api.videoapp.example/Homepage/videoSearch")
                .tag(this)
                .params("type", type)
                .params("keyword", keyword)
                .execute(new StatusCallback<BaseListResponse<HomeChildRecommendBean.VideoBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<HomeChildRecommendBean.VideoBean> body) {
                        view.showVideos(body.getResult());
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
    public void addSearchNum(int vm_id) {
        OkGo.<BaseResponse<Object>>post("https://api.videoapp.example/Homepage/addSearchNum")
                .tag(this)
                .params("vm_id", vm_id)
                .execute(new JsonCallback<BaseResponse<Object>>() {
                    // The empty onSuccess ignores the status. This class also has no onError
                    // override, so a failed count never reaches the view.
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {

                    }
                });
    }
}

/*
 * Backs the movie detail screen: the ad, the detail, recommendations, buying a paid movie and
 * collecting. The detail, recommendation and order requests answer through StatusCallback, and any
 * failure goes to view.showError. The ad and collecting are delegated to the shared AdRequests and
 * DetailCollectRequests helpers, which get this presenter and the view. createOrder's request is
 * sent by sendOrder, and the order is then paid through the Homepage pay-info addresses given to
 * super.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;
import com.sollevia.app.tengkuTV.contact.VideoDetailContact;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

/**
 * Movie and series detail: the ad, the detail, recommendations, buying a paid movie (paid with
 * PayPresenter) and collecting. The attached view is the detail activity.
 */
public class VideoDetailPresenter extends PayPresenter<VideoDetailContact.View> implements VideoDetailContact.Presenter {
    @Inject
    public VideoDetailPresenter() {
        // PayPresenter posts the pay-info requests for movie orders to these addresses.
        super("https://api.videoapp.example/Homepage/wxPayInfo", "https://api.videoapp.example/Homepage/aliPayInfo");
    }

    @Override
    public void getAd(int c_id) {
        // The ad for category c_id is fetched by the shared helper, which reports to this view
        // itself.
        AdRequests.getAd(this, "https://api.videoapp.example/Homepage/videoAd", c_id, view);
    }

    /**
     * With a login the token goes along, so the answer tells whether this user collected or bought
     * the video.
     */
    @Override
    public void getDetail(int vm_id) {
        PostRequest<BaseResponse<VideoDetailBean>> post = OkGo.<BaseResponse<VideoDetailBean>>post("https://api.videoapp.example/Homepage/videoDetail")
                .tag(this)
                .params("vm_id", vm_id);
        if (PreferenceManager.getInstance().getLogin() != null) {
            post.params("token", getToken());
        }
        // The token is added before execute, so it is part of this request. A guest's detail
        // request carries only vm_id.
        post.execute(new StatusCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            protected void onOk(BaseResponse<VideoDetailBean> body) {
                view.showDetail(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void getRecommend(int c_id) {
        // Recommendations are chosen by category c_id, not by the movie id.
        OkGo.<BaseListResponse<HomeChildRecommendBean.VideoBean>>post("https://api.videoapp.example/Homepage/recommendVideo")
                .tag(this)
                .params("c_id", c_id)
                .execute(new StatusCallback<BaseListResponse<HomeChildRecommendBean.VideoBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<HomeChildRecommendBean.VideoBean> body) {
                        view.showRecommend(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void createOrder(String price, int vm_id) {
        // Here the order names the movie by vm_id, while RechargeVipPresenter names a type and
        // value. sendOrder sends it, and the resulting OrderBean goes to showOrder.
        sendOrder(OkGo.<BaseResponse<OrderBean>>post("https://api.videoapp.example/Homepage/videoOrder")
                .tag(this)
                .params("token", getToken())
                .params("price", price)
                .params("vm_id", vm_id));
    }

    @Override
    public void collect(int vm_id) {
        // The parameter name "vm_id" is passed to the shared helper together with its value.
        DetailCollectRequests.collect(this, "https://api.videoapp.example/Homepage/videoCollect", getToken(), "vm_id", vm_id, view);
    }

    @Override
    public void unCollect(Integer uc_id) {
        // Uncollecting takes the collect record's uc_id rather than the movie's vm_id.
        DetailCollectRequests.unCollect(this, "https://api.videoapp.example/Homepage/videoUnCollect", getToken(), uc_id, view);
    }
}

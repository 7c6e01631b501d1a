package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;
import com.sollevia.app.tengkuTV.contact.VideoDetailContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

/**
 * Movie and series detail: the ad, the detail, recommendations, buying a paid movie (paid with
 * PayPresenter) and collecting. The attached view is the detail activity.
 */
public class VideoDetailPresenter extends PayPresenter<VideoDetailContact.View> implements VideoDetailContact.Presenter {
    @Inject
    public VideoDetailPresenter() {
        super("https://api.videoapp.example/Homepage/wxPayInfo", "https://api.videoapp.example/Homepage/aliPayInfo");
    }

    @Override
    public void getAd(int c_id) {
        OkGo.<BaseResponse<AdBean>>post("https://api.videoapp.example/Homepage/videoAd")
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
        post.execute(new JsonCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VideoDetailBean>> response) {
                if (response.body().getStatus() == 0) {
                    view.showDetail(response.body().getResult());
                } else {
                    view.showError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<VideoDetailBean>> response) {
                super.onError(response);
                view.showError(handleError(response.getException()));
            }
        });
    }

    @Override
    public void getRecommend(int c_id) {
        OkGo.<BaseListResponse<HomeChildRecommendBean.VideoBean>>post("https://api.videoapp.example/Homepage/recommendVideo")
                .tag(this)
                .params("c_id", c_id)
                .execute(new JsonCallback<BaseListResponse<HomeChildRecommendBean.VideoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HomeChildRecommendBean.VideoBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showRecommend(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<HomeChildRecommendBean.VideoBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void createOrder(String price, int vm_id) {
        sendOrder(OkGo.<BaseResponse<OrderBean>>post("https://api.videoapp.example/Homepage/videoOrder")
                .tag(this)
                .params("token", getToken())
                .params("price", price)
                .params("vm_id", vm_id));
    }

    @Override
    public void collect(int vm_id) {
        OkGo.<BaseResponse<Integer>>post("https://api.videoapp.example/Homepage/videoCollect")
                .tag(this)
                .params("token", getToken())
                .params("vm_id", vm_id)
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
        OkGo.<BaseResponse<Object>>post("https://api.videoapp.example/Homepage/videoUnCollect")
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

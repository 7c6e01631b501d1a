package com.sollevia.app.tengkuTV.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;
import com.sollevia.app.tengkuTV.contact.VideoDetailContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import javax.inject.Inject;

/**
 * Movie and series detail: the ad, the detail, recommendations, buying a paid movie and collecting.
 * The attached view is the detail activity, which the payment SDKs need.
 */
public class VideoDetailPresenter extends RxPresenter<VideoDetailContact.View> implements VideoDetailContact.Presenter {
    @Inject
    public VideoDetailPresenter() {

    }

    private String getToken() {
        return PreferenceManager.getInstance().getLogin() == null ? "" : PreferenceManager.getInstance().getLogin().getToken();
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
        OkGo.<BaseResponse<OrderBean>>post("https://api.videoapp.example/Homepage/videoOrder")
                .tag(this)
                .params("token", getToken())
                .params("price", price)
                .params("vm_id", vm_id)
                .execute(new JsonCallback<BaseResponse<OrderBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showOrder(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<OrderBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    /**
     * Gets the WeChat Pay request for the order and hands it to WeChat. The result comes back
     * through the WeChat pay entry screen as a BuyEvnet; without WeChat on the device it is unpaid.
     */
    @Override
    public void weChatPayInfo(String order_no, String price) {
        OkGo.<BaseResponse<Map<String, String>>>post("https://api.videoapp.example/Homepage/wxPayInfo")
                .tag(this)
                .params("token", getToken())
                .params("order_no", order_no)
                .params("price", price)
                .execute(new JsonCallback<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Map<String, String>>> response) {
                        if (response.body().getStatus() == 0) {
                            Map<String, String> result = response.body().getResult();
                            IWXAPI api = WXAPIFactory.createWXAPI((Activity) view, result.get("appid"));
                            if (!api.isWXAppInstalled()) {
                                view.showPayResult(false);
                                return;
                            }
                            PayReq req = new PayReq();
                            req.appId = result.get("appid");
                            req.partnerId = result.get("partnerid");
                            req.prepayId = result.get("prepayid");
                            req.packageValue = result.get("package");
                            req.nonceStr = result.get("noncestr");
                            req.timeStamp = result.get("timestamp");
                            req.sign = result.get("sign");
                            api.sendReq(req);
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Map<String, String>>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    /**
     * Gets the signed Alipay order string for the order.
     */
    @Override
    public void AliPayInfo(String order_no, String price) {
        OkGo.<BaseResponse<String>>post("https://api.videoapp.example/Homepage/aliPayInfo")
                .tag(this)
                .params("token", getToken())
                .params("order_no", order_no)
                .params("price", price)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (response.body().getStatus() == 0) {
                            view.aliPay(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    /**
     * Alipay's pay call blocks, so it runs on its own thread; its result map goes to the handler.
     */
    @Override
    public void aliPay(final Handler handler, final String orderInfo) {
        final Activity activity = (Activity) view;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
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

package com.sollevia.app.tengkuTV.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.RechargeGifBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.VipBean;
import com.sollevia.app.tengkuTV.contact.RechargeVipContact;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import javax.inject.Inject;

/**
 * VIP plans, coin packages, the user's VIP state and balance, and paying an order (type 1 VIP,
 * type 2 coins) with WeChat Pay or Alipay. The attached view is VIPActivity, RechargeGifActivity or
 * VIPFragment; the payment SDKs get its activity.
 */
public class RechargeVipPresenter extends RxPresenter<RechargeVipContact.View> implements RechargeVipContact.Presenter {
    @Inject
    public RechargeVipPresenter() {

    }

    private String getToken() {
        return PreferenceManager.getInstance().getLogin() == null ? "" : PreferenceManager.getInstance().getLogin().getToken();
    }

    private Activity getActivity() {
        return view instanceof Fragment ? ((Fragment) view).getActivity() : (Activity) view;
    }

    @Override
    public void getVipBeans() {
        OkGo.<BaseListResponse<VipBean>>post("https://api.streaming-host.example/Vip/vipLists")
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<VipBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<VipBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showVipBeans(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<VipBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void getRecharges() {
        OkGo.<BaseListResponse<RechargeGifBean>>post("https://api.streaming-host.example/Vip/rechargeLists")
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<RechargeGifBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<RechargeGifBean>> response) {
                        if (response.body().getStatus() == 0) {
                            view.showRechargeBeans(response.body().getResult());
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<RechargeGifBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    /**
     * The stored login takes the fresh VIP state and balance, so the screens that read it (open_vip,
     * the movie detail screens) see a bought membership.
     */
    @Override
    public void getUserInfo() {
        OkGo.<BaseResponse<UserInfoBean>>post("https://api.streaming-host.example/User/userMes")
                .tag(this)
                .params("token", getToken())
                .execute(new JsonCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserInfoBean>> response) {
                        if (response.body().getStatus() == 0) {
                            UserInfoBean body = response.body().getResult();
                            LoginBean user = PreferenceManager.getInstance().getLogin();
                            if (user != null) {
                                user.setU_vip_status(body.getU_vip_status());
                                user.setU_vip_expire(body.getU_vip_expire());
                                user.setU_vip_grade(body.getU_vip_grade());
                                user.setU_gold(body.getU_gold());
                                PreferenceManager.getInstance().setLogin(user);
                            }
                            view.showUserInfo(body);
                        } else {
                            view.showError(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserInfoBean>> response) {
                        super.onError(response);
                        view.showError(handleError(response.getException()));
                    }
                });
    }

    /**
     * type 1 buys VIP (value = plan 1 month, 2 quarter, 3 year), type 2 buys coins (value = coins).
     */
    @Override
    public void createOrder(String price, int type, int value) {
        OkGo.<BaseResponse<OrderBean>>post("https://api.streaming-host.example/Vip/createOrder")
                .tag(this)
                .params("token", getToken())
                .params("price", price)
                .params("type", type)
                .params("value", value)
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
     * through the WeChat pay entry screen; without WeChat on the device it is unpaid.
     */
    @Override
    public void weChatPayInfo(String order_no, String price) {
        OkGo.<BaseResponse<Map<String, String>>>post("https://api.streaming-host.example/Vip/wxPayInfo")
                .tag(this)
                .params("token", getToken())
                .params("order_no", order_no)
                .params("price", price)
                .execute(new JsonCallback<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Map<String, String>>> response) {
                        if (response.body().getStatus() == 0) {
                            Map<String, String> result = response.body().getResult();
                            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), result.get("appid"));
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
        OkGo.<BaseResponse<String>>post("https://api.streaming-host.example/Vip/aliPayInfo")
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
        final Activity activity = getActivity();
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
}

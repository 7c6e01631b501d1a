package com.sollevia.app.tengkuTV.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.base.RxPresenter;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.contact.PayContact;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Creating an order and paying it with WeChat Pay or Alipay, shared by RechargeVipPresenter and
 * VideoDetailPresenter; each sends its own order request and names its own pay-info addresses. The attached view is an activity or
 * a fragment; the payment SDKs get its activity.
 */
public class PayPresenter<V extends PayContact.View> extends RxPresenter<V> {
    private final String wxPayInfoUrl;
    private final String aliPayInfoUrl;

    protected PayPresenter(String wxPayInfoUrl, String aliPayInfoUrl) {
        this.wxPayInfoUrl = wxPayInfoUrl;
        this.aliPayInfoUrl = aliPayInfoUrl;
    }

    protected String getToken() {
        return PreferenceManager.getInstance().getLogin() == null ? "" : PreferenceManager.getInstance().getLogin().getToken();
    }

    private Activity getActivity() {
        return view instanceof Fragment ? ((Fragment) view).getActivity() : (Activity) view;
    }

    /**
     * Sends the request that creates an order; the order goes to showOrder, to be paid with
     * weChatPayInfo or AliPayInfo.
     */
    protected void sendOrder(PostRequest<BaseResponse<OrderBean>> request) {
        request.execute(new StatusCallback<BaseResponse<OrderBean>>() {
            @Override
            protected void onOk(BaseResponse<OrderBean> body) {
                view.showOrder(body.getResult());
            }

            @Override
            protected void onFail(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Gets the WeChat Pay request for the order and hands it to WeChat. The result comes back
     * through the WeChat pay entry screen (for a bought movie as a BuyEvnet); without WeChat on the
     * device it is unpaid.
     */
    public void weChatPayInfo(String order_no, String price) {
        OkGo.<BaseResponse<Map<String, String>>>post(wxPayInfoUrl)
                .tag(this)
                .params("token", getToken())
                .params("order_no", order_no)
                .params("price", price)
                .execute(new StatusCallback<BaseResponse<Map<String, String>>>() {
                    @Override
                    protected void onOk(BaseResponse<Map<String, String>> body) {
                        Map<String, String> result = body.getResult();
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
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Gets the signed Alipay order string for the order.
     */
    public void AliPayInfo(String order_no, String price) {
        OkGo.<BaseResponse<String>>post(aliPayInfoUrl)
                .tag(this)
                .params("token", getToken())
                .params("order_no", order_no)
                .params("price", price)
                .execute(new StatusCallback<BaseResponse<String>>() {
                    @Override
                    protected void onOk(BaseResponse<String> body) {
                        view.aliPay(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * Alipay's pay call blocks, so it runs on its own thread; its result map goes to the handler.
     */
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

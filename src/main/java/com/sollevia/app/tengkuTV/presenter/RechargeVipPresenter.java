/*
 * Loads the VIP plans and coin packages, refreshes the user's VIP state and balance, and creates
 * VIP or coin orders. Every request is tagged with this presenter and answers through
 * StatusCallback, so a nonzero status or a failed request ends in view.showError. An order built
 * in createOrder is sent by the inherited sendOrder, and the OrderBean it gets reaches showOrder.
 * The view then pays that order through weChatPayInfo or AliPayInfo, which post to the two Vip
 * addresses passed to super.
 */
package com.sollevia.app.tengkuTV.presenter;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.RechargeGifBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.VipBean;
import com.sollevia.app.tengkuTV.contact.RechargeVipContact;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import javax.inject.Inject;

/**
 * VIP plans, coin packages, the user's VIP state and balance, and paying an order (type 1 VIP,
 * type 2 coins) with WeChat Pay or Alipay (PayPresenter). The attached view is VIPActivity,
 * RechargeGifActivity or VIPFragment.
 */
public class RechargeVipPresenter extends PayPresenter<RechargeVipContact.View> implements RechargeVipContact.Presenter {
    @Inject
    public RechargeVipPresenter() {
        // These two addresses are kept by PayPresenter for weChatPayInfo and AliPayInfo. Orders
        // from this presenter are therefore paid through the Vip endpoints, not the Homepage ones
        // VideoDetailPresenter passes.
        super("https://api.streaming-host.example/Vip/wxPayInfo", "https://api.streaming-host.example/Vip/aliPayInfo");
    }

    @Override
    public void getVipBeans() {
        // No token or params are sent, and the list is handed to the view as the server returns
        // it.
        OkGo.<BaseListResponse<VipBean>>post("https://api.streaming-host.example/Vip/vipLists")
                .tag(this)
                .execute(new StatusCallback<BaseListResponse<VipBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<VipBean> body) {
                        view.showVipBeans(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    @Override
    public void getRecharges() {
        OkGo.<BaseListResponse<RechargeGifBean>>post("https://api.streaming-host.example/Vip/rechargeLists")
                .tag(this)
                .execute(new StatusCallback<BaseListResponse<RechargeGifBean>>() {
                    @Override
                    protected void onOk(BaseListResponse<RechargeGifBean> body) {
                        view.showRechargeBeans(body.getResult());
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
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
                .execute(new StatusCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    protected void onOk(BaseResponse<UserInfoBean> answer) {
                        UserInfoBean body = answer.getResult();
                        // Only four fields are copied into the stored login. With no login stored,
                        // nothing is saved, but the view still gets the answer.
                        LoginBean user = PreferenceManager.getInstance().getLogin();
                        if (user != null) {
                            user.setU_vip_status(body.getU_vip_status());
                            user.setU_vip_expire(body.getU_vip_expire());
                            user.setU_vip_grade(body.getU_vip_grade());
                            user.setU_gold(body.getU_gold());
                            // The changed fields are stored by writing the bean back through
                            // setLogin.
                            PreferenceManager.getInstance().setLogin(user);
                        }
                        view.showUserInfo(body);
                    }

                    @Override
                    protected void onFail(String msg) {
                        view.showError(msg);
                    }
                });
    }

    /**
     * type 1 buys VIP (value = plan 1 month, 2 quarter, 3 year), type 2 buys coins (value = coins).
     */
    @Override
    public void createOrder(String price, int type, int value) {
        // The request is only built here; sendOrder executes it. For example, a quarter plan is
        // type 1 with value 2, and 500 coins is type 2 with value 500. In both cases price is
        // passed on as the view's string.
        sendOrder(OkGo.<BaseResponse<OrderBean>>post("https://api.streaming-host.example/Vip/createOrder")
                .tag(this)
                .params("token", getToken())
                .params("price", price)
                .params("type", type)
                .params("value", value));
    }
}

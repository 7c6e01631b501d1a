/*
 * MVP contract for the recharge and VIP screen. It loads the VIP options, recharge options and
 * user info, then creates an order and fetches WeChat or Alipay pay info for it. Order and pay
 * results reach the view through the PayContact callbacks, and aliPay takes a Handler together
 * with the order info string.
 */
package com.sollevia.app.tengkuTV.contact;

import android.os.Handler;

import com.sollevia.app.tengkuTV.bean.RechargeGifBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.VipBean;

import java.util.List;

public class RechargeVipContact {

    public interface Presenter {
        void getVipBeans();
        void getRecharges();
        void getUserInfo();
        void createOrder(String price, int type, int value);
        void weChatPayInfo(String order_no, String price);
        void AliPayInfo(String order_no, String price);
        void aliPay(Handler handler, String orderInfo);
    }

    public interface View extends PayContact.View {
        void showVipBeans(List<VipBean> vipBeans);
        void showRechargeBeans(List<RechargeGifBean> list);
        void showUserInfo(UserInfoBean bean);
    }
}

package com.sollevia.app.tengkuTV.contact;

import com.sollevia.app.tengkuTV.base.BaseContact;
import com.sollevia.app.tengkuTV.bean.OrderBean;

/**
 * What a screen that creates an order and pays it with WeChat Pay or Alipay shows;
 * RechargeVipContact and VideoDetailContact views extend it.
 */
public class PayContact {

    public interface View extends BaseContact.BaseView {
        void showOrder(OrderBean bean);
        void showPayResult(boolean isSuccess);
        void aliPay(String orderInfo);
    }
}

/*
 * Lets the user pick a recharge package, pay for it and see the coin balance. The injected
 * presenter is attached in initView, loads the packages in initData and refreshes the balance on
 * each resume. Its callbacks then feed the list, the balance and the payment steps. Payment runs
 * in this order: an item click sets checkPosition, submit opens PayPop, pay stores payType and
 * creates an order, showOrder requests pay info by payType, and aliPay passes a PayHandler whose
 * message reports the result. loadingDialog, shown in pay, is dismissed by showOrder,
 * showPayResult, showError or the handler.
 */
package com.sollevia.app.tengkuTV.module.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.PayResult;
import com.sollevia.app.tengkuTV.bean.RechargeGifBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.VipBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.RechargeVipContact;
import com.sollevia.app.tengkuTV.module.WebViewActivity;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;
import com.sollevia.app.tengkuTV.utils.GiftItemDecoration;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.LoadingDialog;
import com.sollevia.app.tengkuTV.view.PayPop;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RechargeGifActivity extends BaseActivity implements RechargeVipContact.View {
    @Inject
    RechargeVipPresenter presenter;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * -1 means nothing is selected. Submit refuses while it is -1, so pay can read the item at
     * this index.
     */
    private int checkPosition=-1;
    private PayPop payPop;
    private PayHandler payHandler;
    private LoadingDialog loadingDialog;
    /**
     * Set by PayPop's callback: 0 sends showOrder to weChatPayInfo, and any other value to
     * AliPayInfo.
     */
    private int payType;
    private BaseQuickAdapter<RechargeGifBean, BaseViewHolder> rechargeGifAdapter;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        presenter.getRecharges();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched only with a login, and again on every resume, such as after
        // coming back from a payment.
        if (PreferenceManager.getInstance().getLogin() != null) {

            presenter.getUserInfo();
        }
    }
    @Override
    protected void setStatusBar() {
        // The theme picks the status bar colour.
        if (PreferenceManager.getInstance().isDefaultTheme()) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_3_bg));
        } else {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#172233"));
        }
    }
    @Override
    protected void initView() {
        presenter.attachView(this);
        // recharge_tip takes one string argument; it shows 0.00 until a package is chosen.
        submit.setText(String.format(getString(R.string.recharge_tip), "0.00"));

        rechargeGifAdapter = new BaseQuickAdapter<RechargeGifBean, BaseViewHolder>(R.layout.item_recharge_gif) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeGifBean item) {
                // The checked background is decided on every bind by comparing this item's index
                // with checkPosition.
                boolean checked=rechargeGifAdapter.getData().indexOf(item)==checkPosition;
                helper.setBackgroundRes(R.id.item_recharge_gif,checked?R.drawable.recharge_gift_checked_bg:R.drawable.recharge_gift_unchecked_bg)
                        .setText(R.id.coin, String.valueOf(item.getRm_gold()))
                        .setText(R.id.money, item.getRm_money());
            }
        };
        rechargeGifAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the selected item again does nothing. Otherwise both the old and the
                // new row are rebound, so exactly one shows the checked background; moving from 0
                // to 2 rebinds rows 0 and 2.
                if (checkPosition!=position){
                    int oldPosition=checkPosition;
                    checkPosition=position;
                    rechargeGifAdapter.notifyItemChanged(oldPosition,"");
                    rechargeGifAdapter.notifyItemChanged(checkPosition,"");
                    // The submit label then shows the chosen package's price.
                    submit.setText(String.format(getString(R.string.recharge_tip),rechargeGifAdapter.getItem(checkPosition).getRm_money()));
                }
            }
        });
        recyclerview.addItemDecoration(new GiftItemDecoration(this));
        recyclerview.setAdapter(rechargeGifAdapter);
        loadingDialog = new LoadingDialog(this);
        payPop = new PayPop(this, new PayPop.PayClickListener() {
            @Override
            public void pay(int type) {
                // The dialog stays up until showOrder or showError dismisses it.
                loadingDialog.show();
                payType=type;
                RechargeGifBean rechargeGifBean=rechargeGifAdapter.getItem(checkPosition);
                // The order is created from the selected package's money and gold, with 2 passed
                // as the middle argument.
                presenter.createOrder(rechargeGifBean.getRm_money(),2,rechargeGifBean.getRm_gold());
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_recharge_gif;
    }


    @OnClick({R.id.tip, R.id.submit, R.id.bt_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tip:
                Intent tipIntent = new Intent(this, WebViewActivity.class);
                // The language setting decides which agreement page the web view opens.
                if (PreferenceManager.getInstance().isDefaultLanguage()){
                tipIntent.putExtra("url","http://page.streaming-host.example/agreementPTopup.html");
                }else {
                    tipIntent.putExtra("url","http://page.streaming-host.example/agreementZTopup.html");
                }

                startActivity(tipIntent);
                break;
            case R.id.submit:
                // With nothing chosen, a toast is shown and the pay popup is not opened.
                if (checkPosition==-1){
                    ToastUtil.showText("请选择充值比例");
                    break;
                }
                payPop.show(getWindow().getDecorView());
                break;
            case R.id.bt_bill:
                startActivity(new Intent(this,BillActivity.class));
                break;
        }
    }

    @Override
    public void showOrder(OrderBean orderBean) {
        loadingDialog.dismiss();
        // Both branches pass the order number and the price from the created order.
        if (payType == 0) {
            presenter.weChatPayInfo(orderBean.getOrder_no(), orderBean.getPrice());
        } else {
            presenter.AliPayInfo(orderBean.getOrder_no(), orderBean.getPrice());
        }
    }

    @Override
    public void showPayResult(boolean result) {
        loadingDialog.dismiss();
        if (result) {
            ToastUtil.showText(getString(R.string.pay_success));
        } else {
            ToastUtil.showText(getString(R.string.pay_fail));
        }
    }

    @Override
    public void aliPay(String orderInfo) {
        // Created once and reused; it holds the activity only weakly.
        if (payHandler == null) {
            payHandler = new PayHandler(new WeakReference<>(this));
        }
        presenter.aliPay(payHandler, orderInfo);
    }

    @Override
    public void showVipBeans(List<VipBean> vipBeans) {

    }

    @Override
    public void showRechargeBeans(List<RechargeGifBean> rechargeBeans) {
        rechargeGifAdapter.setNewData(rechargeBeans);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        balance.setText(String.valueOf(userInfoBean.getU_gold()));
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        ToastUtil.showText(error);
    }

    /**
     * Static, with a weak reference, so a pending message does not keep the activity alive.
     */
    private static class PayHandler extends Handler {
        WeakReference<RechargeGifActivity> weakReference;

        PayHandler(WeakReference<RechargeGifActivity> reference) {
            this.weakReference = reference;
        }

        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            LogUtil.d(payResult.toString());
            String resultStatus = payResult.getResultStatus();
            // The screen may have been left and collected before the result came.
            if (weakReference.get() == null) return;
            weakReference.get().loadingDialog.dismiss();
            // Only result status "9000" is reported as success; any other value, including null,
            // shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showText(weakReference.get().getString(R.string.pay_success));
            } else {
                ToastUtil.showText(weakReference.get().getString(R.string.pay_fail));
            }
        }
    }
}

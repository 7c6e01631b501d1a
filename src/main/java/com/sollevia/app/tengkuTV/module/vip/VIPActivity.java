/*
 * Runs the membership screen: it loads the plan prices, shows the signed-in user's profile and
 * membership state, and drives the purchase flow. The presenter is attached in initView and
 * detached in onDestroy, and it answers through the show* and aliPay callbacks. Tapping open_vip
 * sends signed-out users to LoginActivity, sends members through BuyVipDialog to PayPop, and sends
 * everyone else straight to PayPop. PayPop records the pay type and creates an order for the
 * selected plan tile. showOrder then asks for WeChat or Alipay pay info, and for Alipay the result
 * comes back as a message to PayHandler. The selected tile lives in mCheckableVipFrameLayout, and
 * onCheckedChanged keeps it to a single tile.
 */
package com.sollevia.app.tengkuTV.module.vip;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.PayResult;
import com.sollevia.app.tengkuTV.bean.RechargeGifBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.VipBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.RechargeVipContact;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.BuyVipDialog;
import com.sollevia.app.tengkuTV.view.CheckableVipFrameLayout;
import com.sollevia.app.tengkuTV.view.LoadingDialog;
import com.sollevia.app.tengkuTV.view.PayDialog;
import com.sollevia.app.tengkuTV.view.PayPop;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;

public class VIPActivity extends BaseActivity implements CheckableVipFrameLayout.OnCheckedChangeListener, RechargeVipContact.View, CustomAdapt {
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.bt_login)
    TextView mBtLogin;
    @BindView(R.id.vip_m)
    CheckableVipFrameLayout mVipM;
    @BindView(R.id.vip_j)
    CheckableVipFrameLayout mVipJ;
    @BindView(R.id.vip_y)
    CheckableVipFrameLayout mVipY;
    @BindView(R.id.open_vip)
    TextView mOpenVip;
    @BindView(R.id.video_info)
    TextView mVideoInfo;
    @BindView(R.id.book_info)
    TextView mBookInfo;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.m_price)
    TextView mPrice;
    @BindView(R.id.j_price)
    TextView jPrice;
    @BindView(R.id.y_price)
    TextView yPrice;
    @BindView(R.id.radio)
    FrameLayout radio;
    @BindView(R.id.vip_grade)
    TextView vipGrade;
    /**
     * The plan tile currently selected among the children of radio. It starts as mVipM and becomes
     * null when the user unchecks the selected tile.
     */
    private CheckableVipFrameLayout mCheckableVipFrameLayout;
    @Inject
    RechargeVipPresenter presenter;
    /**
     * Stays null until showVipBeans receives a non-empty list, and the pay callback ignores taps
     * until then. It is read by the tile's child position in radio, not by plan type.
     */
    private List<VipBean> vipBeans;
    private BuyVipDialog buyVipDialog;
    private LoadingDialog loadingDialog;
    private PayPop payPop;
    /**
     * Set by the PayPop callback before the order is created and read back in showOrder: 0 selects
     * WeChat and any other value selects Alipay.
     */
    private int payType;
    /**
     * Created on the first Alipay callback and reused after that, so every Alipay result goes to
     * the same handler.
     */
    private PayHandler payHandler;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        presenter.getVipBeans();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is fetched only when a stored login exists. Because onResume runs again on
        // return from LoginActivity, a fresh sign-in updates the header then.
        LoginBean login = PreferenceManager.getInstance().getLogin();
        if (login != null)
            presenter.getUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops presenter callbacks from reaching views that are
        // being torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Attached first so that any callback arriving while setup runs already has a view.
        presenter.attachView(this);
        setStatusBar();
        mVipM.setOnCheckedChangeWidgetListener(this);
        // mVipM is recorded as the default selection, so an order can be placed without touching a
        // tile.
        mCheckableVipFrameLayout = mVipM;
        mVipJ.setOnCheckedChangeWidgetListener(this);
        mVipY.setOnCheckedChangeWidgetListener(this);
        loadingDialog = new LoadingDialog(this);
        payPop = new PayPop(this, new PayPop.PayClickListener() {
            @Override
            public void pay(int type) {
                // Ignores taps until the plan list has arrived. The loading dialog stays up until
                // showOrder or showError dismisses it.
                if (vipBeans != null) {
                    loadingDialog.show();
                    payType = type;
                    // The tile's child position picks both the plan and the last argument. For
                    // example, the second child (index 1) sends vipBeans.get(1)'s money and passes
                    // 2.
                    int index = radio.indexOfChild(mCheckableVipFrameLayout);
                    presenter.createOrder(vipBeans.get(index).getVm_vip_money(), 1, index + 1);
                }
            }
        });
        buyVipDialog = new BuyVipDialog(this);
        buyVipDialog.setPayClickListener(new PayDialog.PayClickListener() {
            @Override
            public void pay(int type) {
                // The type from BuyVipDialog is dropped; it only opens PayPop, where the actual
                // pay type is chosen.
                payPop.show(getWindow().getDecorView());
            }
        });
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_vip;
    }

    @OnClick({R.id.back, R.id.open_vip, R.id.vip_m, R.id.vip_j, R.id.vip_y})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.open_vip:
                // With no stored login the user is sent to sign in. A u_vip_status of 1 goes
                // through BuyVipDialog first, and any other status opens PayPop directly.
                LoginBean login = PreferenceManager.getInstance().getLogin();
                if (login == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 103);
                } else {
                    if (login.getU_vip_status() == 1) {
                        buyVipDialog.show();
                    } else {
                        payPop.show(getWindow().getDecorView());
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CheckableVipFrameLayout mCheckableVipFrameLayout, boolean isChecked) {
        // Keeps the selection to one tile: checking a tile unchecks the previous one, and
        // unchecking the current tile leaves none selected. If setChecked(false) calls back here,
        // the nested call only clears the field, and the assignment that follows overwrites it.
        if (isChecked) {
            if (this.mCheckableVipFrameLayout != null)
                this.mCheckableVipFrameLayout.setChecked(false);
            this.mCheckableVipFrameLayout = mCheckableVipFrameLayout;
        } else {
            if (this.mCheckableVipFrameLayout == mCheckableVipFrameLayout)
                this.mCheckableVipFrameLayout = null;
        }
    }

    @Override
    public void showVipBeans(List<VipBean> vipBeans) {
        // An empty list leaves the previous plans in place. Each price label is filled by
        // vm_vip_type, and types other than 1 to 3 are skipped.
        if (!vipBeans.isEmpty()) {
            this.vipBeans = vipBeans;
            for (VipBean vipBean : vipBeans) {
                if (vipBean.getVm_vip_type() == 1) {//月
                    mPrice.setText(vipBean.getVm_vip_money());
                }
                if (vipBean.getVm_vip_type() == 2) {//季
                    jPrice.setText(vipBean.getVm_vip_money());
                }
                if (vipBean.getVm_vip_type() == 3) {//年
                    yPrice.setText(vipBean.getVm_vip_money());
                }
            }
        }
    }

    @Override
    public void showRechargeBeans(List<RechargeGifBean> list) {
    }

    @Override
    public void showOrder(OrderBean bean) {
        // Chooses the payment channel from the payType that PayPop saved, then sends the order
        // number and price to the matching pay-info request.
        loadingDialog.dismiss();
        if (payType == 0) {
            presenter.weChatPayInfo(bean.getOrder_no(), bean.getPrice());
        } else {
            presenter.AliPayInfo(bean.getOrder_no(), bean.getPrice());
        }
    }

    @Override
    public void showPayResult(boolean isSuccess) {
        loadingDialog.dismiss();
        if (isSuccess) {
            ToastUtil.showText(getString(R.string.pay_success));
        } else {
            ToastUtil.showText(getString(R.string.pay_fail));
        }
    }

    @Override
    public void aliPay(String mWXAppInfo) {
        // The handler holds the activity only through a WeakReference, so a result that arrives
        // late does not keep a finished screen alive.
        if (payHandler == null)
            payHandler = new PayHandler(new WeakReference<>(this));
        presenter.aliPay(payHandler, mWXAppInfo);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // The login button is hidden whenever user info arrives.
        mBtLogin.setVisibility(View.GONE);
        setHeadWithBorder(Util.convertImgPath(bean.getU_img()), mHead);
        mName.setText(bean.getU_nick_name());
        if (bean.getU_vip_status() == 1) {
            // The tip shows the video_member string followed by "VIP:" and the expiry value. The
            // button text switches to buy_vip for members and to open_vip for others.
            mTip.setText(String.format("%sVIP:%s", getString(R.string.video_member), bean.getU_vip_expire()));
            vipGrade.setVisibility(View.VISIBLE);
            mOpenVip.setText(getResources().getString(R.string.buy_vip));
            vipGrade.setText(String.format(Locale.CHINA, getResources().getString(R.string.grade), bean.getU_vip_grade()));
        } else {
            vipGrade.setVisibility(View.GONE);
            mOpenVip.setText(getResources().getString(R.string.open_vip));
            mTip.setText(getString(R.string.not_open_vip));
        }
    }

    @Override
    public void showError(String message) {
        // Failures from any request clear the loading dialog, so the screen never stays blocked
        // after an error.
        loadingDialog.dismiss();
        ToastUtil.showText(message);
    }

    // Receives the Alipay result map and reports success or failure
    private static class PayHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while a payment message is still
         * pending.
         */
        WeakReference<VIPActivity> weakReference;

        PayHandler(WeakReference<VIPActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is expected to be the Alipay result map. The result is parsed and logged
            // before the activity check, so it is logged even when the screen is gone.
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            LogUtil.d(payResult.toString());
            String resultStatus = payResult.getResultStatus();
            VIPActivity activity = weakReference.get();
            // The activity has been collected, so the result is dropped without any UI.
            if (activity == null) {
                return;
            }
            activity.loadingDialog.dismiss();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showText(activity.getString(R.string.pay_success));
            } else {
                ToastUtil.showText(activity.getString(R.string.pay_fail));
            }
        }
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this screen so that its height equals 780 dp of
     * the design.
     */
    @Override
    public float getSizeInDp() {
        return 780;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}

/*
 * Shows the VIP membership screen, with the user's avatar, name and VIP status above three plan
 * tiles, and runs the purchase flow. initView attaches this fragment to the injected presenter,
 * which sends prices, user info, orders, pay info and pay results back through the view callbacks.
 * A purchase goes from the open_vip click to PayPop, which is reached directly or through
 * BuyVipDialog. PayPop leads to createOrder, then to showOrder, which picks the pay-info request
 * by payType, and ends in showPayResult or a PayHandler message. loadingDialog is shown when an
 * order is requested and is dismissed by each result or error callback.
 */
package com.sollevia.app.tengkuTV.module.vip;

import android.app.Activity;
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
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.PayResult;
import com.sollevia.app.tengkuTV.bean.RechargeGifBean;
import com.sollevia.app.tengkuTV.bean.UserInfoBean;
import com.sollevia.app.tengkuTV.bean.VipBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.RechargeVipContact;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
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

public class VIPFragment extends BaseFragment implements CheckableVipFrameLayout.OnCheckedChangeListener, RechargeVipContact.View, CustomAdapt {

    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.bt_login)
    TextView mBtLogin;
    @BindView(R.id.vip_grade)
    TextView vipGrade;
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

    /**
     * The plan tile that is checked now. initView sets it to mVipM, and onCheckedChanged keeps at
     * most one tile checked. Its child index inside radio chooses the plan to pay for.
     */
    private CheckableVipFrameLayout mCheckableVipFrameLayout;
    private PayPop payPop;
    private BuyVipDialog buyVipDialog;
    /**
     * Pay method chosen in PayPop and read later by showOrder: 0 calls weChatPayInfo, and any
     * other value calls AliPayInfo.
     */
    private int payType;

    @Inject
    RechargeVipPresenter presenter;
    @BindView(R.id.radio)
    FrameLayout radio;

    /**
     * Stays null until showVipBeans receives a non-empty list. PayPop's pay callback does nothing
     * while it is null.
     */
    private List<VipBean>vipBeans;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        // Asks for the plan list. The answer arrives in showVipBeans, which fills the price labels
        // and vipBeans.
        presenter.getVipBeans();
    }

    @Override
    protected void initView() {
        // Attached here so that presenter callbacks can reach this view. onDestroy detaches it.
        presenter.attachView(this);
        mBack.setVisibility(View.GONE);
        mVipM.setOnCheckedChangeWidgetListener(this);
        // mVipM starts as the selected plan, so paying works before the user touches any tile.
        mCheckableVipFrameLayout = mVipM;
        mVipJ.setOnCheckedChangeWidgetListener(this);
        mVipY.setOnCheckedChangeWidgetListener(this);
        loadingDialog= new LoadingDialog(getActivity());
        payPop=new PayPop(getActivity(), new PayPop.PayClickListener() {
            @Override
            public void pay(int type) {
                if (vipBeans!=null){
                    loadingDialog.show();
                    payType=type;
                    // The position is the tile's child index inside radio. For example, if the
                    // second child is checked, position 1 reads vipBeans.get(1) and sends 2 as the
                    // plan number. vipBeans must therefore list plans in the same order as radio's
                    // children.
                    int position = radio.indexOfChild(mCheckableVipFrameLayout);
                    presenter.createOrder(vipBeans.get(position).getVm_vip_money(), 1,position+1);
                }
            }
        });
        buyVipDialog=new BuyVipDialog(getActivity());
        // The type given by BuyVipDialog is ignored. The dialog only opens PayPop, which is where
        // payType is actually chosen.
        buyVipDialog.setPayClickListener(new PayDialog.PayClickListener() {
            @Override
            public void pay(int type) {
                payPop.show(getView());
            }
        });
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {
        DaggerFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @OnClick({R.id.vip_m, R.id.open_vip, R.id.vip_j, R.id.bt_login, R.id.vip_y})
    public void onViewClicked(View view) {
        // Clicks on the plan tiles do nothing here, because selection reaches this fragment
        // through onCheckedChanged. Only open_vip and bt_login act on a click.
        switch (view.getId()) {
            case R.id.vip_m:
                break;
            case R.id.open_vip:
                // With no stored login, the user goes to LoginActivity with request code 103,
                // which onActivityResult matches to refresh the header. A current VIP (status 1)
                // sees BuyVipDialog first, and everyone else gets PayPop directly.
                LoginBean login = PreferenceManager.getInstance().getLogin();
                if (login==null){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),103);
                }else {
                    if (login.getU_vip_status() == 1) {
                        buyVipDialog.show();
                    } else {
                        payPop.show(getView());
                    }
                }
                break;
            case R.id.vip_j:
                break;
            case R.id.vip_y:
                break;
            case R.id.bt_login:
                // Started without a result, so the header refresh after this login comes from
                // onResume.
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==103&&resultCode==Activity.RESULT_OK){
            setLoginInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in user gets fresh info from the presenter, which showUserInfo renders.
        // Otherwise setLoginInfo renders the visitor state.
        if (PreferenceManager.getInstance().getLogin()!=null){
            presenter.getUserInfo();
        }else {
            setLoginInfo();
        }
    }

    /**
     * Renders the header from the stored LoginBean, or a visitor header when none is stored. For a
     * VIP, the tip reads the video_member string followed by "VIP:" and the expiry value.
     */
    private void setLoginInfo() {
        LoginBean bean = PreferenceManager.getInstance().getLogin();
        if (bean != null) {
            mBtLogin.setVisibility(View.GONE);
            setHeadWithBorder(Util.convertImgPath(bean.getU_img()),mHead);
            mName.setText(bean.getU_nick_name());
            if (bean.getU_vip_status() == 1) {
                mTip.setText(String.format("%sVIP:%s",getString(R.string.video_member), bean.getU_vip_expire()));
                vipGrade.setVisibility(View.VISIBLE);
                mOpenVip.setText(getResources().getString(R.string.buy_vip));
                // A fixed locale keeps the grade formatting from changing with the device locale.
                vipGrade.setText(String.format(Locale.CHINA,getResources().getString(R.string.grade), bean.getU_vip_grade()));
            } else {
                vipGrade.setVisibility(View.GONE);
                mOpenVip.setText(getResources().getString(R.string.open_vip));
                mTip.setText(getString(R.string.not_open_vip));
            }
        } else {
            GlideUtils.initImageNoCache(getContext(), R.drawable.icon_head, mHead);
            // A visitor sees the buy_vip label, but clicking it leads to login because no login is
            // stored.
            mOpenVip.setText(getResources().getString(R.string.buy_vip));
            mName.setText(getResources().getString(R.string.visitor));
            mTip.setText(getResources().getString(R.string.login_tip));
            vipGrade.setVisibility(View.GONE);
            mBtLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the tiles single-choice. For example, with mVipM current, checking mVipY unchecks
     * mVipM and then makes mVipY current. The assignment comes after setChecked(false), so if that
     * call re-enters here with isChecked false and clears the field, the field is set again.
     * Unchecking the current tile leaves no tile selected.
     */
    @Override
    public void onCheckedChanged(CheckableVipFrameLayout view, boolean isChecked) {
        if (isChecked) {
            if (mCheckableVipFrameLayout != null) mCheckableVipFrameLayout.setChecked(false);
            mCheckableVipFrameLayout = view;
        } else if (mCheckableVipFrameLayout == view) mCheckableVipFrameLayout = null;

    }

    //视屏月度VIP，包季VIP，包年VIP
    @Override
    public void showVipBeans(List<VipBean> vipBeans) {
        // An empty list is ignored, which keeps the earlier vipBeans and prices. Type 1 fills
        // mPrice, 2 fills jPrice and 3 fills yPrice. Entries of other types show no price but stay
        // in vipBeans.
        if (!vipBeans.isEmpty()){
            this.vipBeans=vipBeans;
            for (VipBean b:vipBeans){
                if (b.getVm_vip_type()==1){
                    mPrice.setText(b.getVm_vip_money());
                }
                if (b.getVm_vip_type()==2){
                    jPrice.setText(b.getVm_vip_money());
                }
                if (b.getVm_vip_type()==3){
                    yPrice.setText(b.getVm_vip_money());
                }
            }
        }
    }

    @Override
    public void showRechargeBeans(List<RechargeGifBean> list) {

    }

    @Override
    public void showOrder(OrderBean bean) {
        // The order now exists, so the loading dialog closes before the pay-info request goes out.
        loadingDialog.dismiss();
        if (payType==0){
                presenter.weChatPayInfo(bean.getOrder_no(), bean.getPrice());
        }else {
                presenter.AliPayInfo(bean.getOrder_no(), bean.getPrice());
        }
    }

    @Override
    public void showPayResult(boolean success) {
        loadingDialog.dismiss();
        if (success){
            ToastUtil.showText(getString(R.string.pay_success));
        }else {
            ToastUtil.showText(getString(R.string.pay_fail));
        }
    }

    private PayHandler payHandler;

    @Override
    public void aliPay(String info) {
        // A single handler is created on first use and reused after that. It holds the fragment
        // only weakly, so a pending pay result does not keep the fragment alive.
        if (payHandler==null)payHandler=new PayHandler(new WeakReference<>(this));
        presenter.aliPay(payHandler,info);
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        ToastUtil.showText(error);
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        mBtLogin.setVisibility(View.GONE);
        setHeadWithBorder(Util.convertImgPath(bean.getU_img()),mHead);
        mName.setText(bean.getU_nick_name());
        if (bean.getU_vip_status() == 1) {
            mTip.setText(String.format("%sVIP:%s",getString(R.string.video_member), bean.getU_vip_expire()));
            vipGrade.setVisibility(View.VISIBLE);
            mOpenVip.setText(getResources().getString(R.string.buy_vip));
            vipGrade.setText(String.format(Locale.CHINA,getResources().getString(R.string.grade), bean.getU_vip_grade()));
        } else {
            vipGrade.setVisibility(View.GONE);
            mOpenVip.setText(getResources().getString(R.string.open_vip));
            mTip.setText(getString(R.string.not_open_vip));
        }
    }

    /**
     * Receives the pay result as a Message. It reads the result and shows a toast only while the
     * fragment still exists and is added.
     */
    private static class PayHandler extends Handler {
        WeakReference<VIPFragment> weakReference;

        PayHandler(WeakReference<VIPFragment> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a Map of strings. Any other object type fails the cast with
            // ClassCastException.
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            // resultStatus 为9000则代表支付成功
            LogUtil.d(payResult.toString());
            String resultStatus = payResult.getResultStatus();
            // The screen may have been left (fragment collected or detached) before the result came.
            if (weakReference.get() == null || !weakReference.get().isAdded()) return;
            weakReference.get().loadingDialog.dismiss();
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                ToastUtil.showText(weakReference.get().getString(R.string.pay_success));
            }else {
                //支付失败
                ToastUtil.showText(weakReference.get().getString(R.string.pay_fail));
            }
        }
    }

}

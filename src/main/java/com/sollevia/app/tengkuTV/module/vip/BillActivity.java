/*
 * Shows the signed-in user's bill history as a paged list. initData shows the spinner and calls
 * getBills, which posts the login token, the current page and a page size of 20. The success
 * callback either replaces the list (page 1) or appends to it, and then advances the page.
 * Pull-to-refresh, the empty view's retry button and the adapter's load-more listener all end in
 * getBills, so the shared page counter alone decides between replace and append. It must therefore
 * be reset to 1 before any fresh load.
 */
package com.sollevia.app.tengkuTV.module.vip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.BillBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.List;

public class BillActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Built in initView; getBills and its callbacks assume it already exists.
     */
    private BaseQuickAdapter<BillBean, BaseViewHolder> billAdapter;
    /**
     * Next page to request. It starts at 1 and is incremented only after a successful response, so
     * a failed request asks for the same page again on retry.
     */
    private int page = 1;
    /**
     * Children of the empty view; Util.setNodata picks which of them is visible from whether the
     * network is reachable.
     */
    private View noData, noNet;

    @Override
    protected void initData() {
        // setRefreshing(true) does not fire the refresh listener, so the spinner is shown here by
        // hand and getBills is called directly.
        swip.setRefreshing(true);
        getBills();
    }

    private void getBills() {
        // tag(this) is what cancelTag in the refresh listener matches on. The size of 20 must
        // agree with the 20 used to detect the last page below.
        PostRequest postRequest = OkGo.<BaseListResponse<BillBean>>post("https://api.streaming-host.example/User/userBill")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("page", page)
                .params("size", 20);
        postRequest.execute(new JsonCallback<BaseListResponse<BillBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<BillBean>> response) {
                super.onSuccess(response);
                // The spinner is hidden whatever status comes back.
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
                // Only status 0 is treated as data; any other status shows the server's message
                // instead.
                if (response.body().getStatus() == 0) {
                    List<BillBean> list = response.body().getResult();
                    // Page 1 replaces the list and switches the empty view on, so an empty first
                    // page shows the no-data or no-net panel. For example, a first page of 5 rows
                    // is shown and page becomes 2.
                    if (page == 1) {
                        Util.setNodata(noData, noNet, !checkNetAvailable());
                        billAdapter.isUseEmpty(true);
                        billAdapter.setNewData(list);
                    } else {
                        billAdapter.addData(list);
                        // A short page means the end: 13 rows calls loadMoreEnd and the footer
                        // stops asking. Exactly 20 rows calls loadMoreComplete, so one more
                        // request is made; if that returns 0 rows, 0 < 20 ends it.
                        if (list.size() < 20) {
                            billAdapter.loadMoreEnd();
                        } else {
                            billAdapter.loadMoreComplete();
                        }
                    }
                    // Advancing only here keeps page pointing at the first page not yet received.
                    page++;
                } else {
                    // A failed later page marks load-more as failed, so the footer can retry.
                    if (page != 1) {
                        billAdapter.loadMoreFail();
                    }
                    ToastUtil.showText(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<BillBean>> response) {
                super.onError(response);
                ToastUtil.showText(handleError(response.getException()));
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
                // On a failed first load the existing rows stay. notifyDataSetChanged is needed so
                // the now-enabled empty view is drawn, with its no-net state when offline.
                if (page == 1) {
                    Util.setNodata(noData, noNet, !checkNetAvailable());
                    billAdapter.isUseEmpty(true);
                    billAdapter.notifyDataSetChanged();
                } else {
                    billAdapter.loadMoreFail();
                }
            }
        });
    }


    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list rather than append to it. A
                // load-more still on its way would be taken for page 1, so it is cancelled.
                OkGo.getInstance().cancelTag(BillActivity.this);
                page=1;
                getBills();
            }
        });
        billAdapter = new BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.item_bill) {
            @Override
            protected void convert(BaseViewHolder helper, BillBean item) {
                // Pay-method codes 1 to 6 each select a label string for pay_type.
                switch (item.getO_pay_method()){
                    case 1:
                        helper.setText(R.id.pay_type,getString(R.string.recharge_alipay));
                        break;
                    case 2:
                        helper.setText(R.id.pay_type,getString(R.string.recharge_wechat));
                        break;
                    case 3:
                        helper.setText(R.id.pay_type,getString(R.string.recharge_apple));
                        break;
                    case 4:
                        helper.setText(R.id.pay_type,getString(R.string.recharge_alipay_tv));
                        break;
                    case 5:
                        helper.setText(R.id.pay_type,getString(R.string.recharge_wechat_tv));
                        break;
                    case 6:
                        helper.setText(R.id.pay_type,getString(R.string.recharge_wechat_small));
                        break;
                }
                // The recharged amount is shown with the coin-name string appended to it.
                helper.setText(R.id.pay_time, item.getO_pay_time())
                        .setText(R.id.pay_money, item.getO_price())
                        .setText(R.id.pay_coin, item.getO_recharge_gold() + getString(R.string.coin_name));
            }
        };
        // Inflated without a parent because the adapter hosts it. Its fresh and feedback buttons
        // route to onClick below.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        billAdapter.setEmptyView(emptyView);
        // Kept off until the first response arrives, so the no-data panel does not show while page
        // 1 is still loading.
        billAdapter.isUseEmpty(false);
        // Load-more reuses getBills with the already-advanced page, so the response takes the
        // append branch.
        billAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBills();
            }
        }, recyclerview);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.setting_divider));
        recyclerview.addItemDecoration(dividerItemDecoration);
        recyclerview.setAdapter(billAdapter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_bill;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fresh:
                // Retry from the empty view restarts at page 1 and shows the spinner, as initData
                // does.
                swip.setRefreshing(true);
                page = 1;
                getBills();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}

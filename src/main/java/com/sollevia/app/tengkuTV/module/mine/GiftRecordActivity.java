/*
 * Shows the logged-in user's gift records as a paged, pull-to-refresh list. initView builds the
 * adapter, its empty view and the refresh and load-more hooks. initData and each refresh call
 * getGiftList, which posts the token and the current page. The response callbacks decide whether
 * to replace the list, append to it, or show the no-data or no-network panel. page advances only
 * after a successful response, so a failed request is retried with the same page number.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.GiftRecordBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.Collections;
import java.util.List;

/**
 * 礼物记录
 */
public class GiftRecordActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.gift_records)
    RecyclerView giftRecords;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;

    /**
     * Next page to request, starting at 1. Pull-to-refresh and the empty view's refresh button
     * reset it to 1, and showGiftList advances it.
     */
    private int page = 1;



    @Override
    public int setLayoutId() {
        return R.layout.activity_gift_record;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {
        // Shows the spinner before the first request; the response callbacks clear it.
        swip.setRefreshing(true);
        getGiftList();
    }

    private void getGiftList() {
        // Page size 20 must match the "< 20" last-page check in showGiftList.
        OkGo.<BaseListResponse<GiftRecordBean>>post("https://api.videoapp.example/User/giftList")
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("page", page)
                .params("size", 20)
                .execute(new JsonCallback<BaseListResponse<GiftRecordBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<GiftRecordBean>> response) {
                        super.onSuccess(response);
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        // Status 0 means success; any other status shows the server message and
                        // leaves page unchanged, and on a later page marks load-more as failed.
                        if (response.body().getStatus() == 0) {
                            showGiftList(response.body().getResult());
                        } else {
                            if (page > 1) {
                                giftAdapter.loadMoreFail();
                            }
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<GiftRecordBean>> response) {
                        super.onError(response);
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        // A failed first page swaps in an empty list so the empty view appears
                        // with its no-network panel. A failed later page keeps the loaded rows and
                        // only marks load-more as failed.
                        if (page == 1) {
                            giftAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            giftAdapter.setNewData(Collections.<GiftRecordBean>emptyList());
                        } else {
                            giftAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    private void showGiftList(List<GiftRecordBean> list) {
        // Page 1 replaces all rows and arms the empty view with the no-data panel, which appears
        // only if the list came back empty.
        if (page == 1) {
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            giftAdapter.isUseEmpty(true);
            giftAdapter.setNewData(list);
        } else {
            giftAdapter.addData(list);
            // Example: after page 1, a load-more fetches page 2. If it returns 15 rows, 15 < 20
            // ends loading more; if it returns 20 rows, load-more stays enabled for page 3.
            if (list.size() < 20) {
                giftAdapter.loadMoreEnd();
            } else {
                giftAdapter.loadMoreComplete();
            }
        }
        // Advancing here, and not in getGiftList, means the next request asks for the page after
        // the one just shown.
        page++;
    }

    /**
     * Created in initView and used by both request callbacks, so getGiftList needs initView to
     * have run first; noData and noNet come from the same empty view.
     */
    private BaseQuickAdapter<GiftRecordBean, BaseViewHolder> giftAdapter;
    private View noData, noNet;

    @Override
    protected void initView() {
        setStatusBar();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_3_bg));
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. Without a login no request is sent and the spinner
                // is simply stopped.
                page = 1;
                if (isLogin()) {
                    getGiftList();
                } else {
                    swip.setRefreshing(false);
                }
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.setting_divider));
        giftRecords.addItemDecoration(dividerItemDecoration);
        giftAdapter = new BaseQuickAdapter<GiftRecordBean, BaseViewHolder>(R.layout.item_gift_record) {
            @Override
            protected void convert(BaseViewHolder helper, GiftRecordBean item) {
                // Each row shows the send string, the title from Util.showText, then '*' and the
                // gift count, so a count of 3 ends in '*3'. The add time goes in a second text
                // view.
                helper.setText(R.id.content, getString(R.string.send) + Util.showText(item.getLg_title(), item.getLg_title_z()) + "*" + item.getUg_gift_num())
                        .setText(R.id.time, item.getUg_add_time());
                // The gift image is requested at a fixed 100 by 100 size.
                GlideUtils.getRequest(GiftRecordActivity.this, Util.convertImgPath(item.getLg_img())).override(100, 100).into((ImageView) helper.getView(R.id.image));

            }
        };
        // Reaching the end of the list requests the current page, which showGiftList has already
        // moved past the last loaded one.
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getGiftList();
            }
        }, giftRecords);
        // One inflated empty view holds both the no-data and no-network panels; the callbacks
        // toggle which one is visible.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        giftAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response, so no empty panel shows while page 1
        // loads.
        giftAdapter.isUseEmpty(false);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        giftRecords.setAdapter(giftAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fresh:
                // Without a login the refresh button does nothing. Otherwise it reloads from page
                // 1 with the spinner shown.
                if (!isLogin()) {

                    return;
                }
                swip.setRefreshing(true);
                page = 1;
                getGiftList();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}

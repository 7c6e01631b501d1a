/*
 * Shows the signed-in user's platform notices as a paged list with pull-to-refresh, load-more, an
 * empty or no-network placeholder and tap-to-mark-read. initView builds the adapter, the empty
 * view and the listeners, and initData then starts the first load. getPlatformList posts the
 * current page. On success, showPlatformLists either replaces the rows (page 1) or appends them,
 * and then advances page. Refresh and the placeholder's retry button reset page to 1 before
 * reloading. setRead posts one notice's id and, on success, sets that row's un_read to 2 and
 * redraws only that row.
 */
package com.sollevia.app.tengkuTV.module.mine;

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
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.PlatformBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.DragRemoveView;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台通知
 */
public class PlatformNotificationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.platform_notifications)
    RecyclerView platformNotifications;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Built in initView; its data list is the only store of loaded notices, and rows are changed
     * in place by position.
     */
    private BaseQuickAdapter<PlatformBean, BaseViewHolder> platformAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Next page to request. It starts at 1, rises only after a successful load, and is reset to 1
     * only by the refresh and retry handlers, so a failed page is requested again on the next try.
     */
    private int page = 1;
    /**
     * Both are children of the one empty view; which of them is visible decides whether an empty
     * list reads as "no data" or as a network failure.
     */
    private View noData, noNet;


    @Override
    public int setLayoutId() {
        return R.layout.activity_platform_notification;
    }

    @Override
    protected void initData() {
        // The spinner is turned on by hand because setRefreshing does not fire onRefresh; the
        // request callbacks turn it off.
        swip.setRefreshing(true);
        getPlatformList();
    }

    private void getPlatformList() {
        // The token is read again on every call, so the request always uses the currently stored
        // login.
        String token = PreferenceManager.getInstance().getLogin().getToken();
        // Asks for pages of 20 rows; this size must match the list.size() < 20 test in
        // showPlatformLists that detects the last page.
        OkGo.<BaseListResponse<PlatformBean>>post("https://api.videoapp.example/Msg/platformMsgList")
                .params("token", token)
                .params("page", page)
                .params("size", 20)
                .execute(new JsonCallback<BaseListResponse<PlatformBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<PlatformBean>> response) {
                        super.onSuccess(response);
                        if (swip.isRefreshing())
                            swip.setRefreshing(false);
                        // Status 0 is success. Any other status shows the server message and
                        // leaves both page and the list unchanged; on a later page it marks
                        // load-more as failed so the page can be retried.
                        if (response.body().getStatus() == 0) {

                            showPlatformLists(response.body().getResult());

                        } else {
                            if (page > 1)
                                platformAdapter.loadMoreFail();
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<PlatformBean>> response) {
                        super.onError(response);
                        if (swip.isRefreshing())
                            swip.setRefreshing(false);
                        // A failed first page replaces the list with an empty one, so the empty
                        // view shows the no-network panel. A failed later page keeps the rows
                        // loaded so far and only marks load-more as failed.
                        if (page == 1) {
                            platformAdapter.isUseEmpty(true);
                            //空数据展示
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            platformAdapter.setNewData(Collections.emptyList());
                        } else
                            platformAdapter.loadMoreFail();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    /**
     * 展示平台通知数据
     *
     * @param list
     */
    private void showPlatformLists(List<PlatformBean> list) {
        // Page 1 swaps in the whole list and enables the empty view with the no-data panel, so an
        // empty first result shows that panel. A later page is appended: 20 rows call
        // loadMoreComplete and allow another request, while 7 rows call loadMoreEnd and stop
        // further loads.
        if (page == 1) {
            //空数据展示
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            platformAdapter.isUseEmpty(true);
            platformAdapter.setNewData(list);
        } else {
            platformAdapter.addData(list);
            if (list.size() < 20) {
                // 显示 没有更多数据
                platformAdapter.loadMoreEnd();
            } else {
                // 显示正在加载
                platformAdapter.loadMoreComplete();
            }
        }
        // Runs in both branches, so after page 1 loads the next load-more asks for page 2.
        page++;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

        setStatusBar();

        // page is reset even when the user is not logged in; in that case the spinner is stopped
        // and nothing is requested.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (!isLogin()) {
                    swip.setRefreshing(false);
                    return;
                }
                getPlatformList();
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.setting_divider));
        platformNotifications.addItemDecoration(itemDecoration);
        platformAdapter = new BaseQuickAdapter<PlatformBean, BaseViewHolder>(R.layout.item_pagelatform_notification) {
            @Override
            protected void convert(BaseViewHolder helper, PlatformBean item) {

                // un_type 为 3 且绑定信息中 type 为 6 时显示警告图标
                if (item.getUn_type() == 3) {
                    // Parsing fails with JSONException on content that is not JSON or has no
                    // integer "type"; the catch treats such a row as having no warning.
                    String content = item.getUn_bindinfo();
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if (jsonObject.getInt("type") == 6)
                            helper.setGone(R.id.ic_nitifiacation_warn, true);
                        else
                            helper.setGone(R.id.ic_nitifiacation_warn, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Every path sets the icon explicitly, because a recycled holder may still
                        // show the icon from an earlier row.
                        helper.setGone(R.id.ic_nitifiacation_warn, false);
                    }
                } else
                    helper.setGone(R.id.ic_nitifiacation_warn, false);

                // setNestView registers the read view, so taps on it reach the item-child click
                // listener set below.
                helper.setText(R.id.content, item.getUn_content())
                        .setText(R.id.time, item.getUn_addtime())
                        .setNestView(R.id.read);

                DragRemoveView dragView = helper.getView(R.id.dragView);

                // A value of 2 counts as read; setRead stores 2 after the server confirms. Read
                // rows hide the unread dot, close any drag left open on the recycled holder and
                // lock dragging. All other rows stay draggable.
                if (item.getUn_read() == 2) {
                    helper.setVisible(R.id.read_status, false);
                    dragView.close();
                    dragView.setCanDrag(false);
                } else {
                    helper.setVisible(R.id.read_status, true);
                    dragView.setCanDrag(true);
                }
            }
        };
        // Load-more reuses getPlatformList with the current page, which showPlatformLists has
        // already advanced.
        platformAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPlatformList();
            }
        }, platformNotifications);
        // The placeholder is inflated without a parent and handed to the adapter.
        // isUseEmpty(false) keeps it hidden until the first load has chosen which panel to show,
        // so it does not flash before data arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        platformAdapter.setEmptyView(emptyView);
        platformAdapter.isUseEmpty(false);

        platformAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, so a stale position is
                // ignored.
                PlatformBean item = platformAdapter.getItem(position);
                if (item != null) {
                    // The dialog stays up until one of setRead's callbacks dismisses it.
                    loadingDialog.show();
                    setRead(item.getUn_id(), position);
                }
            }
        });

        platformNotifications.setAdapter(platformAdapter);
        loadingDialog = new LoadingDialog(this);
    }

    private void setRead(int id, final int position) {
        String token = PreferenceManager.getInstance().getLogin().getToken();
        OkGo.<BaseResponse>post("https://api.videoapp.example/Msg/platformMsgRead")
                .params("token", token)
                .params("un_id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        if (response.body().getStatus() == 0) {

                            // Updates the bean in place. The non-null payload rebinds just this
                            // row through convert, which then hides the dot and locks dragging.
                            platformAdapter.getData().get(position).setUn_read(2);
                            platformAdapter.notifyItemChanged(position, "");

                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // fresh reloads from page 1 only when the user is logged in; feedback opens
        // FeedBackActivity.
        switch (v.getId()) {
            case R.id.fresh:
                if (!isLogin())
                    return;
                swip.setRefreshing(true);
                page = 1;
                getPlatformList();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}

/*
 * Shows a paged list of activity notifications fetched from the server, with pull-to-refresh,
 * load-more and a tap that marks one entry read. initView must run before initData, because the
 * adapter, empty view and loading dialog it creates are used by every network callback. The shared
 * page field drives paging: showActivityLists advances it only after a successful response, while
 * pull-to-refresh and the retry button reset it to 1 so the next response replaces the list
 * instead of appending. Both requests identify the caller by u_id when logged in, otherwise by
 * t_id when a visitor record exists.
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.ActivityBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.NotificationExtraBean;
import com.sollevia.app.tengkuTV.bean.VisitorBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.DragRemoveView;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import java.util.Collections;
import java.util.List;

public class ActivityNotificationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_notifications)
    RecyclerView activityNotifications;
    /**
     * One-based number of the next page to request, so a failed request retries the same page.
     */
    private int page = 1;
    private BaseQuickAdapter<ActivityBean, BaseViewHolder> activityAdapter;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * noData and noNet are children of the adapter's empty view, and the callbacks make only one
     * of them visible at a time.
     */
    private View noData;
    private View noNet;
    /**
     * Shown when a mark-as-read request starts and dismissed in both its success and error
     * callbacks.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void initData() {
        // Starts the spinner so the first load looks like a refresh; both callbacks of
        // getActivityList stop it.
        swip.setRefreshing(true);
        getActivityList();
    }

    private void getActivityList() {
        // Requests page number page with a fixed size of 20, which showActivityLists also uses to
        // detect the last page.
        PostRequest<BaseListResponse<ActivityBean>> request = OkGo.<BaseListResponse<ActivityBean>>post("https://api.videoapp.example/Msg/activeMsgList")
                .params("page", page)
                .params("size", 20);

        LoginBean login = PreferenceManager.getInstance().getLogin();
        VisitorBean visitor = PreferenceManager.getInstance().getVisitor();

        // A login takes precedence over a visitor record; with neither, the request carries no
        // identity parameter.
        if (login != null) {
            request.params("u_id", login.getU_id());
        } else if (visitor != null) {
            request.params("t_id", visitor.getU_id());
        }


        request.execute(new JsonCallback<BaseListResponse<ActivityBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<ActivityBean>> response) {
                super.onSuccess(response);
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
                // Status 0 is success. Any other status shows the server message and leaves page
                // unchanged; on a later page it marks load-more as failed so the page can be retried.
                if (response.body().getStatus() == 0) {
                    showActivityLists(response.body().getResult());
                } else {
                    if (page > 1) {
                        activityAdapter.loadMoreFail();
                    }
                    ToastUtil.showText(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<ActivityBean>> response) {
                super.onError(response);
                if (swip.isRefreshing()) {
                    swip.setRefreshing(false);
                }
                // A failed first page enables the empty view, shows the no-network variant and
                // clears the list so stale rows vanish; a failed later page marks load-more failed
                // so scrolling can retry it.
                if (page == 1) {
                    activityAdapter.isUseEmpty(true);
                    noNet.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    activityAdapter.setNewData(Collections.emptyList());
                } else {
                    activityAdapter.loadMoreFail();
                }

                ToastUtil.showText(handleError(response.getException()));
            }
        });
    }

    /**
     * Page 1 replaces the adapter data, so an empty result shows the no-data view. Later pages
     * append, and a short page ends paging: if page 3 returns 7 items, 7 < 20 calls loadMoreEnd
     * and page becomes 4.
     */
    private void showActivityLists(List<ActivityBean> list) {
        if (page == 1) {
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            activityAdapter.isUseEmpty(true);
            activityAdapter.setNewData(list);
        } else {
            activityAdapter.addData(list);
            if (list.size() < 20) {
                activityAdapter.loadMoreEnd();
            } else {
                activityAdapter.loadMoreComplete();
            }
        }

        // Advanced on every successful display, including page 1, so the next load-more asks for
        // the following page.
        page++;
    }

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response take the page-1 branch and replace the current
                // rows.
                page = 1;
                getActivityList();
            }
        });
        // The count check keeps a second divider from being stacked if this setup runs again on
        // the same RecyclerView.
        if (activityNotifications.getItemDecorationCount() == 0) {
            //设置Divider
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.setting_divider));
            activityNotifications.addItemDecoration(dividerItemDecoration);
        }

        // One Gson instance is shared by every row binding.
        Gson gson = new Gson();

        activityAdapter = new BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_activity_notification) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean item) {
                String json = item.getUn_bindinfo();
                // un_bindinfo carries a JSON object whose title fills the row title; it is parsed
                // again on each bind.
                NotificationExtraBean extraBean = gson.fromJson(json, NotificationExtraBean.class);
                helper.setText(R.id.content, item.getUn_content())
                        .setText(R.id.time, item.getUn_addtime())
                        .setNestView(R.id.read)
                        .setText(R.id.title, extraBean.getTitle());
                DragRemoveView dragRemoveView = helper.getView(R.id.dragView);

                // A value of 2 means read, the value setRead stores locally. Because rows are
                // recycled, a read row also closes its drag view and locks it, and an unread row
                // shows its dot and re-enables dragging.
                if (item.getUn_read() == 2) {
                    helper.setVisible(R.id.read_status, false);
                    dragRemoveView.close();
                    dragRemoveView.setCanDrag(false);

                } else {
                    helper.setVisible(R.id.read_status, true);
                    dragRemoveView.setCanDrag(true);
                }
            }
        };

        activityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page, which already points past the last loaded page.
                getActivityList();
            }
        }, activityNotifications);

        // Inflated without a parent; its fresh and feedback buttons are routed to onClick.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);

        activityAdapter.setEmptyView(emptyView);
        // Kept off until the first response arrives, so the empty view does not appear before any
        // data has loaded.
        activityAdapter.isUseEmpty(false);

        activityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityBean item = activityAdapter.getItem(position);
                // getItem yields null for a position outside the data, in which case no dialog or
                // request is started.
                if (item != null) {
                    loadingDialog.show();
                    setRead(item.getUn_id(), position);
                }
            }
        });

        activityNotifications.setAdapter(activityAdapter);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Marks one notification read on the server; on status 0 it sets the local item to 2 and
     * rebinds only that row, so convert hides the dot and locks dragging.
     */
    private void setRead(int id, int position) {

        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post("https://api.videoapp.example/Msg/activeMsgRead")
                .params("un_id", id);

        if (PreferenceManager.getInstance().getLogin() != null) {
            request.params("u_id", PreferenceManager.getInstance().getLogin().getU_id());
        } else if (PreferenceManager.getInstance().getVisitor() != null) {
            request.params("t_id", PreferenceManager.getInstance().getVisitor().getU_id());
        }

        request.execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                loadingDialog.dismiss();
                if (response.body().getStatus() == 0) {
                    activityAdapter.getData().get(position).setUn_read(2);
                    activityAdapter.notifyItemChanged(position, "");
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
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_activity_notification;
    }

    @Override
    public void onClick(View v) {
        // The fresh button returns early when isLogin() is false; otherwise it reloads from page 1
        // with the spinner showing. The feedback button opens FeedBackActivity.
        switch (v.getId()) {
            case R.id.fresh:
                if (!isLogin()) {
                    return;
                }
                swip.setRefreshing(true);
                page = 1;
                getActivityList();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}

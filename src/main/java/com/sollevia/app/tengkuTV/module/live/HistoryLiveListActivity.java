/*
 * Shows a paged list of recorded broadcasts, 20 per request, with pull-to-refresh, load more and
 * an empty view that offers a retry and a feedback link. The page field holds the next page to
 * request and grows by one only on a successful answer, so page == 1 inside a callback means the
 * first page. Every request is tagged with the activity, which lets a refresh cancel a pending
 * one. Tapping a row opens HistoryLiveActivity with that replay's lr_id.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.LiveReplayBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.utils.VerticalSpaceItemDecoration;

import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HistoryLiveListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.liveList)
    RecyclerView liveList;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Next page to request, starting at 1. A failed load-more leaves it unchanged, so the retry
     * asks for the same page.
     */
    private int page = 1;
    private BaseQuickAdapter<LiveReplayBean,BaseViewHolder> liveAdapter;
    private View noData;
    private View noNet;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initData() {
        swip.setRefreshing(true);
        // A refresh always restarts from the first page and replaces the list; a pending load-more
        // is cancelled so its late answer is not taken for the first page.
        OkGo.getInstance().cancelTag(this);
        page = 1;
        getList();
    }

    private void getList() {
        OkGo.<BaseListResponse<LiveReplayBean>>post("https://api.example/Live/moreReplyLive")
                .tag(this)
                .params("page",page)
                .params("size",20)
                .execute(new JsonCallback<BaseListResponse<LiveReplayBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<LiveReplayBean>> response) {
                        // Stops the pull-to-refresh spinner, both after a refresh and after a
                        // retry from the empty view.
                        if(swip.isRefreshing()){
                            swip.setRefreshing(false);
                        }
                        // The empty view stays off until the first answer arrives (see initView),
                        // so it does not show over a list that has not loaded yet.
                        liveAdapter.isUseEmpty(true);
                        if(response.body().getStatus()==0){
                            List<LiveReplayBean> data = response.body().getResult() ;
                            if(page==1){
                                // Sets the state of the empty view from the current network
                                // availability before the first page replaces the list.
                                Util.setNodata(noData,noNet,!checkNetAvailable());
                                liveAdapter.setNewData(data);
                            }else{
                                liveAdapter.addData(data);
                                // A short page marks the end. For example, with 35 items, page 1
                                // returns 20 and page 2 returns 15, so loadMoreEnd is called. If
                                // the last page holds exactly 20 items, one more request returns
                                // fewer, and that answer ends the list.
                                if(data.size()<20){
                                    liveAdapter.loadMoreEnd();
                                }else{
                                    liveAdapter.loadMoreComplete();
                                }
                            }
                            // After page 1 succeeds, page becomes 2, so the next load-more asks
                            // for page 2.
                            page++;
                        }else{
                            if(page==1){
                                Util.setNodata(noData,noNet,!checkNetAvailable());
                                // On a first-page error status, the adapter is redrawn so the
                                // empty view shows its current state.
                                liveAdapter.notifyDataSetChanged();
                            }else{
                                liveAdapter.loadMoreFail();
                            }
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<LiveReplayBean>> response) {
                        super.onError(response);
                        if(swip.isRefreshing()){
                            swip.setRefreshing(false);
                        }
                        // A failed first page clears the list and shows the no-network view. A
                        // failed later page keeps the loaded items and marks load-more as failed,
                        // so it can be retried.
                        if(page==1){
                            liveAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            liveAdapter.setNewData(Collections.<LiveReplayBean>emptyList());
                        }else{
                            liveAdapter.loadMoreFail();
                        }

                        ToastUtil.showText(handleError(response.getException()));
                    }

                });

    }

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(AutoSizeUtils.dp2px(this, 10), AutoSizeUtils.dp2px(this, 12));
        liveList.addItemDecoration(verticalSpaceItemDecoration);
        // The corner radius is computed once and reused for every row.
        final int radius = AutoSizeUtils.dp2px(this, 4);
        liveAdapter = new BaseQuickAdapter<LiveReplayBean, BaseViewHolder>(R.layout.item_live_history) {
            @Override
            protected void convert(BaseViewHolder helper, LiveReplayBean item) {
                helper.setText(R.id.title, Util.showText(item.getL_title(),item.getL_title_z()))
                        .setText(R.id.time,item.getLr_add_time());
                GlideUtils.getRequest(HistoryLiveListActivity.this, Util.convertImgPath(item.getL_img()))
                        .transform(new CenterCrop(),new RoundedCorners(radius))
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveReplayBean replay = liveAdapter.getItem(position);
                // getItem gives null for an invalid position, and then the click is ignored.
                if(replay==null){
                    return;
                }
                Intent intent = new Intent(HistoryLiveListActivity.this,HistoryLiveActivity.class);
                // The replay id goes under "id", the key that HistoryLiveActivity reads.
                intent.putExtra("id",replay.getLr_id());
                startActivity(intent);
            }
        });
        liveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        },liveList);
        View emptyView = View.inflate(this, R.layout.list_no_data,null);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        // noData and noNet are the two views inside the empty view that the callbacks switch
        // between.
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        liveAdapter.setEmptyView(emptyView);
        // The empty view is off until the first response turns it on.
        liveAdapter.isUseEmpty(false);
        liveList.setAdapter(liveAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback:
                startActivity(new Intent(HistoryLiveListActivity.this, FeedBackActivity.class));
                break;
            case R.id.fresh:
                // Retry from the empty view restarts at page 1, like a refresh, but does not
                // cancel any pending request.
                swip.setRefreshing(true);
                page = 1;
                getList();
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_history_live_list;
    }
}

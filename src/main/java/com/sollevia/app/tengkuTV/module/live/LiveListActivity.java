package com.sollevia.app.tengkuTV.module.live;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.sollevia.app.tengkuTV.bean.LiveBean;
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

/**
 * Paged list of live rooms, 20 per page, with pull-to-refresh and load-more. A tap opens the
 * player for a room that is live, the replay screen for a replay, or the waiting screen otherwise.
 */
public class LiveListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    private BaseQuickAdapter<LiveBean,BaseViewHolder>liveAdapter;
    /**
     * Next page to request. Page 1 replaces the list; it only advances after a successful
     * response.
     */
    private int page = 1;
    private View noNet;
    private View noData;

    @Override
    protected void onResume() {
        // Reloads from page 1 on every resume, so the list is replaced rather than appended.
        swip.setRefreshing(true);
        page = 1;
        getList();
        super.onResume();
    }

    private void getList() {

        // Size 20 must stay in step with the result.size() < 20 check that detects the last page.
        PostRequest<BaseListResponse<LiveBean>> request = OkGo.<BaseListResponse<LiveBean>>post("https://api.streaming.example/Live/moreLive")
                .tag(this)
                .params("page",page)
                .params("size",20);

        request.execute(new JsonCallback<BaseListResponse<LiveBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<LiveBean>> response) {

                // One callback serves refresh and load-more, so the spinner is stopped in both
                // cases.
                if (swip.isRefreshing()){
                    swip.setRefreshing(false);
                }

                liveAdapter.isUseEmpty(true);

                if (response.body().getStatus() == 0){

                    List<LiveBean> result = response.body().getResult();

                    if (page == 1){

                        // First page: picks the no-data or no-network panel from the current
                        // connectivity before the new data replaces the list.
                        Util.setNodata(noData,noNet,!checkNetAvailable());

                        liveAdapter.setNewData(result);

                    }else {

                        // Appended through the adapter, which announces the new rows. A short page
                        // (fewer than 20) ends load-more, so no further requests follow.
                        liveAdapter.addData(result);

                        if (result.size() < 20){

                            liveAdapter.loadMoreEnd();

                        }else {

                            liveAdapter.loadMoreComplete();
                        }
                    }

                    // Advanced only on status 0, so a failed page is requested again with the same
                    // number.
                    page++;

                }else {

                    if (page == 1){

                        Util.setNodata(noData,noNet,!checkNetAvailable());
                        liveAdapter.notifyDataSetChanged();

                    }else {

                        liveAdapter.loadMoreFail();
                    }

                    ToastUtil.showText(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<LiveBean>> response) {
                super.onError(response);

                if (swip.isRefreshing()){
                    swip.setRefreshing(false);
                }

                // A first-page failure turns on the empty view with the no-network panel and
                // clears the list. Later pages keep their items and offer retry through
                // loadMoreFail.
                if (page == 1){
                    liveAdapter.isUseEmpty(true);
                    noNet.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    liveAdapter.setNewData(Collections.<LiveBean>emptyList());

                }else {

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

                // Pull-to-refresh restarts at page 1, so the response replaces the data rather
                // than appending; a pending load-more is cancelled so its late answer is not taken
                // for page 1.
                OkGo.getInstance().cancelTag(LiveListActivity.this);
                page = 1;
                getList();

            }
        });

        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration(AutoSizeUtils.dp2px(this,13), AutoSizeUtils.dp2px(this,3));
        recyclerview.addItemDecoration(decoration);

        liveAdapter = new BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_list_live) {
            @Override
            protected void convert(BaseViewHolder helper, LiveBean item) {

                // The tag's text follows the type (1 live, 3 replay, else reservation); its checked
                // state follows l_live_type == 1.
                helper.setText(R.id.title, Util.showText(item.getL_title(),item.getL_title_z()))
                        .setText(R.id.tag,getString(item.getL_live_type() == 1 ? R.string.live : item.getL_live_type() == 3 ? R.string.live_back_show : R.string.yuyue))
                        .setChecked(R.id.tag,item.getL_live_type() == 1);

                GlideUtils.getRequest(LiveListActivity.this, Util.convertImgPath(item.getL_img())).into((ImageView) helper.getView(R.id.image));

            }
        };

        // One inflated view holds both the no-data and no-network panels plus the refresh and
        // feedback buttons. The fields keep the panels so responses can toggle them.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);

        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        liveAdapter.setEmptyView(emptyView);
        // The empty view is off at start; the first answer switches it on.
        liveAdapter.isUseEmpty(false);

        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                LiveBean item = liveAdapter.getItem(position);

                if (item != null){

                    Intent intent;

                    // Type 1 is live: the player gets the pull URL. Type 3 is a replay and opens
                    // the replay screen with lr_id, as the live tab does. Other types get the
                    // cover image for the waiting screen. Live and waiting receive the room id.
                    if (item.getL_live_type() == 1){

                        intent = new Intent(LiveListActivity.this,LivingActivity.class);
                        intent.putExtra("url",item.getPull_url());

                    }else if (item.getL_live_type() == 3){

                        intent = new Intent(LiveListActivity.this,HistoryLiveActivity.class);

                    }else {

                        intent = new Intent(LiveListActivity.this,WaitLiveActivity.class);
                        intent.putExtra("img",item.getL_img());
                    }

                    intent.putExtra("id",item.getL_live_type() == 3 ? item.getLr_id() : item.getL_room_id());
                    startActivity(intent);
                }
            }
        });

        liveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                getList();
            }
        },recyclerview);

        recyclerview.setAdapter(liveAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.acvitiy_live_list;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.fresh:

                // Retry from the empty view restarts at page 1 with the spinner showing.
                swip.setRefreshing(true);
                page = 1;
                getList();

                break;

            case R.id.feedback:

                startActivity(new Intent(this,FeedBackActivity.class));
                break;
        }
    }
}

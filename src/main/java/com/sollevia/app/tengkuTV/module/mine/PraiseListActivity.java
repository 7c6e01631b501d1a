/*
 * Lists the likes on the user's works as a paged list with pull-to-refresh, load-more, an empty or
 * no-network placeholder and tap-to-mark-read. initView builds the adapter, the placeholder and
 * the listeners, and initData starts the first load. getPraiseList posts the current page. On
 * success, showPraiseLists replaces the rows on page 1 or appends them on later pages, then
 * advances page. setRead posts a like's id with type 2 and, on success, sets that row's wl_read to
 * 2 and redraws only that row. Each row shows the liker's name, avatar, time and the rounded video
 * cover.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.PriaseBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.DragRemoveView;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 点赞列表页面
 */
public class PraiseListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.praiseList)
    RecyclerView praiseList;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * Its data list holds every loaded like; setRead changes entries in it by position.
     */
    private BaseQuickAdapter<PriaseBean, BaseViewHolder> praiseAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Next page to fetch. It rises only after a successful load and goes back to 1 on refresh or
     * retry, so a failed page is asked for again.
     */
    private int page = 1;
    /**
     * Children of the one empty view; showing one and hiding the other tells "no data" apart from
     * a network failure.
     */
    private View noData, noNet;


    @Override
    public int setLayoutId() {
        return R.layout.activity_praise_list;
    }

    @Override
    protected void initData() {
        // setRefreshing does not fire onRefresh, so the first load is started here directly; the
        // callbacks hide the spinner.
        swip.setRefreshing(true);
        getPraiseList();
    }

    /**
     * Asks for pages of 20 rows. This size must match the 20 that showPraiseLists uses to detect
     * the last page.
     */
    private void getPraiseList() {
        String token = PreferenceManager.getInstance().getLogin().getToken();
        OkGo.<BaseListResponse<PriaseBean>>post("https://api.videoapp.example/User/userLikeLists")
                .params("token", token)
                .params("page", page)
                .params("size", 20)
                .execute(new JsonCallback<BaseListResponse<PriaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<PriaseBean>> response) {
                        super.onSuccess(response);
                        if (swip.isRefreshing())
                            swip.setRefreshing(false);
                        // Status 0 is success. Any other status shows the server message and
                        // leaves page and the list as they were; on a later page it marks
                        // load-more as failed so the page can be retried.
                        if (response.body().getStatus() == 0) {

                            showPraiseLists(response.body().getResult());

                        } else {
                            if (page > 1)
                                praiseAdapter.loadMoreFail();
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<PriaseBean>> response) {
                        super.onError(response);
                        if (swip.isRefreshing())
                            swip.setRefreshing(false);
                        // A failed first page empties the list so the placeholder shows its
                        // no-network panel; a failed later page keeps loaded rows and marks
                        // load-more as failed.
                        if (page == 1) {
                            praiseAdapter.isUseEmpty(true);
                            //空数据展示
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            praiseAdapter.setNewData(Collections.emptyList());
                        } else
                            praiseAdapter.loadMoreFail();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    /**
     * 展示点赞数据
     *
     * @param list
     */
    private void showPraiseLists(List<PriaseBean> list) {
        // Example: page 1 replaces all rows and enables the no-data panel for an empty result. On
        // page 2, a reply of 20 rows calls loadMoreComplete and another load may follow, while a
        // reply of 5 rows calls loadMoreEnd and ends paging.
        if (page == 1) {
            //空数据展示
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            praiseAdapter.isUseEmpty(true);
            praiseAdapter.setNewData(list);
        } else {
            praiseAdapter.addData(list);
            if (list.size() < 20) {
                // 显示 没有更多数据
                praiseAdapter.loadMoreEnd();
            } else {
                // 显示正在加载
                praiseAdapter.loadMoreComplete();
            }
        }
        // Advances for page 1 too, so the first load-more requests page 2.
        page++;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

        setStatusBar();

        // Created before the listeners that show and dismiss it, so a tap can never find it null.
        loadingDialog = new LoadingDialog(this);
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from page 1; the load's callbacks stop the spinner.
                page = 1;
                getPraiseList();
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.setting_divider));
        praiseList.addItemDecoration(itemDecoration);
        // Converts 15 dp to pixels once; every cover reuses this corner radius.
        int radius = AutoSizeUtils.dp2px(this, 15);
        praiseAdapter = new BaseQuickAdapter<PriaseBean, BaseViewHolder>(R.layout.item_evalute) {
            @Override
            protected void convert(BaseViewHolder helper, PriaseBean item) {
                DragRemoveView dragView = helper.getView(R.id.dragView);

                // Read rows (wl_read 2) hide the dot, close any drag the recycled holder had open
                // and lock dragging; other rows stay draggable.
                if (item.getWl_read() == 2) {
                    helper.setVisible(R.id.read_status, false);
                    dragView.close();
                    dragView.setCanDrag(false);
                } else {
                    helper.setVisible(R.id.read_status, true);
                    dragView.setCanDrag(true);
                }
                // setNestView registers the read view so taps on it reach the item-child click
                // listener below. The cover is center-cropped before the corners are rounded.
                helper.setText(R.id.name, item.getU_nick_name())//用户名字
                        .setText(R.id.content, getString(R.string.praise_work))
                        .setText(R.id.time, item.getWl_add_time())//点赞时间
                        .setNestView(R.id.read);
                //用户头像
                setHead(Util.convertImgPath(item.getU_img()), helper.getView(R.id.head));
                //视频封面
                GlideApp.with(PraiseListActivity.this)
                        .load(Util.convertVideoPath(item.getUw_img()))
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        // Load-more calls getPraiseList with page already advanced by the last successful load.
        praiseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPraiseList();
            }
        }, praiseList);
        // Inflated without a parent and handed to the adapter. isUseEmpty(false) hides it until
        // the first result decides which panel it shows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        praiseAdapter.setEmptyView(emptyView);
        praiseAdapter.isUseEmpty(false);

        praiseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, and then nothing is sent.
                PriaseBean item = praiseAdapter.getItem(position);
                if (item != null) {
                    loadingDialog.show();
                    setRead(item.getWl_id(), position);
                }
            }
        });

        praiseList.setAdapter(praiseAdapter);
    }

    private void setRead(int id, final int position) {
        String token = PreferenceManager.getInstance().getLogin().getToken();
        // Sends type 2 along with the like's id.
        OkGo.<BaseResponse>post("https://api.videoapp.example/User/userRead")
                .params("token", token)
                .params("type", 2)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        if (response.body().getStatus() == 0) {

                            // Changes the bean in place; notifying with a payload rebinds only
                            // this row, which then drops its dot and locks dragging.
                            praiseAdapter.getData().get(position).setWl_read(2);
                            praiseAdapter.notifyItemChanged(position, "");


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
        // Retry reloads from page 1 only when logged in; feedback opens FeedBackActivity.
        switch (v.getId()) {
            case R.id.fresh:
                if (!isLogin())
                    return;
                swip.setRefreshing(true);
                page = 1;
                getPraiseList();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}

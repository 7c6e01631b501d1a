/*
 * Shows a paged list of videos for one category passed in the launching Intent under "Category".
 * Videos are fetched 20 at a time from one of two endpoints, chosen by the category's vt_pid (-1
 * picks the recommendation endpoint). initData starts the first load, and initView wires the swipe
 * refresh, the adapter, its empty view and its load-more trigger; every successful load goes
 * through showVideo. The field page is shared state: each request sends its current value and
 * showVideo increments it after every success, so page 1 replaces the list while later pages
 * append. Errors on page 1 switch the empty view to its no-network state; on later pages they mark
 * load-more as failed.
 */
package com.sollevia.app.tengkuTV.module.movie;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.MovieItemDecoration;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomLoadMoreView;
import com.sollevia.app.tengkuTV.view.TitleView;

import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MovieListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * The category from the Intent; it is null only if the extra is missing, and then initData and
     * the swipe refresh load nothing.
     */
    private CategoryBean.SecondBean videoCategoryBean;
    /**
     * Next page to request, starting at 1; refresh and the empty view's retry button reset it to
     * 1, and only showVideo increments it.
     */
    private int page = 1;
    private BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> quickAdapter;
    /**
     * Two children of the empty view, looked up in initView; one is made visible and the other
     * hidden, so the empty view reads either as no data or as no network.
     */
    TextView noData;
    RelativeLayout noNet;

    @Override
    protected void initData() {
        // Without the extra, nothing is loaded and the spinner is never started.
        videoCategoryBean = (CategoryBean.SecondBean) getIntent().getSerializableExtra("Category");
        if (videoCategoryBean != null) {
            title.setTitle(Util.showText(videoCategoryBean.getVt_title(), videoCategoryBean.getVt_title_z()));
            // The spinner is turned on by hand because setRefreshing does not fire the refresh
            // listener; each callback turns it off again.
            swip.setRefreshing(true);
            // Both branches share the same response handling and differ only in the endpoint.
            if (videoCategoryBean.getVt_pid() == -1) {
                getRecVideoList(videoCategoryBean.getVt_id());
            } else {
                getVideoList(videoCategoryBean.getVt_id());
            }
        }
    }

    private void getVideoList(int id) {
        // Posts page, a fixed size of 20 and the category id. Tagging the request with the
        // activity lets onRefresh cancel it through cancelTag.
        OkGo.<BaseListResponse<HomeChildRecommendBean.VideoBean>>post("https://api.videoapp.example/Homepage/twoTypeDetail")
                .tag(this)
                .params("page", page)
                .params("size", 20)
                .params("p_id", id)
                .execute(new JsonCallback<BaseListResponse<HomeChildRecommendBean.VideoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HomeChildRecommendBean.VideoBean>> response) {
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        // Status 0 means success. Any other status only shows the server message,
                        // leaving the list and the page counter unchanged; on a later page it marks
                        // load-more as failed, so the footer can retry.
                        if (response.body().getStatus() == 0) {
                            showVideo(response.body().getResult());
                        } else {
                            if (page != 1) {
                                quickAdapter.loadMoreFail();
                            }
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<HomeChildRecommendBean.VideoBean>> response) {
                        super.onError(response);
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        // On the first page there is nothing worth keeping, so the list is cleared
                        // and the empty view switched to its no-network child. isUseEmpty(true) is
                        // needed because initView starts with the empty view disabled.
                        if (page == 1) {
                            quickAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            quickAdapter.setNewData(Collections.emptyList());
                        } else {
                            // Later pages keep what is already loaded and let the load-more footer
                            // offer a retry; page is not advanced, so the retry asks for the same
                            // page.
                            quickAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    /**
     * Same request shape and callbacks as getVideoList, against the recommendation endpoint used
     * when vt_pid is -1.
     */
    private void getRecVideoList(int id) {
        OkGo.<BaseListResponse<HomeChildRecommendBean.VideoBean>>post("https://api.videoapp.example/Homepage/moreRecommendVideo")
                .tag(this)
                .params("page", page)
                .params("size", 20)
                .params("p_id", id)
                .execute(new JsonCallback<BaseListResponse<HomeChildRecommendBean.VideoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HomeChildRecommendBean.VideoBean>> response) {
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        if (response.body().getStatus() == 0) {
                            showVideo(response.body().getResult());
                        } else {
                            if (page != 1) {
                                quickAdapter.loadMoreFail();
                            }
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<HomeChildRecommendBean.VideoBean>> response) {
                        super.onError(response);
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        if (page == 1) {
                            quickAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            quickAdapter.setNewData(Collections.emptyList());
                        } else {
                            quickAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    /**
     * Applies one successful page. Page 1 replaces the data and arms the no-data state, which only
     * appears if the list came back empty. Later pages append and decide whether more can follow:
     * 12 items on page 3 is under the requested 20 and calls loadMoreEnd. Exactly 20 calls
     * loadMoreComplete, so the next scroll to the bottom asks for page 4.
     */
    private void showVideo(List<HomeChildRecommendBean.VideoBean> list) {
        if (page == 1) {
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            quickAdapter.isUseEmpty(true);
            quickAdapter.setNewData(list);
        } else {
            quickAdapter.addData(list);
            if (list.size() < 20) {
                quickAdapter.loadMoreEnd();
            } else {
                quickAdapter.loadMoreComplete();
            }
        }
        // Runs on every success, page 1 included, so the next load-more request asks for page 2.
        page++;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes showVideo replace the data instead of appending to
                // it. A load-more still on its way would be taken for page 1, so it is cancelled.
                OkGo.getInstance().cancelTag(MovieListActivity.this);
                page = 1;
                if (videoCategoryBean != null) {
                    if (videoCategoryBean.getVt_pid() == -1) {
                        getRecVideoList(videoCategoryBean.getVt_id());
                    } else {
                        getVideoList(videoCategoryBean.getVt_id());
                    }
                }
            }
        });
        recyclerview.addItemDecoration(new MovieItemDecoration(this));
        // Each row shows a title and a description, each picked by Util.showText from two
        // variants, plus an update label, a VIP badge and a cover image.
        quickAdapter = new BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder>(R.layout.item_movie) {

            @Override
            protected void convert(BaseViewHolder helper, HomeChildRecommendBean.VideoBean item) {
                TextView desView = helper.getView(R.id.des);
                String des = Util.showText(item.getVm_des(), item.getVm_des_z());
                String title = Util.showText(item.getVm_title(), item.getVm_title_z());
                desView.setText(des);
                helper.setText(R.id.title, title);
                // Status 2 shows the finished label; any other status formats the item's count
                // into the update_status string.
                if (item.getVm_update_status() == 2) {
                    helper.setText(R.id.endTime, getResources().getString(R.string.update_done));
                } else {
                    helper.setText(R.id.endTime, String.format(getResources().getString(R.string.update_status), item.getCount()));
                }
                // Pay flag 2 shows the VIP badge. Visibility is set in both branches because
                // recycled rows keep the previous item's state.
                if (item.getVm_is_pay() == 2) {
                    helper.setVisible(R.id.vip, true);
                } else {
                    helper.setVisible(R.id.vip, false);
                }
                // The image is center-cropped and then rounded by 5 dp, converted to pixels for
                // the current screen.
                GlideUtils.getRequest(MovieListActivity.this, Util.convertImgPath(item.getVm_img()))
                        .placeholder(R.mipmap.img_default)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(MovieListActivity.this, 5)))
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, so such clicks are
                // ignored.
                HomeChildRecommendBean.VideoBean data = quickAdapter.getItem(position);
                if (data == null) {
                    return;
                }
                Intent intent;
                // Type 2 opens the series detail screen; every other type opens the movie detail
                // screen.
                if (data.getVm_type() == 2) {
                    intent = new Intent(MovieListActivity.this, TVDetailActivity.class);
                } else {
                    intent = new Intent(MovieListActivity.this, MovieDetailActivity.class);
                }
                intent.putExtra("id", data.getVm_id());
                // The detail screen gets the item's own vt_id_one, or the list category's vt_pid
                // when the item reports 0.
                intent.putExtra("c_id", data.getVt_id_one() == 0 ? videoCategoryBean.getVt_pid() : data.getVt_id_one());
                startActivity(intent);
            }
        });
        // The empty view holds both the no-data and no-network states plus retry and feedback
        // buttons, and both buttons are routed to onClick.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        quickAdapter.setEmptyView(emptyView);
        // Kept off until the first response, so the empty view does not flash while the initial
        // request is in flight; the callbacks turn it back on.
        quickAdapter.isUseEmpty(false);
        quickAdapter.setLoadMoreView(new CustomLoadMoreView());
        quickAdapter.setFooterViewAsFlow(true);
        // Fires when the user scrolls to the footer. It reuses the current page value, which
        // showVideo has already moved past the last loaded page.
        quickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (videoCategoryBean.getVt_pid() == -1) {
                    getRecVideoList(videoCategoryBean.getVt_id());
                } else {
                    getVideoList(videoCategoryBean.getVt_id());
                }
            }
        }, recyclerview);
        recyclerview.setAdapter(quickAdapter);
    }

    /**
     * Returns true when text drawn with the view's paint is wider than the view's measured width;
     * that width is 0 before layout, so most text counts as overflowing then.
     */
    private boolean isellipsis(String text, TextView textView) {
        Paint paint = textView.getPaint();
        float measureText = paint.measureText(text);              // 文字长度
        int width = textView.getMeasuredWidth();                                // 控件长度
        return measureText > width;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the empty view: restarts at page 1 with the spinner showing, using the
            // same endpoint choice as initData.
            case R.id.fresh:
                swip.setRefreshing(true);
                page = 1;
                if (videoCategoryBean.getVt_pid() == -1) {
                    getRecVideoList(videoCategoryBean.getVt_id());
                } else {
                    getVideoList(videoCategoryBean.getVt_id());
                }
                break;
            // Opens the feedback screen; the list state is left as it is.
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_movie_list;
    }
}

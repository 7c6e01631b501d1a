/*
 * Shows one section's videos as a paged list with pull-to-refresh, load-more, and an empty view
 * that switches between a no-data and a no-network state. initView builds the adapter, the empty
 * view and the listeners, and initData reads the section id and title from the intent and starts
 * the first request. getVideoList posts page, size 20 and s_id. Its callback hands status-0
 * results to showVideo, which replaces or appends data and advances page. Pull-to-refresh, the
 * empty view's retry button and load-more all reuse getVideoList, with refresh and retry resetting
 * page to 1 first.
 */
package com.sollevia.app.tengkuTV.module.movie;

import android.content.Intent;
import android.text.TextPaint;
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

public class MoreMovieListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;

    /**
     * Built in initView. The request callbacks and showVideo use it, so initView must have run
     * before the first getVideoList.
     */
    private BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> quickAdapter;
    /**
     * Next page to request. It starts at 1 and goes up by one only in showVideo, that is, after a
     * status-0 response.
     */
    private int page = 1;
    /**
     * Section id taken from the intent extra "id" (0 when absent), sent as s_id.
     */
    private int id;
    /**
     * noData and noNet live in the shared empty view. Once a page-1 response arrives, exactly one
     * of them is left visible.
     */
    TextView noData;
    RelativeLayout noNet;
    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        title.setTitle(getIntent().getStringExtra("title"));
        // Shows the spinner for the first load. Both onSuccess and onError turn it off.
        swip.setRefreshing(true);
        getVideoList();

    }

    private void getVideoList() {
        OkGo.<BaseListResponse<HomeChildRecommendBean.VideoBean>>post("https://api.videoapp.example/Homepage/moreSectionVideo")
                .tag(this)
                .params("page",page)
                .params("size",20)
                .params("s_id",id)
                .execute(new JsonCallback<BaseListResponse<HomeChildRecommendBean.VideoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HomeChildRecommendBean.VideoBean>> response) {
                        if (swip.isRefreshing()) {
                            swip.setRefreshing(false);
                        }
                        // Only status 0 is rendered. Any other status shows the server message and
                        // leaves page unchanged; a later page marks load-more as failed, so the
                        // footer retries the same page.
                        if (response.body().getStatus()==0){
                            showVideo(response.body().getResult());
                        }else {
                            if (page!=1){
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
                        // On page 1 the list is emptied and the empty view switches to its
                        // no-network state. Later pages only fail the footer, keeping loaded items
                        // and leaving page unchanged so the retry asks for the same page.
                        if (page==1){
                            quickAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            quickAdapter.setNewData(Collections.<HomeChildRecommendBean.VideoBean>emptyList());
                        }else {
                            quickAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });

    }

    private void showVideo(List<HomeChildRecommendBean.VideoBean> result) {
        // For the first page the list is replaced and the empty view is turned on in its no-data
        // state, so an empty result shows that message rather than a blank list.
        if (page==1){
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);

            quickAdapter.isUseEmpty(true);
            quickAdapter.setNewData(result);
        }else {
            quickAdapter.addData(result);
            // 20 matches the size sent with the request, so a shorter page means no more data. For
            // example, 20 items keep load-more going, while 13 items end it.
            if (result.size()<20){
                quickAdapter.loadMoreEnd();
            }else {
                quickAdapter.loadMoreComplete();
            }
        }
        // Advancing after each success makes the next call fetch the following page. After page 1
        // loads, page is 2 and the next load-more asks for page 2.
        page++;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_movie_list;
    }

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A load-more still on its way would be taken for page 1.
                OkGo.getInstance().cancelTag(MoreMovieListActivity.this);
                page=1;
                getVideoList();
            }
        });
        recyclerview.addItemDecoration(new MovieItemDecoration(this));
        quickAdapter = new BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder>(R.layout.item_movie) {
            @Override
            protected void convert(BaseViewHolder helper, HomeChildRecommendBean.VideoBean item) {
                // vm_type 1 picks the icon_fufei background and any other type picks vip_tag_bg.
                // The tag itself is shown only when vm_is_pay is 2.
                if (item.getVm_type()==1){
                    helper.setBackgroundRes(R.id.vip,R.mipmap.icon_fufei);
                }else {
                    helper.setBackgroundRes(R.id.vip,R.mipmap.vip_tag_bg);
                }
                if (item.getVm_is_pay()==2){
                    helper.setVisible(R.id.vip,true);
                }else {
                    helper.setVisible(R.id.vip,false);
                }
                TextView textView = helper.getView(R.id.des);
                // The description and the title are each picked by Util.showText from a pair of
                // fields on the item.
                String des = Util.showText(item.getVm_des(), item.getVm_des_z());
                String vm_title = Util.showText(item.getVm_title(), item.getVm_title_z());
                textView.setText(des);
                helper.setText(R.id.title, vm_title);

                // An update status of 2 shows the finished label. Any other status fills the
                // update_status format string with getCount().
                if (item.getVm_update_status()==2){
                    helper.setText(R.id.endTime, getResources().getString(R.string.update_done));
                }else {
                    helper.setText(R.id.endTime, String.format(getResources().getString(R.string.update_status),item.getCount()));
                }
                // The cover is center-cropped, then given corners with a 5dp radius converted to
                // pixels for this screen. img_default is shown until it loads.
                GlideUtils.getRequest(MoreMovieListActivity.this, Util.convertImgPath(item.getVm_img()))
                        .placeholder(R.mipmap.img_default)
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(AutoSizeUtils.dp2px(MoreMovieListActivity.this, 5)))
                        .into((ImageView) helper.getView(R.id.image));

            }
        };
        // The empty view is inflated without a parent and handed to the adapter. Its fresh and
        // feedback buttons both route to onClick.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        quickAdapter.setEmptyView(emptyView);
        // Kept off until the first response, so the empty view does not appear before any data has
        // been requested back.
        quickAdapter.isUseEmpty(false);
        quickAdapter.setLoadMoreView(new CustomLoadMoreView());
        quickAdapter.setFooterViewAsFlow(true);
        // Load-more calls getVideoList with the current page, which showVideo has already advanced
        // past the last loaded page.
        quickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getVideoList();
            }
        },recyclerview);
        recyclerview.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeChildRecommendBean.VideoBean item = quickAdapter.getItem(position);
                // The null check skips clicks for which the adapter returns no item.
                if (item!=null){
                    Intent intent;
                    // vm_type 2 opens TVDetailActivity and any other type opens
                    // MovieDetailActivity. Both receive vm_id as "id" and vt_id_one as "c_id".
                    if (item.getVm_type()==2){
                        intent = new Intent(MoreMovieListActivity.this, TVDetailActivity.class);
                    }else {
                        intent = new Intent(MoreMovieListActivity.this, MovieDetailActivity.class);
                    }
                    intent.putExtra("id", item.getVm_id());
                    intent.putExtra("c_id", item.getVt_id_one());
                    startActivity(intent);
                }
            }
        });



    }

    /**
     * Compares the width of str drawn with the TextView's paint against its measured width. Before
     * layout the measured width is 0, so any text with positive width counts as wider.
     */
    private boolean isellipsis(String str, TextView tv) {
        TextPaint paint = tv.getPaint();
        float textViewWidth = tv.getMeasuredWidth();
        float wordsWidth = paint.measureText(str);
        if ( wordsWidth > textViewWidth) {
            return true;
        }
        return false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        // feedback opens FeedBackActivity. fresh restarts from page 1 with the spinner on, which
        // is how the empty view retries after a failure.
        switch (v.getId()){
            case R.id.feedback:
                startActivity(new Intent(this,FeedBackActivity.class));
                break;
            case R.id.fresh:
                swip.setRefreshing(true);
                page=1;
                getVideoList();
                break;
        }
    }
}

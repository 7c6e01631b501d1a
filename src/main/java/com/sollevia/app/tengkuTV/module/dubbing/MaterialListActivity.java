/*
 * Shows a paged list of dubbing materials, twenty per request, and opens DubbingRankActivity with
 * the tapped item's id. initView builds the adapter, the shared empty view and the listeners, then
 * initData shows the spinner and asks for the first page. getMaterialList posts the current page
 * number and, on success, either replaces the list (page 1) or appends to it before advancing
 * page. Pull-to-refresh and the empty view's retry button set page back to 1 first. Requests are
 * tagged with the activity so onDestroy can cancel them.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.sollevia.app.tengkuTV.bean.MaterialBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomLoadMoreView;
import com.sollevia.app.tengkuTV.view.TitleView;

import java.util.Collections;
import java.util.List;

/**
 * Implements OnClickListener only for the retry and feedback buttons inside the list's empty view.
 */
public class MaterialListActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title)
    TitleView mTitle;
    @BindView(R.id.dubbingList)
    RecyclerView mDubbingList;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;

    private BaseQuickAdapter<MaterialBean, BaseViewHolder>materialAdapter;
    /**
     * Both live in the single empty view; which one is visible tells apart an empty result from a
     * failed first request.
     */
    private View noData, noNet;
    /**
     * Next page to fetch: starts at 1, goes up by one only after a response with status 0, and is
     * set back to 1 before a full reload.
     */
    private int page = 1;
    @Override
    protected void setupActivityComponent(AppComponent config) {

    }

    @Override
    protected void initData() {
        mSwip.setRefreshing(true);
        getMaterialList();
    }

    private void getMaterialList() {
        // The size of 20 must stay in step with the 20 used in onSuccess to detect the last page;
        // the activity is the tag that onDestroy cancels by.
        OkGo.<BaseListResponse<MaterialBean>>post("https://api.dubbing.example/Dubbing/moreDubbing")
                .params("page", page)
                .params("size", 20)
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<MaterialBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<MaterialBean>> response) {
                        super.onSuccess(response);
                        if (mSwip.isRefreshing()){
                            mSwip.setRefreshing(false);
                        }
                        if (response.body().getStatus() == 0){
                            List<MaterialBean>materialBeans = response.body().getResult();
                            // Page 1 replaces the whole list. Showing noData only matters when the
                            // result is empty, since the adapter shows its empty view only while
                            // it holds no items.
                            if (page == 1){
                                noNet.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                materialAdapter.isUseEmpty(true);
                                materialAdapter.setNewData(materialBeans);
                            }else {
                                materialAdapter.addData(materialBeans);
                                // A short page means there is nothing more: 20 items keep
                                // load-more open, while 7 items end it.
                                if (materialBeans.size() < 20){
                                    materialAdapter.loadMoreEnd();
                                }else {
                                    materialAdapter.loadMoreComplete();
                                }
                            }
                            // Advancing only on success means a failed request is retried with the
                            // same page number.
                            page++;
                        }else {
                            ToastUtil.showText(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<BaseListResponse<MaterialBean>> response) {
                        super.onError(response);
                        if (mSwip.isRefreshing()){
                            mSwip.setRefreshing(false);
                        }
                        // A failed first page clears the list and shows noNet instead of noData; a
                        // failed later page only marks load-more as failed so it can be tried
                        // again.
                        if (page == 1){
                            materialAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            materialAdapter.setNewData(Collections.emptyList());
                        }else {
                            materialAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    protected void initView() {
        mTitle.setTitle(getIntent().getStringExtra("title"));
        mSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes onSuccess take the replace branch.
                page = 1;
                getMaterialList();
            }
        });
        materialAdapter = new BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.item_material_list) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialBean item) {
                helper.setText(R.id.title, Util.showText(item.getDv_title(), item.getDv_title_z()));
                GlideUtils.getRequest(MaterialListActivity.this, Util.convertImgPath(item.getDv_img()))
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and the tap is then
                // ignored.
                MaterialBean materialBean = materialAdapter.getItem(position);
                if (materialBean == null){
                    return;
                }

                Intent intent = new Intent(MaterialListActivity.this, DubbingRankActivity.class);
                intent.putExtra("did", materialBean.getDv_id());
                startActivity(intent);

            }
        });
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        materialAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response turns it on, so no placeholder flashes
        // during the first load.
        materialAdapter.isUseEmpty(false);
        materialAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more reuses the shared page field, which already points past the last loaded page.
        materialAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMaterialList();
            }
        },mDubbingList);
        mDubbingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests are paused while the list is dragged or settling and resumed once
                // it is idle.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        GlideApp.with(MaterialListActivity.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        GlideApp.with(MaterialListActivity.this).pauseAllRequests();
                }
            }
        });
        mDubbingList.setAdapter(materialAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged with this activity, so no callback reaches the views
        // after destroy.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fresh:
                // The retry button starts the spinner itself, since no pull gesture has done so.
                mSwip.setRefreshing(true);
                page = 1;
                getMaterialList();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
                default:
                    break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dubbing_list;
    }

}

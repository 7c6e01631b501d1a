/*
 * Paged list of collections backed by CollectPresenter. initData, swipe, the empty view's refresh
 * button and unCollectSuccess all reset page to 1 and request it, while load-more asks for the
 * current page. showCollects and showCollectsFail take the answers: page 1 replaces the list, and
 * later pages append. The page counter is shared state that advances only after a successful page,
 * so a failed load-more asks for the same page again. The host drives edit mode through showCheck,
 * selectAll and delete.
 */
package com.sollevia.app.tengkuTV.module.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.CollectBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.CollectContact;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveActivity;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity;
import com.sollevia.app.tengkuTV.presenter.CollectPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * One tab of the collection screen: the user's collections of one type (1 video, 2 live, 3 book),
 * 20 a page. In edit mode a tap checks a row instead of opening it, and delete removes the
 * checked rows at the server.
 */
public class CollectFragment extends BaseFragment implements CollectContact.View, View.OnClickListener {

    /**
     * Injected in setupFragComponent; initView attaches this fragment as its view before any
     * request, and onDestroy detaches it.
     */
    @Inject
    CollectPresenter presenter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;

    /**
     * Collection type from the "type" argument, sent with every list request.
     */
    private int type;
    /**
     * Next page to request, counted from 1. Example: after two full pages of 20 rows it is 3, so
     * the next load-more asks for page 3.
     */
    private int page = 1;
    /**
     * Edit-mode flag. convert() reads it to show the check box, and the item click listener reads
     * it to choose between checking and opening.
     */
    private boolean showCheck;
    private BaseQuickAdapter<CollectBean, BaseViewHolder> collectAdapter;
    private View noData;
    private View noNet;

    /**
     * The type goes into the arguments so it survives the fragment being recreated; initView reads
     * it back, defaulting to 1.
     */
    public static CollectFragment getInstance(int type) {
        CollectFragment fragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        type = getArguments().getInt("type", 1);
        mSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before asking, so showCollects treats the answer as page 1 and replaces
                // the list.
                page = 1;
                presenter.getCollects(page, type);
            }
        });
        collectAdapter = new BaseQuickAdapter<CollectBean, BaseViewHolder>(R.layout.item_collect) {
            @Override
            protected void convert(BaseViewHolder helper, CollectBean item) {
                // The check box is visible only in edit mode. Its state comes from the bean, so it
                // survives rebinding.
                helper.setText(R.id.title, Util.showText(item.getTitle(), item.getTitle_z()))
                        .setText(R.id.time, item.getUc_add_time())
                        .setGone(R.id.check, showCheck)
                        .setChecked(R.id.check, item.isCheck());
                GlideUtils.getRequest(getContext(), Util.convertImgPath(item.getImg()))
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectBean item = collectAdapter.getItem(position);
                // A click with no item behind it does nothing.
                if (item == null) {
                    return;
                }
                if (showCheck) {
                    // The check lives on the bean itself, so delete() and selectAll() work on the
                    // same state the rows show.
                    item.setCheck(!item.isCheck());
                    collectAdapter.notifyItemChanged(position);
                } else {
                    openDetail(item);
                }
            }
        });
        collectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page, which showCollects has already moved past the last loaded
                // page.
                presenter.getCollects(page, type);
            }
        }, mRecyclerview);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        collectAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first answer, so "no data" is not shown while the
        // first load runs; showCollects and showCollectsFail turn it on.
        collectAdapter.isUseEmpty(false);
        mRecyclerview.setAdapter(collectAdapter);
    }

    @Override
    protected void initData() {
        mSwip.setRefreshing(true);
        presenter.getCollects(page, type);
    }

    private void openDetail(CollectBean item) {
        Intent intent;
        // uc_type picks the detail screen: 1 is video (vm_type 2 opens the TV detail, any other
        // value the movie detail), 2 is live and 3 is book. Any other type opens nothing.
        switch (item.getUc_type()) {
            case 1:
                intent = new Intent(getActivity(), item.getVm_type() == 2 ? TVDetailActivity.class : MovieDetailActivity.class);
                intent.putExtra("id", item.getVm_id());
                intent.putExtra("c_id", item.getVt_id_one());
                intent.putExtra("c_id2", item.getVt_id_two());
                break;
            case 2:
                intent = new Intent(getActivity(), HistoryLiveActivity.class);
                intent.putExtra("id", item.getLr_id());
                intent.putExtra("roomId", item.getLr_room_id());
                break;
            case 3:
                intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("id", item.getB_id());
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Shows or hides the row check boxes; hiding them clears every check.
     */
    public void showCheck(boolean show) {
        showCheck = show;
        if (!show) {
            for (CollectBean bean : collectAdapter.getData()) {
                bean.setCheck(false);
            }
        }
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * Checks or unchecks every loaded row; rows on pages not yet loaded are untouched.
     */
    public void selectAll(boolean all) {
        for (CollectBean bean : collectAdapter.getData()) {
            bean.setCheck(all);
        }
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server to remove the checked rows; nothing checked only shows a hint.
     */
    public void delete() {
        StringBuilder ids = new StringBuilder();
        for (CollectBean bean : collectAdapter.getData()) {
            if (bean.isCheck()) {
                // The comma goes only between ids. Example: checked rows with uc_id 5 and 9 give
                // "5,9".
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getUc_id());
            }
        }
        if (ids.length() == 0) {
            ToastUtil.showText(getString(R.string.collect_select_tip));
            return;
        }
        presenter.unCollect(ids.toString());
    }

    @Override
    public void showCollects(List<CollectBean> data) {
        if (mSwip.isRefreshing()) {
            mSwip.setRefreshing(false);
        }
        // On page 1 the empty view shows its no-data panel, so an empty first page reads as "no
        // data" rather than as a network failure.
        if (page == 1) {
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            collectAdapter.isUseEmpty(true);
            collectAdapter.setNewData(data);
        } else {
            collectAdapter.addData(data);
        }
        // A page shorter than 20 rows, the size CollectPresenter asks for, ends load-more.
        // Example: with exactly 40 collections, pages 1 and 2 come back full and page 3 returns 0
        // rows, which ends it.
        if (data.size() < 20) {
            collectAdapter.loadMoreEnd();
        } else {
            collectAdapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void showCollectsFail(String msg) {
        if (mSwip.isRefreshing()) {
            mSwip.setRefreshing(false);
        }
        // A failed first page clears the list and shows the no-network panel with its refresh
        // button. A failed later page keeps the loaded rows and marks load-more as failed, and
        // page stays unchanged.
        if (page == 1) {
            collectAdapter.isUseEmpty(true);
            noNet.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            collectAdapter.setNewData(Collections.<CollectBean>emptyList());
        } else {
            collectAdapter.loadMoreFail();
        }
        ToastUtil.showText(msg);
    }

    /**
     * The checked rows are gone at the server: reload from the first page.
     */
    @Override
    public void unCollectSuccess() {
        ToastUtil.showText(getString(R.string.collect_delete_success));
        page = 1;
        mSwip.setRefreshing(true);
        presenter.getCollects(page, type);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showText(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Refresh button of the empty view; it does the same reload from page 1 as a swipe.
            case R.id.fresh:
                mSwip.setRefreshing(true);
                page = 1;
                presenter.getCollects(page, type);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}

/*
 * Shows one category's books as a paged list. initData reads the category id and title from the
 * intent and requests page 1. getBookList posts page, size 20 and p_id, and showBooks either
 * replaces the list on page 1 or appends to it, then advances page. Pull to refresh and the empty
 * view's retry button reset page to 1 before requesting, while scrolling to the end requests the
 * current page. A failed request leaves page unchanged, so a retry asks for the same page again.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.content.Intent;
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
import com.sollevia.app.tengkuTV.bean.BookSearchBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomLoadMoreView;
import com.sollevia.app.tengkuTV.view.TitleView;

import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The books of one category ("id", titled by "title"), 20 a page: pull to refresh, more on scroll.
 */
public class BookListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;

    private BaseQuickAdapter<BookSearchBean, BaseViewHolder> quickAdapter;
    /**
     * Next page to request, starting at 1; it moves forward only after a successful response.
     */
    private int page = 1;
    /**
     * Category id sent as p_id; it is 0 when the intent carries no "id" extra.
     */
    private int id;
    /**
     * noData and noNet live inside the adapter's empty view and are found in initView; their
     * visibility decides which message that view shows.
     */
    TextView noData;
    RelativeLayout noNet;

    @Override
    public int setLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        title.setTitle(getIntent().getStringExtra("title"));
        // The spinner is turned on by hand because setRefreshing does not fire the refresh
        // listener, so the first load must call getBookList itself.
        swip.setRefreshing(true);
        getBookList();
    }

    private void getBookList() {
        OkGo.<BaseListResponse<BookSearchBean>>post("https://api.videoapp.example/Book/bookList")
                .tag(this)
                .params("page", page)
                .params("size", 20)
                .params("p_id", id)
                .execute(new JsonCallback<BaseListResponse<BookSearchBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<BookSearchBean>> response) {
                        // The spinner is cleared for every successful response, whatever its
                        // status.
                        swip.setRefreshing(false);
                        if (response.body().getStatus() == 0) {
                            showBooks(response.body().getResult());
                        } else {
                            // A non-zero status only shows the server message; page is not
                            // advanced and the list is left as it was.
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<BookSearchBean>> response) {
                        super.onError(response);
                        swip.setRefreshing(false);
                        // On a first-page failure the list is emptied and the empty view switches
                        // to the no-network message; on a later page only the load-more footer is
                        // marked failed, and the loaded items stay.
                        if (page == 1) {
                            quickAdapter.isUseEmpty(true);
                            noNet.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            quickAdapter.setNewData(Collections.<BookSearchBean>emptyList());
                        } else {
                            quickAdapter.loadMoreFail();
                        }
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    private void showBooks(List<BookSearchBean> result) {
        // Page 1 replaces everything; noData is made visible so that an empty result shows the
        // no-data message in the empty view instead of the no-network one.
        if (page == 1) {
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            quickAdapter.isUseEmpty(true);
            quickAdapter.setNewData(result);
        } else {
            quickAdapter.addData(result);
            // A short page ends paging. For example, page 3 with 7 books appends 7, 7 < 20 calls
            // loadMoreEnd, and page becomes 4; exactly 20 books keep load-more active.
            if (result.size() < 20) {
                quickAdapter.loadMoreEnd();
            } else {
                quickAdapter.loadMoreComplete();
            }
        }
        page++;
    }

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list rather than append to it.
                page = 1;
                getBookList();
            }
        });
        quickAdapter = new BaseQuickAdapter<BookSearchBean, BaseViewHolder>(R.layout.item_book) {
            @Override
            protected void convert(BaseViewHolder holder, BookSearchBean item) {
                holder.setText(R.id.title, Util.showText(item.getB_title(), item.getB_title_z()))
                        .setText(R.id.num1, String.valueOf(item.getB_num()));
                GlideUtils.getRequest(BookListActivity.this, Util.convertImgPath(item.getB_img()))
                        .placeholder(R.mipmap.img_default)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(BookListActivity.this, 5)))
                        .into((ImageView) holder.getView(R.id.image));
            }
        };
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        quickAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response, so the no-data or no-network text
        // does not appear while page 1 is still loading.
        quickAdapter.isUseEmpty(false);
        quickAdapter.setLoadMoreView(new CustomLoadMoreView());
        quickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current page, which the previous success has already advanced.
                getBookList();
            }
        }, recyclerview);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookSearchBean item = quickAdapter.getItem(position);
                // getItem yields null for a position outside the data, and such a click is
                // ignored.
                if (item == null) return;
                Intent intent = new Intent(BookListActivity.this, BookDetailActivity.class);
                // The detail screen receives only the book's b_id, under "id".
                intent.putExtra("id", item.getB_id());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(quickAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.fresh:
                // The retry button repeats the pull-to-refresh path: spinner on, back to page 1,
                // request again.
                swip.setRefreshing(true);
                page = 1;
                getBookList();
                break;
        }
    }
}

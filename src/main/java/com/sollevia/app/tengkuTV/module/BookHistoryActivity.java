/*
 * Shows the book reading history as a list, with one title row placed between recently updated
 * books and older ones. getData turns every stored record into a list item and adds that title
 * row. initList feeds the result to the adapter, and a pull-to-refresh rebuilds it. Tapping a book
 * row opens its detail screen, and the delete icon removes every record.
 */
package com.sollevia.app.tengkuTV.module;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.BookHistoryAdapter;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.BookHistoryBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.db.BookHistoryInfo;
import com.sollevia.app.tengkuTV.db.BookHistoryManager;
import com.sollevia.app.tengkuTV.db.VideoHistoryManager;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//书籍阅读历史
public class BookHistoryActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.delete)
    ImageView delete;

    /**
     * Created in initList and read again by the refresh listener, the item click handler and the
     * delete handler.
     */
    private BookHistoryAdapter bookHistoryAdapter;



    @Override
    public int setLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {
        initList();
    }

    @Override
    protected void initView() {
        setStatusBar();
        // Each pull reloads everything from the store. The spinner stops right away, since getData
        // returns the list directly.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bookHistoryAdapter.setNewData(getData());
                swip.setRefreshing(false);
            }
        });
    }

    private void initList(){
        bookHistoryAdapter = new BookHistoryAdapter(getData());
        TextView emptyView = new TextView(this);
        bookHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookHistoryBean bookHistoryBean = bookHistoryAdapter.getItem(position);
                // Leaves when the adapter has no item at the tapped position.
                if (bookHistoryBean == null) return;
                if (bookHistoryBean.getItemType() == BookHistoryBean.BOOK){//只处理书籍条目
                    Intent intent = new Intent(BookHistoryActivity.this,BookDetailActivity.class);
                    // The detail screen gets the book's b_id under the extra "id".
                    intent.putExtra("id",bookHistoryBean.getBookHistoryInfo().getB_id());
                    startActivity(intent);
                }

            }
        });
        ViewGroup.LayoutParams params = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(17);
        emptyView.setTextColor(Color.WHITE);
        emptyView.setText(getResources().getString(R.string.nodata));
        emptyView.setLayoutParams(params);
        // Whenever the list is empty, the full-size white "no data" text is shown instead.
        bookHistoryAdapter.setEmptyView(emptyView);
        bookHistoryAdapter.isUseEmpty(true);
        recyclerview.setAdapter(bookHistoryAdapter);
    }

    /**
     * Turns the stored records into list items in store order. At most one title row is added,
     * right before the first record older than 72 hours that comes after a recent one. Example:
     * records updated 1 h, 10 h, 100 h and 200 h ago give [1 h, 10 h, title, 100 h, 200 h]. If no
     * recent record comes before the old ones, there is no title; an empty store gives an empty
     * list.
     */
    private List<BookHistoryBean> getData(){
        List<BookHistoryInfo> bookHistoryInfos = BookHistoryManager.getAll();
        List<BookHistoryBean> bookHistoryBeans = new ArrayList<>();
        if (!bookHistoryInfos.isEmpty()){
            boolean isTitle = false;
            boolean noTitle = false;
            for (BookHistoryInfo bookHistoryInfo : bookHistoryInfos){
                // This bean becomes the title row or is dropped; each record gets its own new bean
                // below.
                BookHistoryBean bookHistoryBean = new BookHistoryBean();
                // 72 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in an int.
                if (System.currentTimeMillis() - bookHistoryInfo.getB_update_time() <= 72 * 60 * 60 * 1000){
                    isTitle = true;
                }else if (isTitle && !noTitle){
                    noTitle = true;
                    bookHistoryBean.setTitle(true);
                    bookHistoryBeans.add(bookHistoryBean);
                }
                bookHistoryBean = new BookHistoryBean();
                bookHistoryBean.setBookHistoryInfo(bookHistoryInfo);
                bookHistoryBeans.add(bookHistoryBean);
            }
        }
        return bookHistoryBeans;
    }


    @OnClick(R.id.delete)
    public void onViewClicked() {
        // On success the list is emptied, which shows the empty view; on failure the list stays as
        // it was and a message is shown.
        if (BookHistoryManager.deleteAll()){
            bookHistoryAdapter.setNewData(Collections.<BookHistoryBean>emptyList());
        }else {
            ToastUtil.showText(getResources().getString(R.string.delete_failed));
        }
    }

}

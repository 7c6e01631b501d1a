/*
 * A book search screen with two views that take turns on screen. The landing panel inside
 * nestedScrollView holds recent-search history, a hot recommendation list and a search ranking
 * list. A separate result list replaces that panel when results arrive. Every query, whether typed
 * and sent with the keyboard's search action or picked by tapping a row in one of the three lists,
 * goes to presenter.getBooks with a language flag, and most paths first record the keyword through
 * insertHistory. Data comes back through the BookSearchContact.View methods at the end of the
 * class. showBooks swaps to the result view, and clearing the text, the cancel button or Back swap
 * back.
 */
package com.sollevia.app.tengkuTV.module.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.BookRecmendSeachBean;
import com.sollevia.app.tengkuTV.bean.BookSearchBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.BookSearchContact;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.presenter.BookSearchPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.MovieItemDecoration;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BookSearchActivity extends BaseActivity implements BookSearchContact.View {
    @Inject
    BookSearchPresenter presenter;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.history_search)
    RecyclerView historySearch;
    @BindView(R.id.hot_search)
    RecyclerView hotSearch;
    /**
     * searchList is the ranking list filled by showBookOrders, not the list that shows search
     * results.
     */
    @BindView(R.id.searchList)
    RecyclerView searchList;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Looked up in initResult with findViewById rather than bound; it is the list shown in place
     * of nestedScrollView once results arrive.
     */
    private RecyclerView resultRecyclerView;
    /**
     * Shown by the three list-tap paths and dismissed by showBooks or showError.
     */
    LoadingDialog mLoadingDialog;

    private BaseQuickAdapter<String, BaseViewHolder> historyAdapter;
    private BaseQuickAdapter<BookRecmendSeachBean.RecommendBookBean, BaseViewHolder> hotAdapter;
    BaseQuickAdapter<BookRecmendSeachBean.SerachBookBean, BaseViewHolder> searchListAdapter;
    private BaseQuickAdapter<BookSearchBean, BaseViewHolder> resultAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component on top of the app-wide component and injects this activity,
        // which fills the @Inject presenter field.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        presenter.getBookRecommend();
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy, pairing with attachView in initView.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_bg));
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        mLoadingDialog = new LoadingDialog(this);
        // These four calls create the adapters that insertHistory and the show* callbacks use, so
        // they must run before any query or callback.
        initHistory();
        initRecommend();
        initVerticalList();
        initResult();

        //搜索
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so default handling continues. A blank query is still sent to getBooks but
                // is not saved to history, and unlike the list taps this path does not show
                // mLoadingDialog.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭键盘
                    hindSoft();
                    //保存最近搜索记录
                    if (!TextUtils.isEmpty(search.getText().toString().trim()))
                        insertHistory(search.getText().toString().trim());

                    // The first argument is 1 when the default language is set and 2 otherwise;
                    // every query path passes the flag the same way.
                    presenter.getBooks(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2 , search.getText().toString().trim());

                    return true;
                }
                return false;
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, but only when the box becomes empty does it drop the
                // results and bring back the landing panel; this is also how the cancel button's
                // setText("") returns to the landing view.
                if (TextUtils.isEmpty(editable)) {
                    resultAdapter.getData().clear();
                    resultAdapter.notifyDataSetChanged();
                    resultRecyclerView.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    //历史记录保存
    final void insertHistory(String keyword) {
        // Works on the adapter's own data list, which initHistory seeded from PreferenceManager,
        // so changes here affect both what is shown and what gets saved.
        List<String> list = historyAdapter.getData();
        // An existing keyword moves to the front without changing the size, e.g. [a,b,c] with b
        // gives [b,a,c]; if it is already at index 0 nothing changes.
        if (list.contains(keyword)) {
            int index = list.indexOf(keyword);
            if (index != 0) {
                list.add(0, list.remove(index));
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            // A new keyword goes first and the list is capped at six: [a,b,c,d,e,f] plus g becomes
            // [g,a,b,c,d,e,f], then index 6 (f) is dropped.
            list.add(0, keyword);
            if (list.size() > 6) {
                list.remove(6);
            }
            historyAdapter.notifyDataSetChanged();
        }
        // Saved on every call, including the case where the order did not change.
        PreferenceManager.getInstance().setBookSearch(list);
    }

    //------------------------------------ 搜索结果 ---------------------------------------//

    private void initResult() {
        resultRecyclerView = findViewById(R.id.recyclerview_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(layoutManager);

        resultRecyclerView.addItemDecoration(new MovieItemDecoration(this));

        resultAdapter = new BaseQuickAdapter<BookSearchBean, BaseViewHolder>(R.layout.item_book) {
            @Override
            protected void convert(BaseViewHolder holder, BookSearchBean item) {

                // Counts of 10000 or more are divided by 10000, rounded half-up to two places and
                // followed by the R.string.wan text: 123456 becomes 12.35 plus that text, 20000
                // prints as 2.0 because of floatValue, and 9999 stays 9999.
                int b_num = item.getB_num();
                String num;
                if (b_num >= 10000) {
                    BigDecimal b1 = new BigDecimal(b_num);
                    BigDecimal b2 = new BigDecimal(10000);
                    num = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).floatValue() + getString(R.string.wan);
                } else
                    num = String.valueOf(b_num);
                holder.setText(R.id.title, Util.showText(item.getB_title(), item.getB_title_z()))
                        .setText(R.id.num1, num);

                // The cover is center-cropped first and then given 5dp rounded corners, converted
                // to pixels with AutoSizeUtils; img_default shows until the image loads.
                GlideUtils.getRequest(BookSearchActivity.this, Util.convertImgPath(item.getB_img()))
                        .placeholder(R.mipmap.img_default)
                        .transform(new CenterCrop(),
                                new RoundedCorners(AutoSizeUtils.dp2px(BookSearchActivity.this, 5)))
                        .into((ImageView) holder.getView(R.id.image));
            }
        };

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookSearchBean bean = resultAdapter.getItem(position);
                // getItem gives null for a position outside the data, in which case the tap is
                // ignored.
                if (bean == null) return;
                // Reports the pick to the presenter, then opens BookDetailActivity with the book
                // id under the "id" extra.
                presenter.addSearchNum(bean.getB_id());
                Intent intent = new Intent(BookSearchActivity.this, BookDetailActivity.class);
                intent.putExtra("id", bean.getB_id());
                startActivity(intent);
            }
        });

        // Inflated without a parent; only the no_data part is visible, so an empty result list
        // shows the no-data message instead of a blank area.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        emptyView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.no_net).setVisibility(View.GONE);
        resultAdapter.setEmptyView(emptyView);
        resultAdapter.isUseEmpty(true);
        resultRecyclerView.setAdapter(resultAdapter);

    }


    //------------------------------------ 搜索排行 ---------------------------------------//

    private void initVerticalList() {
        // Medal images for ranks one to three, indexed by positions 0 to 2.
        final int[] mImageId = new int[]{R.mipmap.search1, R.mipmap.search2, R.mipmap.search3};
        searchListAdapter = new BaseQuickAdapter<BookRecmendSeachBean.SerachBookBean, BaseViewHolder>(R.layout.item_search_list) {
            @Override
            protected void convert(BaseViewHolder holder, BookRecmendSeachBean.SerachBookBean bean) {
                // The rank comes from the item's place in the adapter data, looked up with
                // indexOf.
                int position = searchListAdapter.getData().indexOf(bean);
                // The top three rows show a medal image and hide tv_num; from the fourth row on,
                // tv_num shows the 1-based rank (index 3 shows 4) and img_num is hidden.
                if (position < 3) {
                    holder.setImageResource(R.id.img_num, mImageId[position])
                            .setGone(R.id.tv_num, false);

                } else {
                    holder.setGone(R.id.tv_num, true)
                            .setText(R.id.tv_num, String.valueOf(position + 1))
                            .setGone(R.id.img_num, false);
                }

                // Only the first four rows show the trend arrow: searchup when getSorts() is 2,
                // searchdown for any other value.
                if (position < 4) {
                    holder.setGone(R.id.up_down, true)
                            .setImageResource(R.id.up_down, bean.getSorts() == 2 ? R.mipmap.searchup : R.mipmap.searchdown);
                } else {
                    holder.setGone(R.id.up_down, false);
                }
                holder.setText(R.id.content, Util.showText(bean.getB_title(), bean.getB_title_z()));
            }
        };

        searchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookRecmendSeachBean.SerachBookBean bean = searchListAdapter.getItem(position);
                if (bean == null) return;
                String title = Util.showText(bean.getB_title(), bean.getB_title_z());

                // A tap runs a full search for the row's title: hide the keyboard, show loading,
                // fill the box, record the title in history and query. Setting non-empty text does
                // not trigger the TextWatcher's reset.
                hindSoft();
                mLoadingDialog.show();
                search.setText(title);
                insertHistory(title);
                presenter.getBooks(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2, title);
            }
        });
        searchList.setAdapter(searchListAdapter);
    }


    //------------------------------------ 热门推荐 ---------------------------------------//

    private void initRecommend() {
        // Both landing lists use the search_divider drawable for their vertical dividers.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.search_divider);
        itemDecoration.setDrawable(drawable);
        hotSearch.addItemDecoration(itemDecoration);

        hotAdapter = new BaseQuickAdapter<BookRecmendSeachBean.RecommendBookBean, BaseViewHolder>(R.layout.item_history_search) {
            @Override
            protected void convert(BaseViewHolder holder, BookRecmendSeachBean.RecommendBookBean bean) {
                holder.setText(R.id.content, Util.showText(bean.getB_title(), bean.getB_title_z()));
            }
        };

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookRecmendSeachBean.RecommendBookBean bean = hotAdapter.getItem(position);
                if (bean == null) return;

                // Same sequence as a ranking-row tap, using the title shown in the row.
                hindSoft();
                mLoadingDialog.show();
                String title = Util.showText(bean.getB_title(), bean.getB_title_z());
                search.setText(title);
                insertHistory(title);
                presenter.getBooks(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2, title);
            }
        });
        hotSearch.setAdapter(hotAdapter);

    }


    //------------------------------------ 历史记录 ---------------------------------------//

    private void initHistory() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.search_divider);
        itemDecoration.setDrawable(drawable);
        historySearch.addItemDecoration(itemDecoration);

        // Starts from the saved history list, which insertHistory then edits in place.
        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_search, PreferenceManager.getInstance().getBookSearch()) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.content, s);
            }
        };

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLoadingDialog.show();
                hindSoft();
                mLoadingDialog.show();
                String word = historyAdapter.getItem(position);
                search.setText(word);
                // Re-inserting an existing keyword moves it to the front of the history.
                insertHistory(word);
                presenter.getBooks(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2, word);
            }
        });
        historySearch.setAdapter(historyAdapter);
    }


    @Override
    public void onBackPressed() {
        // While results are shown (landing panel gone), Back clears the results and returns to the
        // landing panel, leaving the search text as is; only from the landing panel does it close
        // the screen.
        if (nestedScrollView.getVisibility() == View.GONE) {
            resultAdapter.getData().clear();
            resultAdapter.notifyDataSetChanged();
            resultRecyclerView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.cancel, R.id.bt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel://取消
                // A tap while the box has text only clears it, and the TextWatcher then restores
                // the landing panel; a tap on an empty box finishes the activity.
                if (TextUtils.isEmpty(search.getText())) {
                    finish();
                } else {
                    search.setText("");
                }
                break;
            case R.id.bt_delete:  //删除历史记录
                // Clears both the stored history and the in-memory list the adapter shows.
                PreferenceManager.getInstance().removeBookHistory();
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showBooks(List<BookSearchBean> list) {
        mLoadingDialog.dismiss();
        nestedScrollView.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.VISIBLE);

        // setNewData replaces the whole list; an empty list shows the no-data view set up in
        // initResult.
        resultAdapter.setNewData(list);
    }

    @Override
    public void showBookOrders(List<BookRecmendSeachBean.SerachBookBean> list) {
        // Replaces the ranking rows; medals, numbers and arrows are recomputed from the new order
        // as rows bind.
        searchListAdapter.setNewData(list);
    }

    @Override
    public void showBookRecommend(List<BookRecmendSeachBean.RecommendBookBean> list) {
        hotAdapter.setNewData(list);
    }

    @Override
    public void showError(String msg) {
        // Checked first because the keyboard search path never shows the dialog.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        ToastUtil.showText(msg);
    }


}

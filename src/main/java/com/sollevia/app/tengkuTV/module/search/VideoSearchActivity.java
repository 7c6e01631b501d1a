/*
 * Drives the video search screen, which has two states: a scrollable browse area with stored
 * search history, recommended titles and a ranked title list, and a three-column grid of results
 * that replaces it after a search. A search starts from the keyboard's search action or from a tap
 * on a history, recommended or ranked entry. Each search records the term through insertHistory,
 * then asks the presenter for videos, passing 1 when the default language is set and 2 otherwise.
 * The presenter answers through the show callbacks, which fill the adapters, and showVideos swaps
 * the browse area for the grid. Back, or emptying the text field by hand or with Cancel, swaps the
 * grid out again and empties it.
 */
package com.sollevia.app.tengkuTV.module.search;

import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.VideoRecmendSeachBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.VideoSearchContact;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity;
import com.sollevia.app.tengkuTV.presenter.VideoSearchPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.MovieItemDecoration;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class VideoSearchActivity extends BaseActivity implements VideoSearchContact.View {
    @Inject
    VideoSearchPresenter presenter;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.history_search)
    RecyclerView historySearch;
    @BindView(R.id.hot_search)
    RecyclerView hotSearch;
    @BindView(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.searchList)
    RecyclerView searchList;
    /**
     * Adapter for the result grid; its data is emptied each time the browse area is shown again.
     */
    private BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> resultAdapter;
    /**
     * Found with findViewById in initResult rather than bound, so it is null until initResult has
     * run.
     */
    private RecyclerView resultRecyclerView;
    /**
     * Holds the history list read from PreferenceManager in initHistory; insertHistory edits that
     * data and writes it back.
     */
    private BaseQuickAdapter<String, BaseViewHolder> historyAdapter;
    private BaseQuickAdapter<VideoRecmendSeachBean.RecommendVideoBean, BaseViewHolder> hotAdapter;
    //纵列表
    BaseQuickAdapter<VideoRecmendSeachBean.SerachVideoBean, BaseViewHolder> searchListAdapter;
    /**
     * Shown when a search starts from a list tap and closed by showVideos or showError.
     */
    LoadingDialog loadingDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        presenter.getVideoRecommend();
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the base class tears the activity down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The presenter is attached before any listener exists, since every search path calls
        // presenter.getVideos.
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(this);
        // Adapters are built before the listeners below are set, because afterTextChanged uses
        // resultAdapter and resultRecyclerView, which initResult creates.
        initHistory();
        initRecommend();
        initVerticalList();
        initResult();


        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hindSoft();
                    // History keeps the trimmed query that is searched, and no blank one.
                    if (!TextUtils.isEmpty(search.getText().toString().trim())) {
                        insertHistory(search.getText().toString().trim());
                    }
                    // The first argument is 1 when the default language is chosen and 2 otherwise;
                    // a blank query is still sent here even though it is kept out of history.
                    presenter.getVideos(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2, search.getText().toString().trim());
                    // Returning true consumes the search action; any other action is left to the
                    // default handling.
                    return true;
                }
                return false;
            }

        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field changes the screen, and typing never starts a search;
                // clearing drops the old results and restores the browse area, the same reset that
                // onBackPressed does.
                if (TextUtils.isEmpty(s)) {
                    resultAdapter.getData().clear();
                    resultAdapter.notifyDataSetChanged();
                    resultRecyclerView.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_bg));
    }

    /**
     * A known keyword is swapped with the first entry, so the old first entry takes its place:
     * searching c in [a, b, c] gives [c, b, a]. A new keyword goes in at the front. The list is
     * saved to preferences on every call, even when nothing moved.
     */
    final  void insertHistory(String keyword) {
        List<String> videosSearch = historyAdapter.getData();
        if (videosSearch.contains(keyword)) {
            int index = videosSearch.indexOf(keyword);
            if (index != 0) {
                Collections.swap(videosSearch, 0, index);
                historyAdapter.notifyDataSetChanged();
            }

        } else {
            videosSearch.add(0, keyword);
            // Only one entry is added per call, so one removal at index 6 keeps the list at six
            // entries at most: a seventh keyword pushes out the oldest.
            if (videosSearch.size() > 6) {
                videosSearch.remove(6);
            }
            historyAdapter.notifyDataSetChanged();
        }

        PreferenceManager.getInstance().setVideoSearch(videosSearch);
    }

    private void initResult() {
        resultRecyclerView = findViewById(R.id.recyclerview_result);
        // Results show three to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        resultRecyclerView.setLayoutManager(manager);
        resultRecyclerView.addItemDecoration(new MovieItemDecoration(this));

        resultAdapter = new BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder>(R.layout.item_movie) {

            @Override
            protected void convert(BaseViewHolder helper, HomeChildRecommendBean.VideoBean item) {
                TextView des = helper.getView(R.id.des);
                String langDes = Util.showText(item.getVm_des(), item.getVm_des_z());
                String title = Util.showText(item.getVm_title(), item.getVm_title_z());
                des.setText(langDes);
                helper.setText(R.id.title, title);
                // Update status 2 shows the finished text; any other value shows the update text
                // formatted with the item's count.
                if (item.getVm_update_status() == 2) {
                    helper.setText(R.id.endTime, getResources().getString(R.string.update_done));
                } else {
                    helper.setText(R.id.endTime, String.format(getResources().getString(R.string.update_status), item.getCount()));
                }
                // The vip badge is shown only for pay status 2.
                if (item.getVm_is_pay() == 2) {
                    helper.setVisible(R.id.vip, true);
                } else {
                    helper.setVisible(R.id.vip, false);
                }
                // The image path goes through Util.convertImgPath and the image is center-cropped,
                // then rounded with 5 dp converted to pixels for this screen.
                GlideUtils.getRequest(VideoSearchActivity.this, Util.convertImgPath(item.getVm_img()))
                        .placeholder(R.mipmap.img_default)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(VideoSearchActivity.this, 5))).into((ImageView) helper.getView(R.id.image));

            }
        };
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeChildRecommendBean.VideoBean videoBean = resultAdapter.getItem(position);
                // A click whose position has no item is ignored.
                if (videoBean == null) return;
                // Reports the tap to the presenter before opening the detail screen.
                presenter.addSearchNum(videoBean.getVm_id());
                Intent intent;
                // Type 2 opens the TV detail screen and every other type opens the movie detail
                // screen; both get the video id and the two category ids as extras.
                if (videoBean.getVm_type() == 2) {
                    intent = new Intent(VideoSearchActivity.this, TVDetailActivity.class);
                } else {
                    intent = new Intent(VideoSearchActivity.this, MovieDetailActivity.class);
                }
                intent.putExtra("id", videoBean.getVm_id());
                intent.putExtra("c_id", videoBean.getVt_id_one());
                intent.putExtra("c_id2", videoBean.getVt_id_two());
                startActivity(intent);
            }
        });
        // Inflated without a parent, this view shows the no-data message and hides the no-network
        // one; with isUseEmpty(true) it takes the grid's place whenever the result list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data,null);
        emptyView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.no_net).setVisibility(View.GONE);
        resultAdapter.setEmptyView(emptyView);
        resultAdapter.isUseEmpty(true);
        resultRecyclerView.setAdapter(resultAdapter);

    }

    private void initVerticalList() {
        // Icons for ranks one to three; lower ranks show a number instead.
        final int[] searchIcon = new int[]{R.mipmap.search1, R.mipmap.search2, R.mipmap.search3};
        searchListAdapter = new BaseQuickAdapter<VideoRecmendSeachBean.SerachVideoBean, BaseViewHolder>(R.layout.item_search_list) {
            @Override
            protected void convert(BaseViewHolder helper, VideoRecmendSeachBean.SerachVideoBean item) {
                // The rank is the item's position in the adapter data, found with indexOf.
                int index = searchListAdapter.getData().indexOf(item);
                // Index 0 to 2 shows searchIcon[index] and hides the number; index 3 and above
                // shows index + 1, so the fourth entry reads 4.
                if (index < 3) {
                    helper.setImageResource(R.id.img_num, searchIcon[index])
                            .setGone(R.id.img_num, true)
                            .setGone(R.id.tv_num, false);
                } else {
                    helper.setGone(R.id.tv_num, true)
                            .setText(R.id.tv_num, String.valueOf((index + 1)))
                            .setGone(R.id.img_num, false);
                }
                helper.setText(R.id.content, Util.showText(item.getVm_title(), item.getVm_title_z()));
                // The trend arrow shows only for the first four entries: up when sorts is 2, down
                // otherwise.
                if (index < 4) {
                    helper.setGone(R.id.up_down, true)
                            .setImageResource(R.id.up_down, item.getSorts() == 2 ? R.mipmap.searchup : R.mipmap.searchdown);
                } else {
                    helper.setGone(R.id.up_down, false);
                }
            }
        };
        searchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                VideoRecmendSeachBean.SerachVideoBean bean = searchListAdapter.getItem(position);
                if (bean == null) return;
                String content = Util.showText(bean.getVm_title(), bean.getVm_title_z());
                hindSoft();
                loadingDialog.show();
                // The title is put in the field so the search term is visible; a non-empty text
                // leaves the screen state alone in afterTextChanged.
                search.setText(content);
                insertHistory(content);
                presenter.getVideos(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2, content);
            }
        });
        searchList.setAdapter(searchListAdapter);
    }

    private void initRecommend() {
        // The hot list gets the same custom divider as the history list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.search_divider));
        hotSearch.addItemDecoration(dividerItemDecoration);
        hotAdapter = new BaseQuickAdapter<VideoRecmendSeachBean.RecommendVideoBean, BaseViewHolder>(R.layout.item_history_search) {
            @Override
            protected void convert(BaseViewHolder helper, VideoRecmendSeachBean.RecommendVideoBean item) {
                helper.setText(R.id.content, Util.showText(item.getVm_title(), item.getVm_title_z()));
            }
        };
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoRecmendSeachBean.RecommendVideoBean bean = hotAdapter.getItem(position);
                if (bean == null) return;
                hindSoft();
                loadingDialog.show();
                // The term is the text from Util.showText, the same text the row displays, and it
                // goes to history and to the search.
                String content = Util.showText(bean.getVm_title(), bean.getVm_title_z());
                search.setText(content);
                insertHistory(content);
                presenter.getVideos(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2, content);
            }
        });
        hotSearch.setAdapter(hotAdapter);
    }


    private void initHistory() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.search_divider));
        historySearch.addItemDecoration(dividerItemDecoration);
        // The stored history list is handed to the adapter as its starting data.
        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_search, PreferenceManager.getInstance().getVideoSearch()) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.content, item);
            }
        };
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                loadingDialog.show();
                hindSoft();
                loadingDialog.show();
                // Searching a history word again moves it to the front through insertHistory.
                String word = historyAdapter.getItem(position);
                search.setText(word);
                insertHistory(word);
                presenter.getVideos(PreferenceManager.getInstance().isDefaultLanguage() ? 1 : 2, word);
            }
        });
        historySearch.setAdapter(historyAdapter);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger fills the @Inject presenter field through an activity component built on the app
        // component.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // A hidden browse area means results are on screen, so Back returns to browsing instead of
        // closing the activity.
        if (nestedScrollView.getVisibility() == View.GONE) {
            //显示搜索信息
            resultAdapter.getData().clear();
            resultAdapter.notifyDataSetChanged();
            resultRecyclerView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.bt_delete, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // History is cleared both in preferences and in the adapter's list, so the two stay in
            // step.
            case R.id.bt_delete:
                //清除搜索数据
                PreferenceManager.getInstance().removeVideoHistory();
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.cancel:
                // With text in the field, Cancel empties it, and afterTextChanged then resets the
                // screen; a second press on the empty field closes the activity.
                if (TextUtils.isEmpty(search.getText())) {
                    finish();
                } else {
                    search.setText("");
                }

                break;
        }
    }

    @Override
    public void showVideoRecommend(List<VideoRecmendSeachBean.RecommendVideoBean> list) {
        hotAdapter.setNewData(list);
    }

    @Override
    public void showVideoOrders(List<VideoRecmendSeachBean.SerachVideoBean> beans) {
        searchListAdapter.setNewData(beans);
    }

    @Override
    public void showVideos(List<HomeChildRecommendBean.VideoBean> list) {
        // Closes the dialog and swaps the browse area for the grid before the data is set; an
        // empty list shows the no-data view.
        loadingDialog.dismiss();
        nestedScrollView.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.VISIBLE);
        resultAdapter.setNewData(list);
    }

    @Override
    public void showError(String msg) {
        // The dialog is closed only if showing, since a search from the keyboard action never
        // opens it.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        ToastUtil.showText(msg);
    }
}

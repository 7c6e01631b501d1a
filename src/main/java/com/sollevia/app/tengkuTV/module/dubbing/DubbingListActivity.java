/*
 * Shows a paged list of dubbing items, each row with an inline player, a like toggle and a share
 * button. List loading, like changes and share reports go through the injected presenter, which
 * calls back into the view methods further down. The page counter is shared by refresh, load-more
 * and the result callbacks: each request passes the current page, and showDubbings advances it
 * after every result. At most one row plays at a time; superPlayerView and currentPosition track
 * that row and are cleared on refresh or when scrolling away, or replaced when another row's play
 * icon is tapped. Sharing records the row in sharePosition, and for some share types the report
 * waits until the activity has been stopped and resumed.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.DubbingListBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.DubbingListContact;
import com.sollevia.app.tengkuTV.module.mine.FeedBackActivity;
import com.sollevia.app.tengkuTV.presenter.DubbingListPresenter;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomLoadMoreView;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves both as the click listener for the empty view's buttons and as the view that receives the
 * presenter's callbacks.
 */
public class DubbingListActivity extends BaseActivity implements View.OnClickListener, DubbingListContact.View {
    @BindView(R.id.dubbingList)
    RecyclerView dubbingList;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    /**
     * The no-network and no-data panels sit inside one shared empty view; showDubbings and
     * showError decide which of the two is visible.
     */
    private View noNet;
    private View noData;
    private BaseQuickAdapter<DubbingListBean, BaseViewHolder> dubbingAdapter;
    @Inject
    DubbingListPresenter presenter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and showDubbings increments
     * it after each result, so load-more asks for the page after the last one shown.
     */
    private int page = 1;
    /**
     * Player of the row that is currently playing, or null when none is; the local variable with
     * the same name in convert is a different view.
     */
    private SuperPlayerView superPlayerView;
    private ImageView playIcon, cover;
    /**
     * Adapter position of the playing row, or -1 when none; used to find that row's play icon and
     * cover so they can be shown again.
     */
    private int currentPosition = -1;
    /**
     * One model is reused for every play, with its title and url overwritten each time.
     */
    private SuperPlayerModel superPlayerModel;
    private SharePop sharePop;
    /**
     * Row whose share popup was opened last; it is read by the share callback and again in
     * onResume.
     */
    private int sharePosition;
    /**
     * True after share type 1 or 2 is chosen, which delays the share report until the user comes
     * back.
     */
    private boolean shareWechat;
    /**
     * Set in onStop only while a share is pending, so onResume reports only after the activity has
     * actually been hidden.
     */
    private boolean leftForShare;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // presenter stays null until this injection runs, so it must happen before initData uses
        // it.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        if (superPlayerView != null)
            superPlayerView.resetPlayer();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        // Shows the spinner for the first load; both showDubbings and showError turn it off.
        swip.setRefreshing(true);
        presenter.getDubbing(page);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (superPlayerView != null)
            superPlayerView.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the player is in play mode 2, back switches it to mode 1 instead of leaving the
        // activity.
        if (superPlayerView != null && superPlayerView.getPlayMode() == 2)
            superPlayerView.requestPlayMode(1);
        else
            super.onBackPressed();
    }

    @Override
    protected void onStop() {
        if (shareWechat)
            leftForShare = true;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from an external share app: report the share once
        if (shareWechat && leftForShare) {
            // The null check covers the case where the shared row no longer exists in the adapter.
            DubbingListBean bean = dubbingAdapter.getItem(sharePosition);
            if (bean != null)
                presenter.share(bean.getUw_id());
            // Clearing both flags keeps a later pause and resume from reporting the same share
            // twice.
            shareWechat = leftForShare = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK so it can finish its pending request; all three
        // outcomes are ignored here.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initView() {
        setStatusBar();
        swip.setOnRefreshListener(() -> {
            // With page back at 1, showDubbings will replace the whole list instead of appending
            // to it.
            page = 1;
            presenter.getDubbing(page);
            // The playing row is about to be replaced, so stop its player and forget it.
            if (superPlayerView != null)
                superPlayerView.resetPlayer();
            superPlayerView = null;
            currentPosition = -1;
        });
        sharePop = new SharePop(this);
        // Types 3 and 4 report the share to the presenter at once; types 1 and 2 only set
        // shareWechat, so the report goes out in onResume. Any other type does nothing.
        sharePop.setShareCallCallBack(type -> {
            DubbingListBean bean = dubbingAdapter.getItem(sharePosition);
            if (bean != null)
                switch (type) {
                    case 4:
                        presenter.share(bean.getUw_id());
                        shareWechat = false;
                        break;
                    case 2:
                    case 1:
                        shareWechat = true;
                        break;
                    case 3:
                        presenter.share(bean.getUw_id());
                        shareWechat = false;
                        break;
                }
        });
        dubbingAdapter = new BaseQuickAdapter<DubbingListBean, BaseViewHolder>(R.layout.item_dubbing_list) {
            @Override
            protected void convert(BaseViewHolder helper, DubbingListBean item) {
                SuperPlayerView superPlayerView = helper.getView(R.id.superPlayer);
                // Rows start with controls off and their cover and play icon shown; they are
                // changed only for the row that starts playing.
                superPlayerView.disableControl();
                helper.setVisible(R.id.ic_play, true).setVisible(R.id.image, true);
                // like_status 0 shows the empty heart, and any other value shows the red one.
                if (item.getLike_status()==0)
                    helper.setImageResource(R.id.love, R.mipmap.ic_love);
                else
                    helper.setImageResource(R.id.love, R.mipmap.ic_red_love);
                // Registering these child views is what routes their taps to the child click
                // listener below.
                helper.setNestView(R.id.ic_play, R.id.share, R.id.full, R.id.love)
                        .setText(R.id.title, Util.showText(item.getUw_title(), item.getUw_title_z()));
                GlideUtils.getRequest(DubbingListActivity.this, Util.convertVideoPath(item.getUw_img())).into((ImageView) helper.getView(R.id.image));
            }
        };
        // Tapping the row itself opens the detail screen, passing the image, the uw id and the dv
        // id as extras.
        dubbingAdapter.setOnItemClickListener((adapter, view, position) -> {
            DubbingListBean bean = dubbingAdapter.getItem(position);
            if (bean == null)
                return;
            Intent intent = new Intent(DubbingListActivity.this, ShowDubbingVideoActivity.class);
            intent.putExtra("img", bean.getUw_img());
            intent.putExtra("id", bean.getUw_id());
            intent.putExtra("did",bean.getDv_id());
            startActivity(intent);
        });
        dubbingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DubbingListBean bean = dubbingAdapter.getItem(position);
            if (bean == null)
                return;
            switch (view.getId()) {
                case R.id.ic_play:
                    // The previous row is stopped and gets its icon and cover back before the new
                    // row takes over. If that row is no longer bound, getViewByPosition gives null
                    // and only the player is paused.
                    if (this.superPlayerView != null) {
                        this.superPlayerView.disableControl();
                        this.superPlayerView.onPause();
                        playIcon = (ImageView) dubbingAdapter.getViewByPosition(dubbingList, currentPosition, R.id.ic_play);
                        cover = (ImageView) dubbingAdapter.getViewByPosition(dubbingList, currentPosition, R.id.image);
                        if (playIcon != null)
                            playIcon.setVisibility(View.VISIBLE);
                        if (cover != null)
                            cover.setVisibility(View.VISIBLE);
                    }
                    // If the tapped row's player cannot be found, superPlayerView is left null and
                    // nothing plays.
                    superPlayerView = (SuperPlayerView) dubbingAdapter.getViewByPosition(dubbingList, position, R.id.superPlayer);
                    if (superPlayerView == null)
                        return;
                    playIcon = (ImageView) dubbingAdapter.getViewByPosition(dubbingList, position, R.id.ic_play);
                    cover = (ImageView) dubbingAdapter.getViewByPosition(dubbingList, position, R.id.image);
                    if (playIcon != null)
                        playIcon.setVisibility(View.INVISIBLE);
                    if (cover != null)
                        cover.setVisibility(View.INVISIBLE);
                    this.superPlayerView.setOfList(R.id.content);
                    // Created on the first play, then reused.
                    if (superPlayerModel == null)
                        superPlayerModel = new SuperPlayerModel();
                    superPlayerModel.title = Util.showText(bean.getUw_title(), bean.getUw_title_z());
                    superPlayerModel.url = Util.convertVideoPath(bean.getUw_url());
                    this.superPlayerView.playWithModel(superPlayerModel);
                    this.superPlayerView.enableControl();
                    // Recorded last so that later taps and the scroll listener can find this row's
                    // views.
                    currentPosition = position;
                    break;
                case R.id.full:
                    // Full mode acts on the row that is currently playing, which may not be the
                    // row that was tapped.
                    if (this.superPlayerView != null)
                        this.superPlayerView.requestFullMode();
                    break;
                case R.id.love:
                    // isClickLogin gates liking. The bean and the icon change only when
                    // praiseSuccess or unPraiseSuccess is called back with this position.
                    if (isClickLogin()) {
                        if (bean.getLike_status() == 0)
                            presenter.praise(bean.getUw_id(), position);
                        else
                            presenter.unPraise(bean.getUw_id(), position);
                    }
                    break;
                case R.id.share:
                    sharePosition = position;
                    sharePop.show(getWindow().getDecorView(), "http://page.example/shareVoice.html?uw_id="+bean.getUw_id(), Util.convertVideoPath(bean.getUw_img()), bean.getUw_title(), bean.getUw_title());
                    break;
            }
        });
        // Inflated without a parent. The single view holds both panels, and its fresh and feedback
        // buttons are handled in onClick.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_data, null);
        noData = emptyView.findViewById(R.id.no_data);
        noNet = emptyView.findViewById(R.id.no_net);
        emptyView.findViewById(R.id.fresh).setOnClickListener(this);
        emptyView.findViewById(R.id.feedback).setOnClickListener(this);
        dubbingAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first result arrives, so an empty list is not shown
        // as no-data while it is still loading.
        dubbingAdapter.isUseEmpty(false);
        dubbingAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests the current page, which showDubbings has already advanced; for
        // example, once page 1 has loaded, page is 2.
        dubbingAdapter.setOnLoadMoreListener(() -> presenter.getDubbing(page), dubbingList);
        dubbingList.setAdapter(dubbingAdapter);
        dubbingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Image loading is paused while the list scrolls and resumed when it goes
                    // idle.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        GlideApp.with(DubbingListActivity.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Only the first visible row is compared with the playing row. For
                        // example, if row 3 is playing and row 2 is first visible, scrolling stops
                        // row 3 even though it is still on screen.
                        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition != currentPosition && superPlayerView != null) {
                            superPlayerView.disableControl();
                            superPlayerView.onPause();
                            playIcon = (ImageView) dubbingAdapter.getViewByPosition(dubbingList, currentPosition, R.id.ic_play);
                            cover = (ImageView) dubbingAdapter.getViewByPosition(dubbingList, currentPosition, R.id.image);
                            if (playIcon != null)
                                playIcon.setVisibility(View.VISIBLE);
                            if (cover != null)
                                cover.setVisibility(View.VISIBLE);
                            // Forgetting the player means the next play tap does not try to reset
                            // this row again.
                            superPlayerView = null;
                            currentPosition = -1;
                        }
                        GlideApp.with(DubbingListActivity.this).pauseAllRequests();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.fresh:
                // Retry from the empty view reloads from page 1 like pull-to-refresh, but without
                // resetting the player.
                swip.setRefreshing(true);
                page = 1;
                presenter.getDubbing(page);
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dubbing_list;
    }

    @Override
    public void showDubbings(List<DubbingListBean> items) {
        if (swip.isRefreshing())
            swip.setRefreshing(false);
        // A page-1 result replaces the data, and the empty view is set to its no-data panel in
        // case the list is empty.
        if (page == 1) {
            noNet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            dubbingAdapter.isUseEmpty(true);
            dubbingAdapter.setNewData(items);
        } else {
            dubbingAdapter.addData(items);
            // A later page with fewer than 20 items ends load-more; for example, 12 items ends it,
            // while 20 allows another request.
            if (items.size() < 20)
                dubbingAdapter.loadMoreEnd();
            else
                dubbingAdapter.loadMoreComplete();
        }
        // Advanced after every result, including an empty first page.
        page++;
    }

    @Override
    public void praiseSuccess(int position) {
        // Updating the bean makes the next tap call unPraise. The icon is swapped only if the row
        // is bound; otherwise convert redraws it from like_status when the row is bound again.
        DubbingListBean bean = dubbingAdapter.getItem(position);
        if (bean != null) {
            bean.setLike_status(1);
            ImageView view = (ImageView) dubbingAdapter.getViewByPosition(position, R.id.love);
            if (view != null)
                view.setImageResource(R.mipmap.ic_red_love);
        }
    }

    @Override
    public void unPraiseSuccess(int position) {
        // Mirrors praiseSuccess, so the next tap on this row calls praise again.
        DubbingListBean bean = dubbingAdapter.getItem(position);
        if (bean != null) {
            bean.setLike_status(0);
            ImageView view = (ImageView) dubbingAdapter.getViewByPosition(position, R.id.love);
            if (view != null)
                view.setImageResource(R.mipmap.ic_love);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showText(message);
        if (swip.isRefreshing())
            swip.setRefreshing(false);
        // A failed first page clears the list and shows the no-network panel with its retry
        // button. page is left unchanged, so a retry or load-more asks for the same page again.
        if (page == 1) {
            dubbingAdapter.isUseEmpty(true);
            noNet.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            dubbingAdapter.setNewData(Collections.emptyList());
        } else
            dubbingAdapter.loadMoreFail();
    }
}

/*
 * Shows a paged list of comments for one live room and lets a logged-in user like or unlike each
 * one. initView attaches the presenter and builds the adapter, and initData reads the room id and
 * asks for the first page. Results come back through showEvaluates, praiseSuccess, unPraiseSuccess
 * and showEvaluatesFail, which update the same adapter. The page counter is shared by the first
 * load and by load-more requests, and only a successful page moves it forward. insert lets the
 * hosting screen put a just-posted comment at the top without reloading.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.LiveEvaluateBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.LiveHistoryEvaluteContact;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryEvalutePresenter;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomLoadMoreView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class LiveEvaluateFragment extends BaseFragment implements LiveHistoryEvaluteContact.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Inject
    LiveHistoryEvalutePresenter presenter;
    /**
     * Next page to request, starting at 1; only showEvaluates increments it, so after a failure
     * the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Room whose comments are listed; it is sent with every page request and copied into comments
     * added through insert.
     */
    private int roomId;

    private BaseQuickAdapter<LiveEvaluateBean, BaseViewHolder> evaluateAdapter;

    @Override
    protected void initData() {
        // Falls back to room 0 when the "id" argument is absent.
        roomId = getArguments().getInt("id", 0);
        presenter.getEvaluates(page, roomId);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment's own teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        presenter.attachView(this);

        // Each row shows avatar, nickname, time, text and like count; the like box is checked only
        // when like_status is exactly 1.
        evaluateAdapter = new BaseQuickAdapter<LiveEvaluateBean, BaseViewHolder>(R.layout.item_live_evaluate) {
            @Override
            protected void convert(BaseViewHolder helper, LiveEvaluateBean item) {
                setHead(Util.convertImgPath(item.getU_img()), helper.getView(R.id.head));
                helper.setText(R.id.nickName, item.getU_nick_name())
                        .setText(R.id.time, item.getLc_add_time())
                        .setText(R.id.content, item.getLc_content())
                        .setText(R.id.praise_num, String.valueOf(item.getLc_like_num()))
                        .setChecked(R.id.praise, item.getLike_status() == 1);
            }
        };
        // A tap anywhere on a row toggles its like: status 0 sends praise, any other value sends
        // unPraise, and nothing is sent unless isClickLogin passes. The row position travels with
        // the request so the callback can update the same row.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveEvaluateBean bean = evaluateAdapter.getItem(position);
                if (bean != null) {
                    if (isClickLogin()) {
                        if (bean.getLike_status() == 0) {
                            presenter.praise(bean.getLc_id(), position);
                        } else {
                            presenter.unPraise(bean.getLc_id(), position);
                        }
                    }
                }
            }
        });

        // The "no data" view is built in code and kept switched off here, so an empty list before
        // the first response shows nothing; showEvaluatesFail switches it on.
        TextView nodata = new TextView(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nodata.setText(getString(R.string.nodata));
        nodata.setGravity(Gravity.CENTER);
        nodata.setTextColor(getResources().getColor(R.color.normal_text_color));
        nodata.setLayoutParams(lp);
        evaluateAdapter.setEmptyView(nodata);
        evaluateAdapter.isUseEmpty(false);
        // Load-more asks for the current value of page, which showEvaluates has already moved past
        // the last page received.
        evaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getEvaluates(page, roomId);
            }
        }, recyclerview);
        CustomLoadMoreView loadMoreView = new CustomLoadMoreView();
        // The end-of-list footer is hidden, so reaching the last page leaves no trailing row.
        loadMoreView.setEndVisible(false);
        evaluateAdapter.setLoadMoreView(loadMoreView);
        recyclerview.setAdapter(evaluateAdapter);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_evaluate;
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }


    /**
     * Builds the row locally from the logged-in profile, with the current time as "yyyy-MM-dd
     * HH:mm:ss" and a like count of 0, and puts it at position 0, shifting every existing row down
     * by one.
     */
    public void insert(String text, Integer lcId) {
        LiveEvaluateBean liveEvaluateBean = new LiveEvaluateBean();
        liveEvaluateBean.setLc_content(text);
        liveEvaluateBean.setLc_id(lcId);
        liveEvaluateBean.setLc_add_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        liveEvaluateBean.setLc_like_num(0);
        liveEvaluateBean.setRoom_id(roomId);
        liveEvaluateBean.setU_id(PreferenceManager.getInstance().getLogin().getU_id());
        liveEvaluateBean.setU_nick_name(PreferenceManager.getInstance().getLogin().getU_nick_name());
        liveEvaluateBean.setU_img(PreferenceManager.getInstance().getLogin().getU_img());
        evaluateAdapter.getData().add(0, liveEvaluateBean);
        evaluateAdapter.notifyItemInserted(0);
    }

    @Override
    public void showEvaluates(List<LiveEvaluateBean> evaluateBeans) {
        // Page 1 replaces the whole list; later pages are appended, and a page with fewer than 20
        // items ends paging. Example: page 3 returns 7 items, so loadMoreEnd is called and no
        // further page is requested.
        if (page == 1) {
            evaluateAdapter.isUseEmpty(false);
            evaluateAdapter.setNewData(evaluateBeans);
        } else {
            evaluateAdapter.addData(evaluateBeans);
            if (evaluateBeans.size() < 20) {
                evaluateAdapter.loadMoreEnd();
            } else {
                evaluateAdapter.loadMoreComplete();
            }
        }
        // This also covers a short first page, which never reaches the loadMoreEnd branch.
        evaluateAdapter.disableLoadMoreIfNotFullPage();
        // Advances after every successful response, including an empty one.
        page++;
    }

    @Override
    public void praiseSuccess(int position) {
        // Marks the row liked and adds one to its count; the non-null payload makes RecyclerView
        // rebind the existing holder instead of running a change animation.
        LiveEvaluateBean bean = evaluateAdapter.getItem(position);
        bean.setLike_status(1);
        bean.setLc_like_num(bean.getLc_like_num() + 1);
        evaluateAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void unPraiseSuccess(int position) {
        LiveEvaluateBean bean = evaluateAdapter.getItem(position);
        bean.setLike_status(0);
        // The count never drops below 0: a row showing 0 likes stays at 0 after unliking.
        if (bean.getLc_like_num() > 0) {
            bean.setLc_like_num(bean.getLc_like_num() - 1);
        }
        evaluateAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showEvaluatesFail(String err) {
        ToastUtil.showText(err);

        // On failure the empty view is enabled; for page 1 a full refresh lets it appear if the
        // list is empty, while later pages turn the footer into a retry state.
        evaluateAdapter.isUseEmpty(true);
        if (page == 1) {
            evaluateAdapter.notifyDataSetChanged();
        } else {
            evaluateAdapter.loadMoreFail();
        }
    }

    @Override
    public void showError(String err) {
        ToastUtil.showText(err);
    }

}

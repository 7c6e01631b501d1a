/*
 * Shows one channel's page from the CategoryBean in the fragment arguments. Dagger injects a
 * HomeChildPresenter in setupFragComponent. initView attaches this fragment as the presenter's
 * view, reads the category, and builds the banner, the second-level category row and the section
 * list. initData then starts the banner and section requests with the channel's vt_id. The
 * presenter answers through ShowBanner, showRecommend and showError, and detachView in onDestroy
 * ends that link. A subclass reuses this flow and can swap the layout or drop the category row by
 * overriding initCategory.
 */
package com.sollevia.app.tengkuTV.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.HomeSectionAdapter;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.HomeChildContact;
import com.sollevia.app.tengkuTV.module.movie.MoreMovieListActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieListActivity;
import com.sollevia.app.tengkuTV.presenter.HomeChildPresenter;
import com.sollevia.app.tengkuTV.utils.BannerUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One video channel: banner, the channel's second-level categories, and its sections of videos.
 * Banner and sections are requested with the channel's vt_id; pull to refresh repeats both.
 * HomeVipFragment is this page with its own layout and without the categories.
 */
public class HomeChildFragment extends BaseFragment implements HomeChildContact.View {
    @Inject
    HomeChildPresenter presenter;

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.category)
    RecyclerView mCategory;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;

    private CategoryBean categoryBean;
    private HomeSectionAdapter sectionAdapter;

    public static HomeChildFragment newInstance(CategoryBean categoryBean) {
        return withCategory(new HomeChildFragment(), categoryBean);
    }

    /**
     * Generic so that a subclass factory gets its own type back; the category travels as a
     * Serializable argument, which the framework restores when it recreates the fragment.
     */
    static <T extends HomeChildFragment> T withCategory(T fragment, CategoryBean categoryBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Category", categoryBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_child;
    }

    @Override
    protected void initView() {
        // Attached first, so a view exists for any callback the presenter makes.
        presenter.attachView(this);
        // The fragment must be created through newInstance or withCategory, since the category
        // comes only from its arguments.
        categoryBean = (CategoryBean) getArguments().getSerializable("Category");
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats both requests; the spinner stops in showRecommend or
                // showError, not when the banner arrives.
                presenter.getBanner(categoryBean.getVt_id());
                presenter.getRecommend(categoryBean.getVt_id());
            }
        });
        BannerUtil.initBanner(mBanner);
        initCategory();
        sectionAdapter = new HomeSectionAdapter(new ArrayList<HomeChildRecommendBean>());
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child-view clicks are handled; the section's s_id and the title picked by
                // Util.showText open its full list.
                HomeChildRecommendBean bean = sectionAdapter.getItem(position);
                if (bean == null) return;
                Intent intent = new Intent(getActivity(), MoreMovieListActivity.class);
                intent.putExtra("id", bean.getS_id());
                intent.putExtra("title", Util.showText(bean.getS_title(), bean.getS_title_z()));
                startActivity(intent);
            }
        });
        mRecyclerview.setAdapter(sectionAdapter);
    }

    @Override
    protected void initData() {
        // Set by hand, since setRefreshing does not fire the refresh listener; that is why both
        // requests are repeated here.
        swip.setRefreshing(true);
        presenter.getBanner(categoryBean.getVt_id());
        presenter.getRecommend(categoryBean.getVt_id());
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The second-level categories travel with the channel; each opens its video list.
     */
    protected void initCategory() {
        List<CategoryBean.SecondBean> second = categoryBean.getSecond() == null
                ? new ArrayList<CategoryBean.SecondBean>() : categoryBean.getSecond();
        // The row is hidden when the channel has no second-level categories, including when the
        // list is null.
        mCategory.setVisibility(second.isEmpty() ? View.GONE : View.VISIBLE);
        final BaseQuickAdapter<CategoryBean.SecondBean, BaseViewHolder> categoryAdapter =
                new BaseQuickAdapter<CategoryBean.SecondBean, BaseViewHolder>(R.layout.item_home_category, second) {
                    @Override
                    protected void convert(BaseViewHolder helper, CategoryBean.SecondBean item) {
                        helper.setText(R.id.title, Util.showText(item.getVt_title(), item.getVt_title_z()));
                    }
                };
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean.SecondBean bean = categoryAdapter.getItem(position);
                if (bean == null) return;
                Intent intent = new Intent(getActivity(), MovieListActivity.class);
                // The tapped subcategory is passed whole, under "Category".
                intent.putExtra("Category", bean);
                startActivity(intent);
            }
        });
        mCategory.setAdapter(categoryAdapter);
    }

    @Override
    public void showError(String msg) {
        // Stops the spinner when either request fails, then shows the message.
        swip.setRefreshing(false);
        ToastUtil.showText(msg);
    }

    @Override
    public void ShowBanner(List<BannerBean> data) {
        mBanner.setImages(data);
        // Each banner result replaces the images and restarts the banner, so a refresh shows the
        // new set.
        mBanner.start();
    }

    @Override
    public void showRecommend(List<HomeChildRecommendBean> data) {
        swip.setRefreshing(false);
        // setNewData replaces all sections, so a refresh never appends duplicates.
        sectionAdapter.setNewData(data);
    }
}

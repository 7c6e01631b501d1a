/*
 * Shows one category's dubbing page: a banner carousel above a list that mixes title rows with
 * dubbing items, plus pull-to-refresh. The category arrives through newInstance's arguments.
 * initData reads it and asks the injected presenter for the banners and the dubbing list, and the
 * presenter answers through ShowBanner, showDubbing or showError. Taps on list items and on
 * title-row children start the matching detail or list activity. The presenter is attached in
 * initView and detached in onDestroy.
 */
package com.sollevia.app.tengkuTV.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.HomeDubbingAdapter;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeDubbingBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.HomeDubbingContact;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingListActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingRankActivity;
import com.sollevia.app.tengkuTV.module.dubbing.MaterialListActivity;
import com.sollevia.app.tengkuTV.module.dubbing.ShowDubbingVideoActivity;
import com.sollevia.app.tengkuTV.presenter.HomeDubbingPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.MovieItemDecoration;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HomeDubbingFragment extends BaseFragment implements HomeDubbingContact.View {
    @Inject
    HomeDubbingPresenter presenter;

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recommend_recyclerview)
    RecyclerView mRecommendRecyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stores the category under the "Category" key, which initData reads back with
     * getSerializable.
     */
    public static HomeDubbingFragment newInstance(CategoryBean categoryBean) {
        HomeDubbingFragment fragment= new HomeDubbingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Category",categoryBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private HomeDubbingAdapter homeDubbingAdapter;

    private CategoryBean categoryBean;

    @Override
    protected void setupFragComponent(AppComponent appComponent) {
        // Builds a fragment component on top of the app component and injects into this fragment,
        // which fills presenter.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_dubbing;
    }

    @Override
    protected void initData() {
        // The spinner is shown up front. showDubbing or showError turns it off, while ShowBanner
        // leaves it alone.
        swipeRefreshLayout.setRefreshing(true);
        categoryBean = (CategoryBean) getArguments().getSerializable("Category");
        // Without a category, no request is sent.
        if(categoryBean !=null){
            presenter.getBanner(categoryBean.getVt_id());
            presenter.getDubbing(categoryBean.getVt_id());
        }
    }

    @Override
    protected void initView() {
        // Attached here so view callbacks have a target; onDestroy detaches it before the
        // superclass teardown.
        presenter.attachView(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both the banner and the list for the category saved in initData.
                presenter.getBanner(categoryBean.getVt_id());
                presenter.getDubbing(categoryBean.getVt_id());
            }
        });
        initBanner();
        initRecycler();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void initRecycler() {
        mRecommendRecyclerview.addItemDecoration(new MovieItemDecoration(getContext()));
        // Starts empty; showDubbing later replaces the whole data set with setNewData.
        homeDubbingAdapter = new HomeDubbingAdapter(Collections.<HomeDubbingBean>emptyList());
        homeDubbingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDubbingBean bean = homeDubbingAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // 1: dubbing item
                if (bean.getItemType() == HomeDubbingBean.MOVIE){
                    Intent intent;
                    // Only dubbing items react here, because title rows are handled by the
                    // child-click listener. Type 1 opens the video screen with the cover image and
                    // its id, and any other type opens the ranking screen. Both receive the
                    // dubbing id as "did".
                    if (bean.getMovieBean().getType() == 1) {
                        intent = new Intent(getActivity(), ShowDubbingVideoActivity.class);
                        intent.putExtra("img", bean.getMovieBean().getDv_img());
                        intent.putExtra("id", bean.getMovieBean().getUw_id());
                    } else {
                        intent = new Intent(getActivity(), DubbingRankActivity.class);
                    }
                    intent.putExtra("did", bean.getMovieBean().getDv_id());
                    startActivity(intent);
                }

            }
        });
        homeDubbingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDubbingBean bean = homeDubbingAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // 0: title item
                if (bean.getItemType() == HomeDubbingBean.TITLE) {
                    // One fixed title opens the full dubbing list. Every other section title opens
                    // the material list, titled by Util.showText from the title's two text fields.
                    if (bean.getTitleBean().getS_title().equals("热门配音")){
                        startActivity(new Intent(getActivity(),DubbingListActivity.class));
                    }else {
                        //跳转到素材管理列表
                        Intent intent = new Intent(getActivity(), MaterialListActivity.class);
                        intent.putExtra("title",Util.showText(bean.getTitleBean().getS_title(),bean.getTitleBean().getS_title_z()));
                        startActivity(intent);
                    }
                }
            }
        });
        mRecommendRecyclerview.setAdapter(homeDubbingAdapter);
    }

    private void initBanner() {
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner's image list is the BannerBean list passed to ShowBanner, so each
                // path object is cast back to BannerBean. Its image path is converted before Glide
                // loads it with a default placeholder.
                BannerBean bean = (BannerBean) path;
                String img = Util.convertImgPath(bean.getB_img());
                GlideUtils.getRequest(imageView, img)
                        .placeholder(R.mipmap.img_default)
                        .into(imageView);
            }
        });
        mBanner.setBannerTitles(null);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(7);
    }


    @Override
    public void showError(String msg) {
        // Clears the spinner whichever request failed, then shows the message as a toast.
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtil.showText(msg);
    }

    @Override
    public void ShowBanner(List<BannerBean> list) {
        // Images are set before start so the carousel begins with the new list.
        mBanner.setImages(list);
        mBanner.start();
    }

    @Override
    public void showDubbing(ArrayList<HomeDubbingBean> list) {
        // The list response ends the refresh started in initData or by a pull.
        swipeRefreshLayout.setRefreshing(false);
        homeDubbingAdapter.setNewData(list);
    }
}

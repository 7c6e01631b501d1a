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
import com.sollevia.app.tengkuTV.adapter.HomeSectionAdapter;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.HomeChildContact;
import com.sollevia.app.tengkuTV.module.movie.MoreMovieListActivity;
import com.sollevia.app.tengkuTV.presenter.HomeChildPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The VIP channel: banner and sections of VIP videos, built like a channel page (without the
 * second-level categories) and served by the same presenter with the VIP channel's vt_id.
 */
public class HomeVipFragment extends BaseFragment implements HomeChildContact.View {
    @Inject
    HomeChildPresenter presenter;

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;

    private CategoryBean categoryBean;
    private HomeSectionAdapter sectionAdapter;

    public static HomeVipFragment newInstance(CategoryBean categoryBean) {
        HomeVipFragment fragment = new HomeVipFragment();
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
        return R.layout.fragment_home_vip;
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        categoryBean = (CategoryBean) getArguments().getSerializable("Category");
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBanner(categoryBean.getVt_id());
                presenter.getRecommend(categoryBean.getVt_id());
            }
        });
        initBanner();
        sectionAdapter = new HomeSectionAdapter(new ArrayList<HomeChildRecommendBean>());
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
        swip.setRefreshing(true);
        presenter.getBanner(categoryBean.getVt_id());
        presenter.getRecommend(categoryBean.getVt_id());
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void initBanner() {
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                BannerBean bean = (BannerBean) path;
                GlideUtils.getRequest(imageView, Util.convertImgPath(bean.getB_img()))
                        .placeholder(R.mipmap.img_default)
                        .into(imageView);
            }
        });
        mBanner.setBannerTitles(null);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(1500);
        mBanner.setIndicatorGravity(7);
    }

    @Override
    public void showError(String msg) {
        swip.setRefreshing(false);
        ToastUtil.showText(msg);
    }

    @Override
    public void ShowBanner(List<BannerBean> data) {
        mBanner.setImages(data);
        mBanner.start();
    }

    @Override
    public void showRecommend(List<HomeChildRecommendBean> data) {
        swip.setRefreshing(false);
        sectionAdapter.setNewData(data);
    }
}

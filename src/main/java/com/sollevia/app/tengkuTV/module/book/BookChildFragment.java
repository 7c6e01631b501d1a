/*
 * Drives one book category page through BookChildPresenter. newInstance stores the category in the
 * arguments. initView attaches the presenter, reads the category back and builds the sub-category
 * adapter and two book adapters. initData and each pull-to-refresh call load, which sends four
 * requests keyed by the category's vt_id. Each answer fills its part of the page through its own
 * callback, and the refresh spinner is cleared by the recommendation answer or by an error.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.BookSearchBean;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.BookChildContact;
import com.sollevia.app.tengkuTV.presenter.BookChildPresenter;
import com.sollevia.app.tengkuTV.utils.BannerUtil;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * One book category: banner, the category's second-level categories, recommended books, "may like"
 * books and an ad box. A book opens its detail; a sub-category or "all books" opens BookListActivity.
 */
public class BookChildFragment extends BaseFragment implements BookChildContact.View {
    /**
     * Filled by setupFragComponent. initView calls attachView on it straight away, so injection
     * must have happened by then.
     */
    @Inject
    BookChildPresenter presenter;

    @BindView(R.id.adView)
    FrameLayout adView;
    @BindView(R.id.ad_img)
    ImageView adImg;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.category)
    RecyclerView mCategory;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.may_list)
    RecyclerView may_list;
    @BindView(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read from the arguments in initView. Every request in load and the "all books" link use its
     * vt_id.
     */
    private CategoryBean categoryBean;
    /**
     * The latest ad. It is null before any ad answer and after showAdError, and a tap on the ad
     * image then does nothing.
     */
    private AdBean adBean;
    /**
     * Set by the close button: the ad box stays hidden on later loads of this page.
     */
    private boolean adClosed;
    /**
     * Created in initView with no data. showRecommend and showMayLike replace their whole lists on
     * each load.
     */
    private BaseQuickAdapter<BookSearchBean, BaseViewHolder> recommendAdapter;
    private BaseQuickAdapter<BookSearchBean, BaseViewHolder> mayLikeAdapter;

    /**
     * The category travels as a Serializable under the "Category" key, the same key initView reads
     * back.
     */
    public static BookChildFragment newInstance(CategoryBean categoryBean) {
        BookChildFragment fragment = new BookChildFragment();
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
        return R.layout.fragment_book_child;
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // A fragment created without newInstance has no arguments, and this line then throws a
        // NullPointerException.
        categoryBean = (CategoryBean) getArguments().getSerializable("Category");
        // A swipe shows the spinner by itself, so only the first load in initData turns it on by
        // hand.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        BannerUtil.initBanner(mBanner);
        initCategory();
        recommendAdapter = createBookAdapter(mRecyclerview);
        mayLikeAdapter = createBookAdapter(may_list);
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);
        load();
    }

    /**
     * Sends four requests keyed by the same vt_id, though getAd names its parameter c_id. Only
     * showRecommend and showError clear the spinner, so a refresh looks finished once the
     * recommendations or any error arrive, whatever state the banner, may-like and ad answers are
     * in.
     */
    private void load() {
        presenter.getBanner(categoryBean.getVt_id());
        presenter.getRecommend(categoryBean.getVt_id());
        presenter.getMayLike(categoryBean.getVt_id());
        presenter.getAd(categoryBean.getVt_id());
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The second-level categories travel with the category; each opens its book list.
     */
    private void initCategory() {
        // A null sub-category list becomes an empty one, so a category without sub-categories
        // shows an empty row instead of giving the adapter null.
        List<CategoryBean.SecondBean> second = categoryBean.getSecond() == null
                ? new ArrayList<CategoryBean.SecondBean>() : categoryBean.getSecond();
        final BaseQuickAdapter<CategoryBean.SecondBean, BaseViewHolder> categoryAdapter =
                new BaseQuickAdapter<CategoryBean.SecondBean, BaseViewHolder>(R.layout.item_book_category, second) {
                    @Override
                    protected void convert(BaseViewHolder helper, CategoryBean.SecondBean item) {
                        // Uses the same showText pair as the click below, so the label matches the
                        // title passed to BookListActivity.
                        helper.setText(R.id.title, Util.showText(item.getVt_title(), item.getVt_title_z()));
                    }
                };
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can give null for a position outside the current data; such a click is
                // ignored.
                CategoryBean.SecondBean bean = categoryAdapter.getItem(position);
                if (bean == null) return;
                openList(bean.getVt_id(), Util.showText(bean.getVt_title(), bean.getVt_title_z()));
            }
        });
        mCategory.setAdapter(categoryAdapter);
    }

    /**
     * Builds an empty book adapter whose items open BookDetailActivity with the book id under
     * "id". It attaches the adapter to the given list and returns it, so the show callbacks can
     * replace its data.
     */
    private BaseQuickAdapter<BookSearchBean, BaseViewHolder> createBookAdapter(RecyclerView recyclerView) {
        final BaseQuickAdapter<BookSearchBean, BaseViewHolder> adapter = new BaseQuickAdapter<BookSearchBean, BaseViewHolder>(R.layout.item_book) {
            @Override
            protected void convert(BaseViewHolder holder, BookSearchBean item) {
                // b_num goes through String.valueOf because BaseViewHolder.setText with an int
                // argument treats it as a string resource id.
                holder.setText(R.id.title, Util.showText(item.getB_title(), item.getB_title_z()))
                        .setText(R.id.num1, String.valueOf(item.getB_num()));
                // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
                // image. The 5 dp radius becomes pixels for this screen, about 15 px at density 3.
                GlideUtils.getRequest(BookChildFragment.this, Util.convertImgPath(item.getB_img()))
                        .placeholder(R.mipmap.img_default)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 5)))
                        .into((ImageView) holder.getView(R.id.image));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Reads from the captured adapter, not the callback argument. A null item, as for
                // a stale position, is ignored.
                BookSearchBean bean = adapter.getItem(position);
                if (bean == null) return;
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("id", bean.getB_id());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Shared by the sub-category rows and the "all books" link. BookListActivity gets the id under
     * "id" and the shown title under "title".
     */
    private void openList(int id, String title) {
        Intent intent = new Intent(getActivity(), BookListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick({R.id.ad_img, R.id.ad_close, R.id.book_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_img:
                if (adBean != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adBean.getVa_link())));
                }
                break;
            case R.id.ad_close:
                // Setting the flag keeps later showAd calls on this page, for example after a
                // pull-to-refresh, from showing the box again.
                adClosed = true;
                adView.setVisibility(View.GONE);
                break;
            case R.id.book_all:
                openList(categoryBean.getVt_id(), Util.showText(categoryBean.getVt_title(), categoryBean.getVt_title_z()));
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Any failed request ends the refresh and shows its message; the lists keep what they last
        // showed.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.showText(msg);
    }

    @Override
    public void ShowBanner(List<BannerBean> data) {
        mBanner.setImages(data);
        mBanner.start();
    }

    @Override
    public void showRecommend(List<BookSearchBean> data) {
        swipeRefreshLayout.setRefreshing(false);
        recommendAdapter.setNewData(data);
    }

    @Override
    public void showMayLike(List<BookSearchBean> data) {
        mayLikeAdapter.setNewData(data);
    }

    @Override
    public void showAd(AdBean bean) {
        adBean = bean;
        // Once closed, the box stays hidden even when a new ad arrives, but the image still loads
        // and adBean still updates.
        adView.setVisibility(adClosed ? View.GONE : View.VISIBLE);
        GlideUtils.getRequest(this, Util.convertImgPath(bean.getVa_img()))
                .placeholder(R.mipmap.img_default)
                .into(adImg);
    }

    /**
     * A category without an ad keeps the box hidden; nothing is shown to the user.
     */
    @Override
    public void showAdError(String msg) {
        // Dropping adBean keeps an earlier ad's link from being opened.
        adBean = null;
        adView.setVisibility(View.GONE);
    }
}

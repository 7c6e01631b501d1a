/*
 * Builds the books tab from a server list of categories. initView wires an empty page list into a
 * HomePageAdapter and ties the XTabLayout to the pager, then initData posts a single request for
 * the categories. On success each category becomes a BookChildFragment page, the adapter is
 * notified, and only after that are the tabs labelled. The request is tagged with this fragment so
 * that onDestroy can cancel it. The search box opens BookSearchActivity, and the switch asks the
 * hosting MainActivity to change language.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.HomePageAdapter;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.module.search.BookSearchActivity;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Books tab: the book categories as tabs over a pager of BookChildFragment pages, the search box
 * and the language switch.
 */
public class BookFragment extends BaseFragment {
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.book_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magicIndicator)
    XTabLayout mMagicIndicator;
    private HomePageAdapter pageAdapter;
    /**
     * Pages in category order; they are filled only inside the category callback, so the pager
     * starts empty until the response arrives.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_book;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        pageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pageAdapter);
        // The tabs mirror the pager's pages, so they have no entries until pages are added and the
        // adapter is notified.
        mMagicIndicator.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        getCategories();
    }

    private void getCategories() {
        OkGo.<BaseListResponse<CategoryBean>>post("https://api.videoapp.example/Book/bookType")
                .tag(this)
                .execute(new JsonCallback<BaseListResponse<CategoryBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<CategoryBean>> response) {
                        // Status 0 means success; any other status only shows the server's message
                        // and adds no pages.
                        if (response.body().getStatus() == 0) {
                            List<CategoryBean> result = response.body().getResult();
                            for (CategoryBean categoryBean : result) {
                                fragments.add(BookChildFragment.newInstance(categoryBean));
                            }
                            // The tabs are rebuilt from the pager here, so their titles are set
                            // after it.
                            pageAdapter.notifyDataSetChanged();
                            for (int i = 0; i < result.size(); i++) {
                                // Tab i labels the page built from category i, with text picked by
                                // Util.showText from the two title fields.
                                mMagicIndicator.getTabAt(i).setText(Util.showText(result.get(i).getVt_title(), result.get(i).getVt_title_z()));
                            }
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<CategoryBean>> response) {
                        super.onError(response);
                        // super.onError runs first; then handleError turns the exception into the
                        // toast text.
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag stops a pending category request, so its callback cannot touch the
        // views of a destroyed fragment.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @OnClick({R.id.search, R.id.switchL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(), BookSearchActivity.class));
                break;
            // The cast requires the host activity to be MainActivity; in any other host a click
            // here throws ClassCastException.
            case R.id.switchL:
                ((MainActivity) getActivity()).switchLanguage(1);
                break;
        }
    }
}

/*
 * Hosts the home screen: a tab strip and a view pager whose pages are built from categories
 * fetched from the server. initView sets up empty category and page lists with their adapters.
 * initData posts the category request, and its callback fills both lists in the same order, so tab
 * i and page i belong to the same category. The screen also shows the first-run agreement dialog,
 * opens search, switches language through MainActivity and opens the channel editor, whose result
 * selects a page.
 */
package com.sollevia.app.tengkuTV.module.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.HomePageAdapter;
import com.sollevia.app.tengkuTV.adapter.TabAdapter;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.module.search.VideoSearchActivity;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.DialogAgreementView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.switchL)
    TextView mSwitchL;
    @BindView(R.id.navigation_edit)
    ImageView mNavigationEdit;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    private HomePageAdapter homePageAdapter;
    private TabAdapter tabAdapter;
    private ArrayList<BaseFragment> fragments;
    private ArrayList<CategoryBean> categories;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {

    }


    @Override
    protected void initData() {
        getCategories();

    }

    private void getCategories() {
        //获取分类
        PostRequest<BaseListResponse<CategoryBean>> postRequest = OkGo.<BaseListResponse<CategoryBean>>post("https://api.streaming-app.example/Homepage/videoType")
                .tag(this);
        // The request is tagged with this fragment, so OkGo can find or cancel it by that tag.
        postRequest.execute(new JsonCallback<BaseListResponse<CategoryBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<CategoryBean>> response) {
                // Status 0 counts as success. Any other status only toasts the server message and
                // leaves the tabs and pages unchanged.
                if (response.body().getStatus() == 0) {
                    List<CategoryBean> result = response.body().getResult();
                    // Categories are appended to the list tabAdapter was built with, then the tabs
                    // are redrawn.
                    categories.addAll(result);
                    tabAdapter.notifyDataSetChanged();
                    // The page type is picked by title: "VIP" gets the VIP page, 配音 gets
                    // HomeDubbingFragment, and any other title gets HomeChildFragment. For
                    // example, titles VIP, news and 配音 give VIP, child and dubbing pages, in that
                    // order.
                    for (CategoryBean categoryBean : result) {
                        if (categoryBean.getVt_title().equals("VIP")){
                            fragments.add(HomeVipFragment.newInstance(categoryBean));
                        }else if (categoryBean.getVt_title().equals("配音")){
                            fragments.add(HomeDubbingFragment.newInstance(categoryBean));
                        } else{
                            fragments.add(HomeChildFragment.newInstance(categoryBean));
                        }
                    }
                    homePageAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showText(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<CategoryBean>> response) {
                super.onError(response);
                // The base callback's onError runs first, then handleError turns the exception
                // into the toast text.
                ToastUtil.showText(handleError(response.getException()));
            }
        });
    }

    @Override
    protected void initView() {
        initNavigation();
    }

    private void initNavigation() {
        // These lists and both adapters must exist before the category response arrives, because
        // its callback writes into them.
        fragments = new ArrayList<>(4);
        categories = new ArrayList<>();
        //创建磁力导航栏
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        tabAdapter = new TabAdapter(categories, mMagicIndicator);
        // A tab click moves the pager to the same index, which relies on tabs and pages being in
        // the same order.
        tabAdapter.setItemClickListener(new TabAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(tabAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        homePageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(homePageAdapter);
        // Links the indicator to the pager so swiping also moves the selected tab.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        //是否弹出隐私政策协议窗口
        boolean isAgreement = PreferenceManager.getInstance().getBoolean("have_agreement", false);
        // The dialog keeps appearing until the user confirms once; after that, the stored flag
        // suppresses it.
        if (!isAgreement) {
            showDialogAgreementView();
        }
    }

    private void showDialogAgreementView(){
        DialogAgreementView dialogAgreementView = new DialogAgreementView(getContext(),"服务协议和隐私政策");
        dialogAgreementView.show();
        dialogAgreementView.setOnOptionClickListener(new DialogAgreementView.OnOptionClickListener() {
            @Override
            public void OnCancel() {
                // Declining keeps the flag false, sends the user to the home screen and finishes
                // the host activity, so the dialog returns on the next start.
                PreferenceManager.getInstance().putBoolean("have_agreement",false);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void OnConfirm() {
                PreferenceManager.getInstance().putBoolean("have_agreement",true);
            }
        });
    }

    @OnClick({R.id.search, R.id.switchL, R.id.navigation_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(),VideoSearchActivity.class));
                break;
            // The host activity must be a MainActivity, or the cast throws.
            case R.id.switchL:
                ((MainActivity) getActivity()).switchLanguage(0);
                break;
            case R.id.navigation_edit:
                if (categories != null){
                    Intent intent = new Intent(getActivity(), ChannelActivity.class);
                    intent.putExtra("Category",categories);
                    // Request code 100 is matched in onActivityResult. The current category list
                    // goes along under "Category".
                    startActivityForResult(intent,100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            if (data != null){
                // The returned position defaults to the current page, so a result without it
                // leaves the pager where it was.
                mViewPager.setCurrentItem(data.getIntExtra("position",mViewPager.getCurrentItem()));
            }
        }
    }
}

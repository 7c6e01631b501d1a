/*
 * Hosts three collection tabs (video, live and book) in a ViewPager with a MagicIndicator title
 * bar and runs one edit mode shared by all of them. The edit, select-all and delete buttons act on
 * whichever CollectFragment the pager shows at the moment of the click. The flags showEdit and
 * selectAll live in the activity, not in the fragments. The page-change listener uses
 * currentPagePosition to leave the page being swiped away: it hides that page's checkboxes, hides
 * the delete bar and resets the select-all label, so edit mode does not carry over to the next
 * tab.
 */
package com.sollevia.app.tengkuTV.module.mine.collect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.CollectTabAdapter;
import com.sollevia.app.tengkuTV.adapter.HomePageAdapter;
import com.sollevia.app.tengkuTV.adapter.TabAdapter;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.component.AppComponent;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.edit)
    TextView mEdit;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.deleteView)
    FrameLayout mDeleteView;
    @BindView(R.id.select_all)
    TextView mSelectAll;

    /**
     * True while the delete bar is visible and the current page shows checkboxes; toggled by the
     * edit button and cleared on a page change.
     */
    private boolean showEdit;
    /**
     * Tracks the select-all toggle; its value also picks the button label.
     */
    private boolean selectAll;
    private CollectTabAdapter tabAdapter;
    private HomePageAdapter pageAdapter;
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

        // Index i of fragments pairs with index i of titles, so keep both in the same order.
        fragments = new ArrayList<>(3);

        ArrayList<String> titles = new ArrayList<>();
        fragments.add(CollectFragment.getInstance(1));
        fragments.add(CollectFragment.getInstance(2));
        fragments.add(CollectFragment.getInstance(3));

        titles.add(getString(R.string.collect_video));
        titles.add(getString(R.string.collect_live));
        titles.add(getString(R.string.collect_book));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the three titles share the indicator's width equally instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        tabAdapter = new CollectTabAdapter(titles, mMagicIndicator);
        // Tapping a title moves the pager; ViewPagerHelper.bind at the end covers the other
        // direction, keeping the indicator in step with swipes.
        tabAdapter.setItemClickListener(new TabAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(tabAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        pageAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the page already shown changes nothing, so edit state survives.
                if (currentPagePosition == position) {
                    return;
                }
                // leaving a page in edit mode: hide its checkboxes and the delete bar, and reset
                // select-all for the next page
                if (showEdit) {
                    showEdit = false;
                    selectAll = false;
                    mSelectAll.setText(getString(R.string.select_all));
                    // Uses currentPagePosition, the page being left, because position already
                    // names the new one; for example, swiping from 0 to 1 while editing hides the
                    // checkboxes of the video tab's fragment.
                    BaseFragment fragment = fragments.get(currentPagePosition);
                    if (fragment instanceof CollectFragment) {
                        ((CollectFragment) fragment).showCheck(showEdit);
                    }
                    mEdit.setTextColor(getResources().getColor(R.color.normal_text_color));
                    mDeleteView.setVisibility(View.GONE);
                }
                // Updated after the reset so the next page change knows which fragment to leave.
                currentPagePosition = position;
            }
        });
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Starts at 0 to match the pager's first page and changes only in onPageSelected; being a
     * field initializer, it is set before initView runs.
     */
    private int currentPagePosition = 0;

    @Override
    protected void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_collect;
    }

    @OnClick({R.id.delete, R.id.edit, R.id.select_all})
    public void onViewClicked(View view) {

        // The target fragment is looked up per click from the pager's current item.
        BaseFragment fragment = fragments.get(mViewPager.getCurrentItem());
        switch (view.getId()) {
            case R.id.delete:
                // Deletion is left to the fragment; the activity's edit and select-all flags stay
                // as they are.
                if (fragment instanceof CollectFragment) {
                    ((CollectFragment) fragment).delete();
                }
                break;
            case R.id.select_all:
                // Flips whether or not edit mode is on; the label then shows the action the next
                // tap takes, so after one tap it reads unselect-all.
                selectAll = !selectAll;
                mSelectAll.setText(getString(selectAll ? R.string.unselect_all : R.string.select_all));
                if (fragment instanceof CollectFragment) {
                    ((CollectFragment) fragment).selectAll(selectAll);
                }
                break;
            case R.id.edit:
                // Toggling edit changes the text color, the delete bar and the current page's
                // checkboxes together; selectAll is reset only by a page change.
                showEdit = !showEdit;
                mEdit.setTextColor(showEdit ? getResources().getColor(R.color.edit_color) : getResources().getColor(R.color.normal_text_color));
                mDeleteView.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                if (fragment instanceof CollectFragment) {
                    ((CollectFragment) fragment).showCheck(showEdit);
                }
                break;
        }
    }
}

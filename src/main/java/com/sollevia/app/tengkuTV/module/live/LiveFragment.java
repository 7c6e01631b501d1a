/*
 * Builds the live tab: an auto-playing banner, a list of rooms tagged as live, upcoming or replay,
 * and a list of past broadcasts, each opening its own screen when tapped. initView attaches the
 * presenter and configures the three widgets. initData loads the banner and replays, onResume
 * reloads the live list on every resume, and pull-to-refresh reloads all three. Results come back
 * through showLiveList, showLiveReply and ShowBanner, and the refresh spinner is cleared only by
 * showLiveList or showError. The banner list is shared with the page listener so the caption
 * follows the visible slide.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.bean.BannerBean;
import com.sollevia.app.tengkuTV.bean.LiveBean;
import com.sollevia.app.tengkuTV.bean.LiveReplayBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerFragmentComponent;
import com.sollevia.app.tengkuTV.contact.LiveContact;
import com.sollevia.app.tengkuTV.presenter.LivePresenter;
import com.sollevia.app.tengkuTV.utils.BannerClickListener;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.SingleLineItemDecoration;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.utils.VerticalSpaceItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveFragment extends BaseFragment implements LiveContact.View {

    @Inject
    LivePresenter presenter;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.liveList)
    RecyclerView liveList;
    @BindView(R.id.historyList)
    RecyclerView historyList;
    @BindView(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;


    private BaseQuickAdapter<LiveBean, BaseViewHolder> liveAdapter;
    private BaseQuickAdapter<LiveReplayBean, BaseViewHolder> liveHistoryAdapter;
    /**
     * Null until ShowBanner first runs; the page-change listener indexes into it by slide
     * position.
     */
    private List<BannerBean> bannerBeans;
    /**
     * One listener instance is created in initBanner and handed each new banner list in
     * ShowBanner, so clicks resolve against the latest data.
     */
    private BannerClickListener bannerClickListener;

    @Override
    protected void initData() {
        presenter.getBanner();
        presenter.getLiveReply();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown on every resume and stays up until showLiveList or showError clears
        // it.
        swipeRefreshLayout.setRefreshing(true);
        presenter.getLiveList();
    }

    @Override
    protected void initView() {
        presenter.attachView(this);

        // A pull reloads banner, live list and replays; only the live-list reply or an error stops
        // the spinner, so banner and replay responses alone leave it spinning.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBanner();
                presenter.getLiveList();
                presenter.getLiveReply();
            }
        });

        initBanner();

        initLiveList();

        initLiveHistoryList();

    }

    private void initLiveHistoryList() {
        // Spacing values are converted from dp to pixels for the current screen.
        VerticalSpaceItemDecoration itemDecoration = new VerticalSpaceItemDecoration(AutoSizeUtils.dp2px(getContext(), 9), AutoSizeUtils.dp2px(getContext(), 8));
        historyList.addItemDecoration(itemDecoration);
        liveHistoryAdapter = new BaseQuickAdapter<LiveReplayBean, BaseViewHolder>(R.layout.item_live_history) {
            @Override
            protected void convert(BaseViewHolder helper, LiveReplayBean item) {
                helper.setText(R.id.title, Util.showText(item.getL_title(), item.getL_title_z()))
                        .setText(R.id.time, item.getLr_add_time());

                // The image is center-cropped first and its corners rounded by 4 dp afterwards, so
                // the rounding applies to the cropped result.
                GlideUtils.getRequest(getActivity(), Util.convertImgPath(item.getL_img()))
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(getActivity(), 4)))
                        .into(((ImageView)helper.getView(R.id.image)));

            }
        };
        // Opens the replay screen with both the replay id and its room id.
        liveHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveReplayBean replayBean = liveHistoryAdapter.getItem(position);
                if (replayBean != null) {
                    Intent intent = new Intent(getActivity(), HistoryLiveActivity.class);
                    intent.putExtra("id", replayBean.getLr_id());
                    intent.putExtra("roomId",replayBean.getLr_room_id());
                    startActivity(intent);
                }
            }
        });
        historyList.setAdapter(liveHistoryAdapter);
    }

    private void initLiveList() {
        SingleLineItemDecoration itemDecoration = new SingleLineItemDecoration(AutoSizeUtils.dp2px(getContext(), 9.5f));
        liveList.addItemDecoration(itemDecoration);


        liveAdapter = new BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_live_recommend) {
            @Override
            protected void convert(BaseViewHolder helper, LiveBean item) {
                // Live type 3 is labelled as replay, 2 as upcoming and 1 as live; any other value
                // sets no tag text on the row.
                switch (item.getL_live_type()) {
                    case 3:
                        helper.setText(R.id.tag, getString(R.string.live_back_show));
                        break;
                    case 2:
                        helper.setText(R.id.tag, getString(R.string.yuyue));
                        break;
                    case 1:
                        helper.setText(R.id.tag, getString(R.string.live));
                        break;
                }

                // The tag is checked only for type 1, so live rooms are the only checked tags.
                helper.setText(R.id.title, Util.showText(item.getL_title(), item.getL_title_z()))
                        .setChecked(R.id.tag, item.getL_live_type() == 1);

                GlideUtils.getRequest(getActivity(), Util.convertImgPath(item.getL_img()))
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(getActivity(), 4)))
                        .into(((ImageView)helper.getView(R.id.image)));

            }
        };
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                LiveBean liveBean = liveAdapter.getItem(position);

                if (liveBean != null) {

                    Intent intent = null;
                    // Type decides the destination: 3 opens the replay screen with the replay id
                    // only, 2 opens the waiting screen with cover image and room id, and 1 opens
                    // the live player with pull URL and room id. Any other type leaves intent null
                    // and nothing opens.
                    switch (liveBean.getL_live_type()) {
                        case 3:
                            //回放
                            intent = new Intent(getActivity(), HistoryLiveActivity.class);
                            intent.putExtra("id", liveBean.getLr_id());
                            break;
                        case 2:
                            //预约
                            intent = new Intent(getActivity(), WaitLiveActivity.class);
                            intent.putExtra("img", liveBean.getL_img());
                            intent.putExtra("id", liveBean.getL_room_id());
                            break;
                        case 1:
                            //直播
                            intent = new Intent(getActivity(), LivingActivity.class);
                            intent.putExtra("url", liveBean.getPull_url());
                            intent.putExtra("id", liveBean.getL_room_id());
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }


            }
        });
        liveList.setAdapter(liveAdapter);
    }

    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                // The banner receives BannerBean objects rather than URLs, so each path is cast
                // back to read its image.
                GlideUtils.getRequest(imageView, Util.convertImgPath(((BannerBean)path).getB_img()))
                        .placeholder(R.mipmap.img_default).into(imageView);
            }
        });
        banner.setBannerTitles(null);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Slides change every 1500 ms while auto-play is on.
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(7);
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Looks up the slide's bean so the title view matches the image being shown.
                BannerBean bannerBean = bannerBeans.get(position);

                if(bannerBean != null){
                    title.setText(Util.showText(bannerBean.getB_title(),bannerBean.getB_title_z()));
                }
            }
        });
        bannerClickListener = new BannerClickListener(getActivity());
        banner.setOnBannerListener(bannerClickListener);
    }

    @Override
    protected int getLayoutID() {

        return R.layout.fragment_live;
    }

    @Override
    protected void setupFragComponent(AppComponent appComponent) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void showLiveList(List<LiveBean> beans) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        liveAdapter.setNewData(beans);

    }

    @Override
    public void showLiveReply(List<LiveReplayBean> beans) {

        liveHistoryAdapter.setNewData(beans);

    }

    @Override
    public void ShowBanner(List<BannerBean> bannerBeans) {
        // The list is stored before the banner starts so the page listener can read it from the
        // first slide.
        this.bannerBeans = bannerBeans;
        banner.setImages(bannerBeans);
        bannerClickListener.setBannerBeans(bannerBeans);
        // Started only after images and click data are both in place.
        banner.start();
    }

    @Override
    public void showError(String err) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtil.showText(err);
    }

    @OnClick({R.id.more, R.id.more_history})
    public void onViewClicked(View view) {
        // Both "more" buttons share this handler: one opens the full live list and the other the
        // full replay list.
        switch (view.getId()) {
            case R.id.more:
                startActivity(new Intent(getActivity(), LiveListActivity.class));
                break;
            case R.id.more_history:
                startActivity(new Intent(getActivity(), HistoryLiveListActivity.class));
                break;

            default:
                break;
        }
    }
}

/*
 * Shows one film's detail screen: a SuperPlayerView at the top, title, intro and VIP marks below,
 * and a recommended list that opens further detail screens. Loading runs as a chain. initData asks
 * the presenter for an ad when there is no login or the VIP status is 0, and showAd or showAdError
 * then asks for the detail; any other login asks for the detail at once. showDetail then reads the
 * shared showAd flag, adBean and the paid and bought fields to choose between playing with an ad,
 * showing the buy view, or plain playback. Buying goes payDialog, createOrder, showOrder, then a
 * payment call whose result reaches showPayResult through PayHandler or a BuyEvnet message. The
 * activity registers on EventBus only just before it opens the login screen or starts a payType 0
 * payment, and it saves watch progress to VideoHistoryManager on back and on finish.
 */
package com.sollevia.app.tengkuTV.module.movie;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BuyEvnet;
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.PayResult;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.VideoDetailContact;
import com.sollevia.app.tengkuTV.db.VideoHistoryInfo;
import com.sollevia.app.tengkuTV.db.VideoHistoryManager;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.vip.VIPActivity;
import com.sollevia.app.tengkuTV.presenter.VideoDetailPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.MovieItemDecoration;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CheckableImageView;
import com.sollevia.app.tengkuTV.view.LoadingDialog;
import com.sollevia.app.tengkuTV.view.PayDialog;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.sollevia.app.tengkuTV.view.ShowBuyInfoDialog;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, receiving detail, recommend, order, payment and collect results,
 * and as the click listener for the ShowBuyInfoDialog buttons handled in onClick.
 */
public class MovieDetailActivity extends BaseActivity implements VideoDetailContact.View, View.OnClickListener {

    // 点播账号的APPID（占位值，需替换）
    private static final int VOD_APP_ID = 0;

    @BindView(R.id.close_anthology)
    ImageView closeAnthology;
    @BindView(R.id.anthology_tv)
    View anthologyTv;
    @BindView(R.id.anthology_vip)
    TextView anthologyVip;
    @BindView(R.id.anthology_divider)
    View anthologyDivider;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.collect)
    CheckableImageView collect;
    @BindView(R.id.close_intro)
    ImageView closeIntro;
    @BindView(R.id.anthology)
    RecyclerView anthology;
    @BindView(R.id.recommendView)
    LinearLayout recommendView;
    @BindView(R.id.anthologyView)
    LinearLayout anthologyView;
    @BindView(R.id.anthologyList)
    RecyclerView anthologyList;
    @BindView(R.id.sum_num)
    TextView sumNum;
    @BindView(R.id.anthology_sum_num)
    TextView anthologySumNum;
    @BindView(R.id.introView)
    LinearLayout introView;
    @BindView(R.id.see_more)
    ImageView seeMore;
    @BindView(R.id.recommend_recyclerview)
    RecyclerView recommendRecyclerview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.anthology_title)
    TextView anthologyTitle;
    @BindView(R.id.play_frequency)
    TextView playFrequency;
    @BindView(R.id.intro_title)
    TextView introTitle;
    @BindView(R.id.superPlayer)
    SuperPlayerView superPlayer;
    @BindView(R.id.anthology_year)
    TextView anthologyYear;
    @BindView(R.id.intro_year)
    TextView introYear;
    @BindView(R.id.intro_sum_num)
    TextView introSumNum;
    @BindView(R.id.intro_vip)
    TextView introVip;
    @BindView(R.id.bt_info)
    TextView btInfo;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.share)
    ImageView share;
    /**
     * Fills the recommend grid; its data is replaced wholesale by showRecommend.
     */
    private BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> recommendMovieAdapter;
    @Inject
    VideoDetailPresenter presenter;
    private PayDialog payDialog;
    /**
     * Film id from the launching intent, 0 when absent; used for getDetail, createOrder and the
     * share link.
     */
    private int id;
    /**
     * Holds the int payWay picked in payDialog; showOrder treats exactly 0 as the weChatPayInfo
     * route and every other value as AliPayInfo.
     */
    private double payType;
    private LoadingDialog loadingDialog;
    private PayHandler payHandler;
    private SharePop sharePop;
    /**
     * Null until showDetail runs; the collect and share clicks return early while it is null, and
     * the history save on back or finish is skipped.
     */
    private VideoDetailBean videoDetailBean;
    /**
     * First category id from the intent, used for the ad request, the recommend request and the
     * "see more" list.
     */
    private int c_id;
    private ShowBuyInfoDialog showBuyInfoDialog;
    /**
     * Set only by showAd; it stays null when the ad request failed, which steers showDetail into
     * its no-ad branch.
     */
    private AdBean adBean;
    /**
     * True for a guest or a login with VIP status 0; openVipSuccess clears it after a VIP
     * purchase.
     */
    private boolean showAd;
    private OrientationEventListener orientationEventListener;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger fills the @Inject presenter here, so it must run before initView calls
        // presenter.attachView.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);


    }

    @Override
    protected void initData() {
        // setCanDownTap is a BaseActivity method; its effect is not defined in this class.
        setCanDownTap(true);
        // Both extras fall back to 0 when the caller did not supply them.
        id = getIntent().getIntExtra("id", 0);
        c_id = getIntent().getIntExtra("c_id", 0);
        LoginBean login = PreferenceManager.getInstance().getLogin();
        // A guest or VIP status 0 goes through the ad request first, and the detail request
        // follows from showAd or showAdError. Any other status skips the ad and asks for the
        // detail at once.
        if (login == null || login.getU_vip_status() == 0) {
            showAd = true;
            superPlayer.setShowAd(true);
            presenter.getAd(c_id);
        } else {
            presenter.getDetail(id);

        }

        // Recommendations are requested in parallel with the ad/detail chain and do not depend on
        // its outcome.
        presenter.getRecommend(c_id);

        // The listener is only created here; onResume enables it and onPause disables it, so
        // sensor callbacks stop while the screen is in the background.
        orientationEventListener = new OrientationEventListener(this) {
            // Maps the device angle to a play mode using four bands. For example, 95 falls in
            // 81..99 and requests full mode, 5 or 355 request mode 1, and 45 or 135 match no band
            // and change nothing. Android's unknown value of -1, reported when the device lies
            // flat, also matches no band.
            @Override
            public void onOrientationChanged(int orientation) {
                // 判断当前是否开启了自动旋转
                if (!Util.isScreenAutoRotate(MovieDetailActivity.this)) {
                    // With system auto-rotate off, tilting the device never changes the play mode.
                    return;
                }
                // 设置竖屏
                if (((orientation >= 0) && (orientation < 10)) || (orientation > 350)) {
                    // Upright band (0..9 or above 350). Leaving the current mode for mode 1 is
                    // blocked while the player's screen lock is on, and the call is skipped when
                    // mode is already 1.
                    if (!superPlayer.ismLockScreen() && superPlayer.getPlayMode() != 1) {
                        superPlayer.requestPlayMode(1);
                    }
                }
                // 设置横屏

                else if (((orientation > 80) && (orientation < 100))) {
                    //将屏幕设置为横屏
                    if (superPlayer.getPlayMode() != 2) {
                        // Unlike the upright bands, the sideways bands ignore the screen lock and
                        // only skip the call when the mode is already 2.
                        superPlayer.requestFullMode();
                    }

                } else if (((orientation > 170) && (orientation < 190))) {
                    // Upside-down band (171..189), handled like upright: lock respected, mode 1
                    // requested.
                    if (!superPlayer.ismLockScreen() && superPlayer.getPlayMode() != 1) {
                        superPlayer.requestPlayMode(1);
                    }
                } else if (((orientation > 260) && (orientation < 280))) {
                    // Other sideways band (261..279), handled the same as 81..99.
                    if (superPlayer.getPlayMode() != 2) {
                        superPlayer.requestFullMode();
                    }
                }
            }
        };


    }

    @Override
    protected void onDestroy() {
        // Registration happens lazily in several click paths and in showOrder, so it is checked
        // before unregistering.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Release the player before detaching the presenter and calling super, while the view is
        // still attached.
        if (superPlayer != null) superPlayer.resetPlayer();
        // Detached so late network results are not delivered to a destroyed view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop rotation callbacks so a paused screen does not switch play modes.
        orientationEventListener.disable();

        superPlayer.onPause();
    }

    @Override
    public void onBackPressed() {
        // In mode 2 the back key only returns the player to mode 1 and the screen stays open.
        if (superPlayer.getPlayMode() == 2) {
            superPlayer.requestPlayMode(1);
        } else {
            if (videoDetailBean != null) {
                // Progress is taken from the player only while the adView is not visible, so a
                // position read during the ad is not written into the film's progress; the
                // position is saved in both cases.
                if (superPlayer.findViewById(R.id.adView).getVisibility() != View.VISIBLE) {
                    videoDetailBean.setProgress(superPlayer.getProgress());
                }
                VideoHistoryManager.save(videoDetailBean, superPlayer.getPosition());
            }


            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Covers every way the screen closes, including the recommend click that opens another
        // detail screen and then calls finish.
        if (videoDetailBean != null) {
            if (superPlayer.findViewById(R.id.adView).getVisibility() != View.VISIBLE) {
                videoDetailBean.setProgress(superPlayer.getProgress());
            }
            VideoHistoryManager.save(videoDetailBean, superPlayer.getPosition());
        }
        super.finish();
    }

    @Override
    protected void initView() {
        // Attached first so that every request made from initData can report back to this view.
        presenter.attachView(this);
        initRecommendList();
        initPayDialog();
        // The anthology divider and its tab stay hidden on this single-film screen.
        anthologyDivider.setVisibility(View.GONE);
        anthologyTv.setVisibility(View.GONE);
        sharePop = new SharePop(this);
        // The share click turns the icon red; dismissing the popup restores the normal icon.
        sharePop.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                share.setImageResource(R.mipmap.ic_share);
            }
        });

        superPlayer.isFullScreen();
        // One LoadingDialog is shared by the order, payment and collect requests, and each result
        // or error callback dismisses it.
        loadingDialog = new LoadingDialog(this);

        // Ad-free tap: with a login, open the VIP screen for request 100; without one, register
        // for the LoginBean message and open the login screen, which is not started for a result.
        superPlayer.setAdFreeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getInstance().getLogin() != null) {
                    startActivityForResult(new Intent(MovieDetailActivity.this, VIPActivity.class), 100);
                } else {
                    if (!EventBus.getDefault().isRegistered(MovieDetailActivity.this))
                        EventBus.getDefault().register(MovieDetailActivity.this);
                    startActivity(new Intent(MovieDetailActivity.this, LoginActivity.class));
                }
            }
        });

        // Same as the ad-free tap but with request 101, whose handling in onActivityResult reloads
        // the detail for a paid film.
        superPlayer.setLoginClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getInstance().getLogin() != null) {
                    startActivityForResult(new Intent(MovieDetailActivity.this, VIPActivity.class), 101);
                } else {
                    if (!EventBus.getDefault().isRegistered(MovieDetailActivity.this))
                        EventBus.getDefault().register(MovieDetailActivity.this);
                    startActivity(new Intent(MovieDetailActivity.this, LoginActivity.class));

                }
            }
        });
    }

    /**
     * Builds the two-step purchase: showBuyInfoDialog shows both prices, its buy button (through
     * onClick) opens payDialog, and payDialog's choice starts the order.
     */
    private void initPayDialog() {
        showBuyInfoDialog = new ShowBuyInfoDialog(this);
        payDialog = new PayDialog(this, new PayDialog.PayClickListener() {
            @Override
            public void pay(int payWay) {
                // Remembered for showOrder, which runs after the order request returns.
                payType = payWay;
                loadingDialog.show();
                // Orders at vm_price. This listener can only fire after a buy view was set up from
                // a loaded videoDetailBean.
                presenter.createOrder(videoDetailBean.getVm_price(), id);
            }


        });
        // The dialog's buy and close buttons are routed to this activity's onClick.
        showBuyInfoDialog.setPayClickListener(this);
    }

    private void initRecommendList() {
        recommendRecyclerview.addItemDecoration(new MovieItemDecoration(this));
        recommendMovieAdapter =
                new BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder>(R.layout.item_movie) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomeChildRecommendBean.VideoBean item) {
                        TextView desView = helper.getView(R.id.des);
                        // Util.showText picks one of the two text variants for both description
                        // and title.
                        String des = Util.showText(item.getVm_des(), item.getVm_des_z());
                        String title = Util.showText(item.getVm_title(), item.getVm_title_z());
                        desView.setText(des);
                        helper.setText(R.id.title, title);
                        // vm_type 1 gets the icon_fufei badge and any other type gets vip_tag_bg,
                        // but the badge is shown only when vm_is_pay is 2.
                        if (item.getVm_type() == 1) {
                            helper.setBackgroundRes(R.id.vip, R.mipmap.icon_fufei);
                        } else {
                            helper.setBackgroundRes(R.id.vip, R.mipmap.vip_tag_bg);
                        }
                        if (item.getVm_is_pay() == 2) helper.setVisible(R.id.vip, true);
                        else helper.setVisible(R.id.vip, false);
                        // Status 2 shows the finished text; any other status fills the
                        // update_status format with the item's count.
                        if (item.getVm_update_status() == 2) {
                            helper.setText(R.id.endTime, getResources().getString(R.string.update_done));
                        } else {
                            helper.setText(R.id.endTime, String.format(getResources().getString(R.string.update_status), item.getCount()));
                        }
                        // Cover image is centre-cropped with 5 dp rounded corners, and img_default
                        // shows while it loads.
                        GlideUtils.getRequest(MovieDetailActivity.this, Util.convertImgPath(item.getVm_img()))
                                .placeholder(R.mipmap.img_default)
                                .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(MovieDetailActivity.this, 5)))
                                .into((ImageView) helper.getView(R.id.image));
                    }
                };
        recommendMovieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and such a click is
                // ignored.
                HomeChildRecommendBean.VideoBean videoBean = recommendMovieAdapter.getItem(position);
                if (videoBean == null) return;
                Intent intent = null;
                // Type 2 opens TVDetailActivity and every other type reopens this screen; both
                // receive id, c_id and c_id2.
                if (videoBean.getVm_type() == 2) {
                    intent = new Intent(MovieDetailActivity.this, TVDetailActivity.class);
                } else {
                    intent = new Intent(MovieDetailActivity.this, MovieDetailActivity.class);

                }
                intent.putExtra("id", videoBean.getVm_id());
                intent.putExtra("c_id", videoBean.getVt_id_one());
                intent.putExtra("c_id2", videoBean.getVt_id_two());
                MovieDetailActivity.this.startActivity(intent);
                // Closing this screen after starting the next keeps a single detail page on the
                // stack, and finish() also saves this film's history.
                finish();
            }
        });
        recommendRecyclerview.setAdapter(recommendMovieAdapter);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_movie_detail;
    }

    @OnClick({R.id.bt_info, R.id.close_anthology, R.id.close_intro,
            R.id.collect, R.id.sum_num, R.id.see_more, R.id.share})
    public void onViewClicked(View view) {
        // The recommend panel swaps places with the intro or anthology panel, so only one of them
        // shows at a time.
        switch (view.getId()) {
            case R.id.bt_info:
                recommendView.setVisibility(View.GONE);
                introView.setVisibility(View.VISIBLE);
                break;
            case R.id.close_anthology:
                recommendView.setVisibility(View.VISIBLE);
                anthologyView.setVisibility(View.GONE);
                break;
            case R.id.close_intro:
                recommendView.setVisibility(View.VISIBLE);
                introView.setVisibility(View.GONE);
                break;
            case R.id.collect:
                // Acts only when isClickLogin returns true and the detail has loaded. Status 0
                // sends a collect with vm_id; any other status sends an uncollect with the uc_id
                // that collectSuccess stored.
                if (isClickLogin()) {
                    if (videoDetailBean == null) return;
                    loadingDialog.show();
                    if (videoDetailBean.getIs_colle_status() == 0) {
                        presenter.collect(videoDetailBean.getVm_id());
                    } else {
                        presenter.unCollect(videoDetailBean.getUc_id());

                    }
                }
                break;
            case R.id.sum_num:
                recommendView.setVisibility(View.GONE);
                anthologyView.setVisibility(View.VISIBLE);
                break;
            case R.id.see_more:
                // Opens the category list for c_id with parent id -1, and both title variants set
                // to the same "recommend for you" text.
                Intent intent = new Intent(this, MovieListActivity.class);
                CategoryBean.SecondBean secondBean = new CategoryBean.SecondBean();
                secondBean.setVt_id(c_id);
                secondBean.setVt_pid(-1);
                secondBean.setVt_title(getString(R.string.recommend_for_you));
                secondBean.setVt_title_z(getString(R.string.recommend_for_you));
                intent.putExtra("Category", secondBean);
                startActivity(intent);
                break;
            case R.id.share:
                if (videoDetailBean == null) return;
                // The icon stays red until the popup's dismiss listener resets it; the shared link
                // carries this film's id with episode number 0.
                share.setImageResource(R.mipmap.ic_red_share);
                sharePop.show(getWindow().getDecorView(), "http://share.example/shareVideo.html?vm_id="+id +"&v_episode_num=0", Util.convertImgPath(videoDetailBean.getVm_img())
                        , videoDetailBean.getVm_title(), videoDetailBean.getVm_des());
                break;
        }
    }

    /**
     * Playback resumes only when getPlayState returns 2, in addition to the existing buy-view
     * check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the disable in onPause.
        orientationEventListener.enable();
        //返回页面时恢复播放，购买视图显示时除外
        if (superPlayer != null && superPlayer.getPlayState() == 2 && superPlayer.getBuyAntholgyView().getVisibility() != View.VISIBLE) {
            superPlayer.onResume();
        }
    }

    @Override
    public void showDetail(VideoDetailBean videoDetailBean) {
        // Stored first, because the buy listeners, collect, share and history saving all read this
        // field later.
        this.videoDetailBean = videoDetailBean;
        String title = Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z());
        // A history entry for this film sets the player's start point from its saved progress.
        VideoHistoryInfo video = VideoHistoryManager.getVideo(videoDetailBean.getVm_id());
        if (video != null) {
            superPlayer.setCurrent(video.getProgress());
        }
        // The ad path needs both the showAd flag and a loaded ad. After showAdError adBean is
        // still null, so even a non-VIP user falls through to the no-ad branch.
        if (showAd && adBean != null) {
            // vm_is_pay 2 marks a paid film; is_pay_status 0 means it has not been bought, so the
            // ad plays and the buy view is flagged as visible.
            if (videoDetailBean.getVm_is_pay() == 2) {
                if (videoDetailBean.getIs_pay_status() == 0) {
                    superPlayer.setShowAd(true);
                    // Hands the player both the ad file id and the film file id, plus the chosen
                    // title.
                    superPlayer.setInfo(VOD_APP_ID, adBean.getVa_fileid(), videoDetailBean.getV_fileid(), Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()));
                    superPlayer.setIsBuyViewVisible(true);
                    superPlayer.setBuyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Price choice: a login with VIP status 0 sees vm_price in payDialog
                            // and any other login sees vm_vip_price. showBuyInfoDialog always gets
                            // both prices. Without a login, the tap registers for LoginBean and
                            // opens the login screen instead.
                            if (PreferenceManager.getInstance().getLogin() != null) {
                                payDialog.setInfo(Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()),
                                        PreferenceManager.getInstance().getLogin() != null && PreferenceManager.getInstance().getLogin().getU_vip_status() == 0 ? videoDetailBean.getVm_price() : videoDetailBean.getVm_vip_price(), videoDetailBean.getVm_expire_time());
                                showBuyInfoDialog.setPrice(videoDetailBean.getVm_vip_price(),
                                        videoDetailBean.getVm_price(), videoDetailBean.getVm_expire_time());
                                showBuyInfoDialog.show();
                            } else {
                                if (!EventBus.getDefault().isRegistered(MovieDetailActivity.this))
                                    EventBus.getDefault().register(MovieDetailActivity.this);
                                startActivity(new Intent(MovieDetailActivity.this, LoginActivity.class));
                            }
                        }
                    });
                } else {
                    // Already bought: the purchase counts only until expire_time. A time after now
                    // hides the buy view and plays without the ad; a time at or before now shows
                    // the ad and the buy view again.
                    try {
                        String expire_time = videoDetailBean.getExpire_time();
                        // The server time text is read as "yyyy-MM-dd HH:mm:ss" in the device's
                        // time zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        // Text that fails to parse goes to the catch, and none of the player calls
                        // in this branch run.
                        Date date = format.parse(expire_time);
                        if (date != null) {
                            if (date.getTime() > System.currentTimeMillis()) {
                                superPlayer.setIsBuyViewVisible(false);
                                superPlayer.setShowAd(false);
                                superPlayer.setInfo(VOD_APP_ID, adBean.getVa_fileid(), videoDetailBean.getV_fileid(), Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()));
                            } else {
                                superPlayer.setShowAd(true);
                                superPlayer.setInfo(VOD_APP_ID, adBean.getVa_fileid(), videoDetailBean.getV_fileid(), Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()));
                                superPlayer.setIsBuyViewVisible(true);
                                superPlayer.setBuyClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PreferenceManager.getInstance().getLogin() != null) {
                                            payDialog.setInfo(Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()),
                                                    PreferenceManager.getInstance().getLogin() != null && PreferenceManager.getInstance().getLogin().getU_vip_status() == 0 ? videoDetailBean.getVm_price() : videoDetailBean.getVm_vip_price(), videoDetailBean.getVm_expire_time());
                                            showBuyInfoDialog.setPrice(videoDetailBean.getVm_vip_price(),
                                                    videoDetailBean.getVm_price(), videoDetailBean.getVm_expire_time());
                                            showBuyInfoDialog.show();
                                        } else {
                                            if (!EventBus.getDefault().isRegistered(MovieDetailActivity.this))
                                                EventBus.getDefault().register(MovieDetailActivity.this);
                                            startActivity(new Intent(MovieDetailActivity.this, LoginActivity.class));
                                        }
                                    }
                                });
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Free film for a non-VIP user: the ad plays before the film and no buy view is
                // set.
                superPlayer.setShowAd(true);
                superPlayer.setInfo(VOD_APP_ID, adBean.getVa_fileid(), videoDetailBean.getV_fileid(), Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()));
            }
        } else {
            // No-ad branch. For a paid film the buy view is chosen the same way as above
            // (unbought, or bought but expired), yet the film model is played in every paid case
            // below.
            if (videoDetailBean.getVm_is_pay() == 2) {
                String expire_time = videoDetailBean.getExpire_time();
                if (videoDetailBean.getIs_pay_status() == 0) {
                    superPlayer.setBuyViewVisible(true);
                    superPlayer.setBuyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PreferenceManager.getInstance().getLogin() != null) {
                                payDialog.setInfo(Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()),
                                        PreferenceManager.getInstance().getLogin() != null && PreferenceManager.getInstance().getLogin().getU_vip_status() == 0 ? videoDetailBean.getVm_price() : videoDetailBean.getVm_vip_price(), videoDetailBean.getVm_expire_time());
                                showBuyInfoDialog.setPrice(videoDetailBean.getVm_vip_price(),
                                        videoDetailBean.getVm_price(), videoDetailBean.getVm_expire_time());
                                showBuyInfoDialog.show();
                            } else {
                                if (!EventBus.getDefault().isRegistered(MovieDetailActivity.this))
                                    EventBus.getDefault().register(MovieDetailActivity.this);
                                startActivity(new Intent(MovieDetailActivity.this, LoginActivity.class));
                            }
                        }
                    });
                } else {
                    // Same format and expiry comparison as the ad branch. A ParseException leaves
                    // the buy view untouched but still reaches playWithModel below.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

                    try {
                        Date date = format.parse(expire_time);
                        if (date != null) {
                            if (date.getTime() > System.currentTimeMillis()) {
                                superPlayer.setBuyViewVisible(false);
                            } else {
                                superPlayer.setBuyViewVisible(true);
                                superPlayer.setBuyClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PreferenceManager.getInstance().getLogin() != null) {
                                            payDialog.setInfo(Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()),
                                                    PreferenceManager.getInstance().getLogin() != null && PreferenceManager.getInstance().getLogin().getU_vip_status() == 0 ? videoDetailBean.getVm_price() : videoDetailBean.getVm_vip_price(), videoDetailBean.getVm_expire_time());
                                            showBuyInfoDialog.setPrice(videoDetailBean.getVm_vip_price(),
                                                    videoDetailBean.getVm_price(), videoDetailBean.getVm_expire_time());
                                            showBuyInfoDialog.show();
                                        } else {
                                            if (!EventBus.getDefault().isRegistered(MovieDetailActivity.this))
                                                EventBus.getDefault().register(MovieDetailActivity.this);
                                            startActivity(new Intent(MovieDetailActivity.this, LoginActivity.class));
                                        }
                                    }
                                });
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Built after the buy-view decision, with VOD_APP_ID and the film's file id only;
                // no ad file is given in this branch.
                SuperPlayerModel model = new SuperPlayerModel();
                model.appId = VOD_APP_ID;        // 点播账号的APPID
                SuperPlayerVideoId videoId = new SuperPlayerVideoId();
                videoId.fileId = videoDetailBean.getV_fileid();        // 文件ID，必要参数
                model.videoId = videoId;   // 点播视频
                model.title = Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z());
                superPlayer.playWithModel(model);
            } else {
                // Free film without an ad: the ad flag is cleared and the film plays directly.
                superPlayer.setShowAd(false);
                SuperPlayerModel model = new SuperPlayerModel();
                model.appId = VOD_APP_ID;        // 点播账号的APPID
                SuperPlayerVideoId videoId = new SuperPlayerVideoId();
                videoId.fileId = videoDetailBean.getV_fileid();        // 文件ID，必要参数
                model.videoId = videoId;   // 点播视频
                model.title = Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z());
                superPlayer.playWithModel(model);
            }
        }


        // Caching is turned off only when the device is not on Wi-Fi and the user has not allowed
        // caching.
        if (!Util.isWifi() && !PreferenceManager.getInstance().getCanCache()) {
            superPlayer.disableCache();
        }
        superPlayer.isDefaultLanguage(PreferenceManager.getInstance().isDefaultLanguage());
        this.title.setText(title);
        if (videoDetailBean.getVm_type() == 1) {
            isVip.setImageResource(R.mipmap.icon_fufei);
        } else {
            isVip.setImageResource(R.mipmap.vip_tag_bg);
        }
        // The three VIP marks all follow vm_is_pay 2, independent of whether the film was bought.
        isVip.setVisibility(videoDetailBean.getVm_is_pay() == 2 ? View.VISIBLE : View.GONE);
        introVip.setVisibility(videoDetailBean.getVm_is_pay() == 2 ? View.VISIBLE : View.GONE);
        anthologyVip.setVisibility(videoDetailBean.getVm_is_pay() == 2 ? View.VISIBLE : View.GONE);
        playFrequency.setText(String.format(getResources().getString(R.string.play_cpunt), videoDetailBean.getVm_num()));
        introTitle.setText(title);
        anthologyTitle.setText(title);
        // The year is the first four characters of vm_add_time, so a value beginning with a
        // four-digit year shows just that year in both panels.
        introYear.setText(videoDetailBean.getVm_add_time().substring(0, 4));
        anthologyYear.setText(videoDetailBean.getVm_add_time().substring(0, 4));
        // Status 1 shows as collected, which matches what collectSuccess and unCollectSuccess set
        // afterwards.
        collect.setChecked(videoDetailBean.getIs_colle_status() == 1);
        intro.setText(Util.showText(videoDetailBean.getVm_des(), videoDetailBean.getVm_des_z()));

    }


    @Override
    public void showRecommend(List<HomeChildRecommendBean.VideoBean> recommendBeans) {
        // Replaces any earlier list rather than appending to it.
        recommendMovieAdapter.setNewData(recommendBeans);
    }

    @Override
    public void showError(String error) {
        // Shared error sink for every request, so it also closes the loading dialog opened by
        // collect or pay.
        loadingDialog.dismiss();
        ToastUtil.showText(error);
    }

    @Override
    public void showOrder(OrderBean order_no) {
        loadingDialog.dismiss();
        if (payType == 0) {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            presenter.weChatPayInfo(order_no.getOrder_no(), order_no.getPrice());
        } else {
            presenter.AliPayInfo(order_no.getOrder_no(), order_no.getPrice());
        }
    }


    @Override
    public void aliPay(String orderInfo) {
        // Created once and reused for later payments. It holds the activity only weakly, so a
        // pending result does not keep a closed screen alive.
        if (payHandler == null) payHandler = new PayHandler(new WeakReference<MovieDetailActivity>(this));
        presenter.aliPay(payHandler, orderInfo);
    }


    /**
     * On success the buy view is hidden and playback resumes; on failure only a toast is shown.
     */
    @Override
    public void showPayResult(boolean b) {
        loadingDialog.dismiss();
        if (b) {
            superPlayer.setBuyViewVisible(false);
            superPlayer.onResume();
            ToastUtil.showText(getString(R.string.pay_success));
        } else {
            ToastUtil.showText(getString(R.string.pay_fail));
        }
    }

    @Override
    public void collectSuccess(Integer uc_id) {
        loadingDialog.dismiss();
        videoDetailBean.setUc_id(uc_id);
        videoDetailBean.setIs_colle_status(1);
        collect.setChecked(true);
    }

    @Override
    public void unCollectSuccess() {
        loadingDialog.dismiss();
        videoDetailBean.setIs_colle_status(0);
        collect.setChecked(false);
    }

    @Override
    public void showAdError(String msg) {
        ToastUtil.showText(msg);
        presenter.getDetail(id);
    }

    @Override
    public void showAd(AdBean ad) {
        this.adBean = ad;
        SuperPlayerModel model = new SuperPlayerModel();
        SuperPlayerVideoId videoId = new SuperPlayerVideoId();
        model.videoId = videoId;   // 点播视频
        presenter.getDetail(id);
    }

    /**
     * Results of the VIP screen. A login is not started for a result: its LoginBean message alone
     * handles it, so it is handled once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 (ad-free tap) replays the current film without the ad once the stored login
        // reports VIP status 1, and shows a toast otherwise.
        if (requestCode == 100) {
            if (PreferenceManager.getInstance().getLogin() != null && PreferenceManager.getInstance().getLogin().getU_vip_status() == 1) {
                openVipSuccess();
            } else {
                ToastUtil.showText(getString(R.string.not_open_vip));
            }
        }
        if (requestCode == 101) {
            if (PreferenceManager.getInstance().getLogin() != null && PreferenceManager.getInstance().getLogin().getU_vip_status() == 1) {
                // Request 101: for a paid film the detail is fetched again so the bought and
                // expiry fields are reread before playback; a free film replays at once without
                // the ad.
                if (videoDetailBean.getVm_is_pay() == 2) presenter.getDetail(id);
                else openVipSuccess();
            } else {
                ToastUtil.showText(getString(R.string.not_open_vip));
            }
        }
    }

    /**
     * Needs a loaded videoDetailBean. It clears the ad flag in both the activity and the player,
     * then restarts playback of the film's file id alone.
     */
    private void openVipSuccess() {
        showAd = false;
        superPlayer.setShowAd(false);
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = VOD_APP_ID;        // 点播账号的APPID
        SuperPlayerVideoId videoId = new SuperPlayerVideoId();
        videoId.fileId = videoDetailBean.getV_fileid();        // 文件ID，必要参数
        model.videoId = videoId;   // 点播视频
        model.title = Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z());
        superPlayer.playWithModel(model);
    }

    /**
     * Delivered on the main thread after the login screen posts a LoginBean; it applies the same
     * VIP status 1 rule as request 101 in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LoginBean login) {
        if (login.getU_vip_status() == 1) {
            if (videoDetailBean.getVm_is_pay() == 2) presenter.getDetail(id);
            else openVipSuccess();
        } else {
            ToastUtil.showText(getString(R.string.not_open_vip));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BuyEvnet buyEvnet) {
        // A BuyEvnet is treated as a successful payment without checking any content.
        showPayResult(true);
    }

    @Override
    public void onClick(View v) {
        // Buy closes the price summary and opens payment-method selection; iv_close only closes
        // the summary.
        switch (v.getId()) {
            case R.id.buy:
                showBuyInfoDialog.dismiss();
                payDialog.show();
                break;
            case R.id.iv_close:
                showBuyInfoDialog.dismiss();
                break;
        }
    }

    /**
     * Static, so the handler holds no implicit reference to the activity; it reaches the activity
     * only through the weak reference.
     */
    private static class PayHandler extends Handler {

        WeakReference<MovieDetailActivity> weakReference;

        PayHandler(WeakReference<MovieDetailActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            LogUtil.d(payResult.toString());

            // The status is read before the activity check, so a result is still parsed and logged
            // even when the screen is gone.
            String resultStatus = payResult.getResultStatus();
            // The screen may have been left and collected before the result came.
            if (weakReference.get() == null) return;
            // 判断resultStatus 为9000则代表支付成功
            weakReference.get().loadingDialog.dismiss();
            // TextUtils.equals also accepts a null status, which counts as a failure here.
            if (TextUtils.equals(resultStatus, "9000")) {
                weakReference.get().showPayResult(true);
            } else {
                weakReference.get().showPayResult(false);
            }
        }
    }
}

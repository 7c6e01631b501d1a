/*
 * Runs the detail screen for a multi-episode video: it plays the chosen episode in the embedded
 * player, lists the episodes in an inline grid and a panel grid, and shows recommendations.
 * initData checks the stored login's VIP status, then either fetches an ad first (getAd, then
 * showAd or showAdError, then getDetail) or fetches the detail at once. showDetail picks the
 * starting episode from saved history and calls startPlay. The fields currentPosition, v_fileid
 * and videoDetailBean connect the grids, the player callbacks and startPlay. On leaving, progress
 * and position go to history, and a VIP status of 1 after the VIP or login screens restarts
 * playback without ads.
 */
package com.sollevia.app.tengkuTV.module.movie;

import android.content.Intent;
import android.os.Bundle;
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
import com.sollevia.app.tengkuTV.bean.CategoryBean;
import com.sollevia.app.tengkuTV.bean.HomeChildRecommendBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.OrderBean;
import com.sollevia.app.tengkuTV.bean.VideoDetailBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.VideoDetailContact;
import com.sollevia.app.tengkuTV.db.VideoHistoryInfo;
import com.sollevia.app.tengkuTV.db.VideoHistoryManager;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.vip.VIPActivity;
import com.sollevia.app.tengkuTV.presenter.VideoDetailPresenter;
import com.sollevia.app.tengkuTV.service.PlayBookService;
import com.sollevia.app.tengkuTV.utils.AnthologyItemDecoration;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.MovieItemDecoration;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CheckableImageView;
import com.sollevia.app.tengkuTV.view.LoadingDialog;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.bean.VideoBean;
import com.tencent.liteav.demo.play.view.TCVodAnthologyView;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: ButterKnife binds the fields marked with BindView, and Dagger
 * fills presenter in setupActivityComponent.
 */
public class TVDetailActivity extends BaseActivity implements VideoDetailContact.View {
    // 播放器 AppId (占位)
    private static final int PLAYER_APP_ID = 0;

    @BindView(R.id.superPlayer)
    SuperPlayerView superPlayer;
    @BindView(R.id.recommend_recyclerview)
    RecyclerView recommendRecyclerview;
    @BindView(R.id.recommendView)
    LinearLayout recommendView;
    @BindView(R.id.see_more)
    ImageView seeMore;
    @BindView(R.id.intro_title)
    TextView introTitle;
    @BindView(R.id.intro_year)
    TextView introYear;
    @BindView(R.id.close_intro)
    ImageView closeIntro;
    @BindView(R.id.intro_sum_num)
    TextView introSumNum;
    @BindView(R.id.intro_vip)
    TextView introVip;
    @BindView(R.id.collect)
    CheckableImageView collect;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.introView)
    LinearLayout introView;
    @BindView(R.id.anthology_title)
    TextView anthologyTitle;
    @BindView(R.id.anthology_year)
    TextView anthologyYear;
    @BindView(R.id.close_anthology)
    ImageView closeAnthology;
    @BindView(R.id.anthology_sum_num)
    TextView anthologySumNum;
    @BindView(R.id.anthology_vip)
    TextView anthologyVip;
    @BindView(R.id.anthology)
    RecyclerView anthology;
    @BindView(R.id.anthologyView)
    LinearLayout anthologyView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.play_frequency)
    TextView playFrequency;
    @BindView(R.id.sum_num)
    TextView sumNum;
    @BindView(R.id.bt_info)
    TextView btInfo;
    @BindView(R.id.anthologyList)
    RecyclerView anthologyList;
    @BindView(R.id.share)
    ImageView share;

    /**
     * Attached in initView and detached in onDestroy; every request and callback of this screen
     * goes through it.
     */
    @Inject
    VideoDetailPresenter presenter;

    /**
     * Detail id from the intent extra "id", 0 when absent; used for getDetail and in the share
     * link.
     */
    private int id;

    private BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder> recommendMovieAdapter;
    /**
     * Both episode adapters are given the same episode list in showDetail; their convert methods
     * read currentPosition and videoDetailBean.
     */
    private BaseQuickAdapter<VideoBean, BaseViewHolder> anthologyAdapter;
    private BaseQuickAdapter<VideoBean, BaseViewHolder> anthologyPopupAdapter;
    /**
     * Category id from the intent extra "c_id"; used for the ad request, the recommendations and
     * the see-more list.
     */
    private int c_id;
    private OrientationEventListener orientationEventListener;
    /**
     * Index into videoDetailBean.getVideo(); it chooses the highlighted cell in both grids, the
     * episode whose pay flag startPlay checks, and the episode number in the share link.
     */
    private int currentPosition = 0;
    /**
     * File id of the episode that startPlay plays; every selection path sets it before calling
     * startPlay.
     */
    private String v_fileid;

    /**
     * Stays null until showDetail runs; the back, finish, collect and share paths check it before
     * use.
     */
    private VideoDetailBean videoDetailBean;
    private int screenWidth;

    /**
     * Set only in initData for users who are not logged in or whose VIP status is 0;
     * openVipSuccess clears it, so later startPlay calls play without an ad.
     */
    private boolean showAd;

    private SharePop sharePop;
    private LoadingDialog loadingDialog;
    /**
     * Set by the showAd callback; it stays null when the ad request fails, so startPlay then plays
     * free episodes without an ad.
     */
    private AdBean adBean;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component on top of the app component and injects this activity's
        // fields.
        DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_movie_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        setCanDownTap(true);
        // Missing extras fall back to 0.
        id = getIntent().getIntExtra("id", 0);
        c_id = getIntent().getIntExtra("c_id", 0);
        LoginBean userInfo = PreferenceManager.getInstance().getLogin();
        // Both branches end in getDetail: VIP users call it now, and the others first request an
        // ad, and showAd or showAdError then requests the detail.
        if (userInfo != null && userInfo.getU_vip_status() != 0) {
            presenter.getDetail(id);
        } else {
            showAd = true;
            superPlayer.setShowAd(true);
            presenter.getAd(c_id);
        }

        // Recommendations load whether or not the user is a VIP.
        presenter.getRecommend(c_id);

        // Turns device tilt into player modes; onResume enables it and onPause disables it.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Tilt is ignored unless the system auto-rotate setting is on.
                if (!Util.isScreenAutoRotate(TVDetailActivity.this))
                    return;
                if (orientation == ORIENTATION_UNKNOWN)
                    return; //手机平放时，检测不到有效的角度

                //播放模式: 1为窗口, 2为全屏
                if (orientation <= 350 && orientation >= 10) {
                    // Between 10 and 350 degrees, only windows of about ±10 degrees around 90, 180
                    // and 270 act: 85 requests full mode, 175 requests window mode, and 120 does
                    // nothing. Outside that range the phone is upright, which also asks for window
                    // mode.
                    if (orientation > 80 && orientation < 100) { //横屏
                        if (superPlayer.getPlayMode() != 2) {
                            superPlayer.requestFullMode();
                        }
                    } else if (orientation > 170 && orientation < 190) { //反向纵屏
                        // A locked screen keeps the player from leaving full mode.
                        if (!superPlayer.ismLockScreen() && superPlayer.getPlayMode() != 1) {
                            superPlayer.requestPlayMode(1);
                        }
                    } else if (orientation > 260 && orientation < 280) { //反向横屏
                        if (superPlayer.getPlayMode() != 2) {
                            superPlayer.requestFullMode();
                        }
                    }
                } else {
                    //纵屏
                    if (!superPlayer.ismLockScreen() && superPlayer.getPlayMode() != 1) {
                        superPlayer.requestPlayMode(1);
                    }
                }
            }
        };
        // Stops the background audio service so that it and the video do not play together.
        if (isRunPlayService()) {
            //关闭播放音频的后台服务
            stopService(new Intent(this, PlayBookService.class));
        }
    }

    @Override
    protected void onDestroy() {
        if (superPlayer != null) {
            // Releases the player before the activity is torn down.
            superPlayer.resetPlayer();
        }
        // Registration happens only on the login routes, so the check avoids unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        orientationEventListener = null;
        // Pairs with attachView in initView.
        presenter.detachView();

        super.onDestroy();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disabled here and enabled again in onResume, so tilt does not change the player while
        // the screen is in the background.
        orientationEventListener.disable();
        superPlayer.onPause();
    }


    @Override
    public void onBackPressed() {
        // In full mode, back returns to window mode and the screen stays open.
        if (superPlayer.getPlayMode() == 2) {
            superPlayer.requestPlayMode(1);
        } else {
            if (videoDetailBean != null) {
                // Progress is read only while the ad overlay is hidden, so time spent in an ad is
                // not stored as episode progress.
                if (superPlayer.findViewById(R.id.adView).getVisibility() != View.VISIBLE) {
                    videoDetailBean.setProgress(superPlayer.getProgress());
                }
                // The record is still written during an ad, with whatever progress the bean
                // already holds.
                VideoHistoryManager.save(videoDetailBean, superPlayer.getPosition());
            }
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Leaving through a recommendation also calls finish, so that route also writes history.
        if (videoDetailBean != null) {
            if (superPlayer.findViewById(R.id.adView).getVisibility() != View.VISIBLE) {
                videoDetailBean.setProgress(superPlayer.getProgress());
            }
            VideoHistoryManager.save(videoDetailBean, superPlayer.getPosition());
        }
        super.finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // Screen width in pixels, used by the spacing math of both episode grids.
        screenWidth = ScreenUtils.getScreenSize(this)[0];
        initRecommendList();
        initAnthologyList();
        sharePop = new SharePop(this);
        // The share icon turns red when the popup opens in onViewClicked and returns to normal
        // here when it closes.
        sharePop.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                share.setImageResource(R.mipmap.ic_share);
            }
        });
        superPlayer.isFullScreen();
        loadingDialog = new LoadingDialog(this);
        // A logged-in user goes to the VIP screen with request code 100, which onActivityResult
        // handles.
        superPlayer.setAdFreeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getInstance().getLogin() != null) {
                    startActivityForResult(new Intent(TVDetailActivity.this, VIPActivity.class), 100);
                } else {
                    // Only the login route registers for EventBus. A LoginBean posted after login
                    // then reaches onGetMessage, and onDestroy unregisters it. No result is asked
                    // for, so the login is handled once.
                    if (!EventBus.getDefault().isRegistered(TVDetailActivity.this)) {
                        EventBus.getDefault().register(TVDetailActivity.this);
                    }
                    startActivity(new Intent(TVDetailActivity.this, LoginActivity.class));
                }
            }
        });
        // Selection from the player's own episode list; an index beyond the list is ignored, and
        // unlike the grid clicks the current episode is not skipped.
        superPlayer.setOnAnthologySelect(new TCVodAnthologyView.Callback() {
            @Override
            public void onAnthologySelect(int position) {
                if (position < videoDetailBean.getVideo().size()) {
                    currentPosition = position;
                    VideoBean videoBean = anthologyAdapter.getItem(position);
                    v_fileid = videoBean.getV_fileid();
                    videoDetailBean.setProgress(0);
                    startPlay();
                }
            }
        });
        // The player passes the index of the episode to play next; an index at or past the list
        // size is ignored, so playback stops after the last episode.
        superPlayer.setPlayEndCallback(new SuperPlayerView.PlayEndCallback() {
            @Override
            public void palyEnd(int position) {
                if (position < videoDetailBean.getVideo().size()) {
                    currentPosition = position;
                    VideoBean videoBean = anthologyAdapter.getItem(position);
                    v_fileid = videoBean.getV_fileid();
                    videoDetailBean.setProgress(0);
                    startPlay();
                }
            }
        });
        // The login tip button uses request code 101, so the tip is hidden on a successful return.
        superPlayer.setLoginClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getInstance().getLogin() != null) {
                    startActivityForResult(new Intent(TVDetailActivity.this, VIPActivity.class), 101);
                } else {
                    if (!EventBus.getDefault().isRegistered(TVDetailActivity.this)) {
                        EventBus.getDefault().register(TVDetailActivity.this);
                    }
                    // Same flow as the ad-free button.
                    startActivity(new Intent(TVDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    private void initAnthologyList() {
        // Spacing for six 43dp cells per row, with the space left over split into ten gaps. With
        // 3px per dp on a 1080px screen: (1080 - 2*57 - 6*129) / 10 = 192 / 10 = 19px. Integer
        // division drops any remainder.
        int padding = AutoSizeUtils.dp2px(this, 19);
        int width = (screenWidth - padding * 2 - AutoSizeUtils.dp2px(this, 43) * 6) / 10;
        anthologyList.addItemDecoration(new AnthologyItemDecoration(0, width));
        anthologyAdapter = new BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_anthology) {
            @Override
            protected void convert(BaseViewHolder helper, VideoBean item) {
                helper.setText(R.id.num, String.valueOf(item.getV_episode_num()));
                // The row index comes from indexOf on the data list, so the play icon replaces the
                // number only for the cell that matches currentPosition.
                if (anthologyAdapter.getData().indexOf(item) == currentPosition) {
                    helper.setVisible(R.id.play, true)
                            .setVisible(R.id.num, false);
                } else {
                    helper.setVisible(R.id.play, false)
                            .setVisible(R.id.num, true);
                }
                // Paid episodes (v_is_pay 2) always get the VIP background. Free episodes get
                // anthology_vip_bg1 when the whole title is paid (vm_is_pay 2) and the plain
                // background otherwise.
                if (videoDetailBean.getVm_is_pay() == 2) {
                    if (item.getV_is_pay() == 2) {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_vip_bg);
                    } else {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_vip_bg1);
                    }
                } else {
                    if (item.getV_is_pay() == 2) {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_vip_bg);
                    } else {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_bg);
                    }
                }
            }
        };
        anthologyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the episode already playing does nothing; any other tap clears the
                // bean's progress and restarts playback from startPlay.
                if (currentPosition == position) return;
                currentPosition = position;
                VideoBean videoBean = anthologyAdapter.getItem(position);
                if (videoBean == null) return;
                v_fileid = videoBean.getV_fileid();
                videoDetailBean.setProgress(0);
                startPlay();
            }
        });
        anthologyList.setAdapter(anthologyAdapter);
    }

    /**
     * Also sets up the episode panel grid and its adapter, next to the recommendation list.
     */
    private void initRecommendList() {
        recommendRecyclerview.addItemDecoration(new MovieItemDecoration(this));
        recommendMovieAdapter = new BaseQuickAdapter<HomeChildRecommendBean.VideoBean, BaseViewHolder>(R.layout.item_movie) {
            @Override
            protected void convert(BaseViewHolder helper, HomeChildRecommendBean.VideoBean item) {
                TextView desView = helper.getView(R.id.des);
                // Each text is taken through Util.showText from the field's two variants.
                String des = Util.showText(item.getVm_des(), item.getVm_des_z());
                String title = Util.showText(item.getVm_title(), item.getVm_title_z());
                desView.setText(des);
                helper.setText(R.id.title, title);
                // Status 2 shows the finished label; any other status formats update_status with
                // the item's count.
                if(item.getVm_update_status()==2){
                    helper.setText(R.id.endTime, getResources().getString(R.string.update_done));
                }else {
                    helper.setText(R.id.endTime, String.format(getResources().getString(R.string.update_status),item.getCount()));
                }
                // The badge background depends on vm_type, but the badge is visible only when
                // vm_is_pay is 2.
                if (item.getVm_type() == 1) {
                    helper.setBackgroundRes(R.id.vip, R.mipmap.icon_fufei);
                } else {
                    helper.setBackgroundRes(R.id.vip, R.mipmap.vip_tag_bg);
                }
                if (item.getVm_is_pay() == 2) {
                    helper.setVisible(R.id.vip, true);
                } else {
                    helper.setVisible(R.id.vip, false);
                }
                // Loads the cover center-cropped with 5dp rounded corners and a placeholder while
                // it loads.
                GlideUtils.getRequest(TVDetailActivity.this, Util.convertImgPath(item.getVm_img()))
                        .placeholder(R.mipmap.img_default)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(TVDetailActivity.this, 5)))
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        recommendMovieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeChildRecommendBean.VideoBean videoBean = recommendMovieAdapter.getItem(position);
                if (videoBean == null) return;
                Intent intent;
                // Type 2 opens another instance of this screen, and other types open
                // MovieDetailActivity. Calling finish afterwards replaces this screen and saves
                // its history through finish.
                if (videoBean.getVm_type()==2){
                    intent = new Intent(TVDetailActivity.this, TVDetailActivity.class);
                }else {
                    intent = new Intent(TVDetailActivity.this, MovieDetailActivity.class);
                }
                intent.putExtra("id", videoBean.getVm_id());
                intent.putExtra("c_id", videoBean.getVt_id_one());
                // initData of this screen reads only "id" and "c_id"; "c_id2" is passed for
                // MovieDetailActivity.
                intent.putExtra("c_id2", videoBean.getVt_id_two());
                startActivity(intent);
                finish();
            }
        });
        recommendRecyclerview.setAdapter(recommendMovieAdapter);

        int padding = AutoSizeUtils.dp2px(this, 15);
        // Panel grid: five 43dp cells per row with the leftover split into eight gaps. With 3px
        // per dp on a 1080px screen: (1080 - 90 - 645) / 8 = 345 / 8 = 43px after truncation. The
        // 15dp padding also goes to the decoration.
        int width = (screenWidth - padding * 2 - AutoSizeUtils.dp2px(this, 43) * 5) / 8;
        anthology.addItemDecoration(new AnthologyItemDecoration(padding, width));
        // Same cell rules as the inline adapter, drawn in the panel grid.
        anthologyPopupAdapter = new BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_anthology) {
            @Override
            protected void convert(BaseViewHolder helper, VideoBean item) {
                helper.setText(R.id.num, String.valueOf(item.getV_episode_num()));
                if (anthologyPopupAdapter.getData().indexOf(item) == currentPosition) {
                    helper.setVisible(R.id.play, true)
                            .setVisible(R.id.num, false);
                } else {
                    helper.setVisible(R.id.play, false)
                            .setVisible(R.id.num, true);
                }
                if (videoDetailBean.getVm_is_pay() == 2) {
                    if (item.getV_is_pay() == 2) {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_vip_bg);
                    } else {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_vip_bg1);
                    }
                } else {
                    if (item.getV_is_pay() == 2) {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_vip_bg);
                    } else {
                        helper.setBackgroundRes(R.id.item_anthology, R.drawable.anthology_bg);
                    }
                }
            }
        };
        anthologyPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same flow as the inline grid click, so either grid moves the shared
                // currentPosition.
                if (currentPosition == position) return;
                currentPosition = position;
                VideoBean videoBean = anthologyPopupAdapter.getItem(position);
                if (videoBean == null) return;
                v_fileid = videoBean.getV_fileid();
                videoDetailBean.setProgress(0);
                startPlay();
            }
        });
        anthology.setAdapter(anthologyPopupAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes only from the paused state (2), so a player that was stopped or
        // showing the login tip is not restarted.
        orientationEventListener.enable();
        //播放状态 2为暂停
        if (superPlayer != null && superPlayer.getPlayState() == 2) {
            superPlayer.onResume();
        }
    }

    @OnClick({R.id.bt_info, R.id.close_anthology, R.id.close_intro, R.id.see_more, R.id.sum_num, R.id.collect, R.id.share})
    public void onViewClicked(View view) {
        // The intro and episode panels each replace the recommendation view, and their close
        // buttons bring it back.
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
            case R.id.see_more:
                // Opens the list screen with a category built here: vt_id is c_id, vt_pid is -1,
                // and both titles use the recommend_for_you string.
                Intent intent = new Intent(this, MovieListActivity.class);
                CategoryBean.SecondBean secondBean = new CategoryBean.SecondBean();
                secondBean.setVt_id(c_id);
                secondBean.setVt_pid(-1);
                secondBean.setVt_title(getString(R.string.recommend_for_you));
                secondBean.setVt_title_z(getString(R.string.recommend_for_you));
                intent.putExtra("Category", secondBean);
                startActivity(intent);
                break;
            case R.id.sum_num:
                recommendView.setVisibility(View.GONE);
                anthologyView.setVisibility(View.VISIBLE);
                break;
            case R.id.collect:
                // Stops when isClickLogin returns false.
                if (!isClickLogin()) {
                    return;
                }
                if (videoDetailBean == null) return;
                // The dialog closes in collectSuccess, unCollectSuccess or showError.
                loadingDialog.show();
                // Status 0 means not collected, so collect sends vm_id; otherwise uncollect sends
                // uc_id, which comes from the detail or from collectSuccess.
                if (videoDetailBean.getIs_colle_status() == 0) {
                    presenter.collect(videoDetailBean.getVm_id());
                } else {
                    presenter.unCollect(videoDetailBean.getUc_id());
                }
                break;
            case R.id.share:
                // Sharing needs a loaded, non-empty episode list, because the link includes the
                // current episode's number.
                if (videoDetailBean != null && videoDetailBean.getVideo() != null && !videoDetailBean.getVideo().isEmpty()) {
                    share.setImageResource(R.mipmap.ic_red_share);
                    sharePop.show(getWindow().getDecorView(), "http://share.example/shareVideo.html?vm_id=" + id + "&v_episode_num=" + videoDetailBean.getVideo().get(currentPosition).getV_episode_num()
                            , Util.convertImgPath(videoDetailBean.getVm_img()), videoDetailBean.getVm_title(), videoDetailBean.getVm_des());
                }
                break;
        }
    }

    /**
     * Needs videoDetailBean loaded and currentPosition inside its list. A paid episode plays only
     * for a logged-in VIP user, and everyone else sees the login tip and a reset player. A free
     * episode plays behind an ad when showAd is set and an ad was loaded, and plays directly
     * otherwise. Both grids are then redrawn to move the play icon.
     */
    private void startPlay() {
        if (videoDetailBean.getVideo().get(currentPosition).getV_is_pay() == 2) {
            //当前集为vip用户
            if (PreferenceManager.getInstance().getLogin() != null) {
                // A VIP status of 0 blocks paid episodes here, and any other value plays them.
                if (PreferenceManager.getInstance().getLogin().getU_vip_status() == 0) {
                    //登录用户无vip,显示vip开通,隐藏其它控制view
                    superPlayer.showLoginTip(true);
                    superPlayer.resetPlayer();
                } else {
                    SuperPlayerModel model = new SuperPlayerModel();
                    model.appId = PLAYER_APP_ID; // 配置 AppId
                    SuperPlayerVideoId videoId = new SuperPlayerVideoId();
                    videoId.fileId = v_fileid;
                    model.videoId = videoId;
                    model.title = Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z());//设置视频名称
                    superPlayer.playWithModel(model);
                }
            } else {
                //未登录
                superPlayer.resetPlayer();
                // The ad is switched off so only the login tip shows for a user who is not logged
                // in.
                superPlayer.setShowAd(false);
                superPlayer.showLoginTip(true);
            }
        } else {
            //当前集无vip
            if (showAd && adBean != null) {
                //需要播放广告.显示其它控制ui
                superPlayer.showLoginTip(false);
                superPlayer.setShowAd(true);
                // The player gets the ad's file id and the episode's file id together, plus the
                // display title.
                superPlayer.setInfo(PLAYER_APP_ID, adBean.getVa_fileid(), v_fileid
                        , Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z()));
            } else {
                //不需要播放广告.隐藏其它控制ui隐藏广告,开始播放视频
                superPlayer.setShowAd(false);
                superPlayer.showLoginTip(false);
                SuperPlayerModel model = new SuperPlayerModel();
                model.appId = PLAYER_APP_ID; // 配置 AppId
                SuperPlayerVideoId videoId = new SuperPlayerVideoId();
                videoId.fileId = v_fileid;
                model.videoId = videoId;
                model.title = Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z());//设置视频名称
                superPlayer.playWithModel(model);
            }

        }

        // Redraws both grids so the play icon follows currentPosition.
        anthologyAdapter.notifyDataSetChanged();
        anthologyPopupAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(VideoDetailBean bean) {
        // History is looked up by vm_id; the saved progress goes both to the player and to the
        // bean.
        VideoHistoryInfo information = VideoHistoryManager.getVideo(bean.getVm_id());
        if (information != null) {
            //以前播放过的视频
            superPlayer.setCurrent(information.getProgress());
            bean.setProgress(information.getProgress());
        }
        // currentPosition is set before the null-list return below. A saved position past the
        // episode list (episodes removed since) falls back to the first episode.
        currentPosition = information == null || bean.getVideo() == null
                || information.getVm_position() >= bean.getVideo().size() ? 0 : information.getVm_position();//默认播放第一集
        videoDetailBean = bean;
        // With no episode list the bean is kept but no views are filled and nothing plays.
        if (bean.getVideo() == null) {
            return;
        }
        String title = Util.showText(bean.getVm_title(), bean.getVm_title_z());
        if (!bean.getVideo().isEmpty()) {
            // Gives the player the episode list that its selection and play-end callbacks index
            // into.
            superPlayer.setAnthologyData(bean.getVideo());
            superPlayer.setIsNeedVip(bean.getVm_is_pay() == 2);
            v_fileid = bean.getVideo().get(currentPosition).getV_fileid();
            startPlay();
            // Caching is turned off when the device is not on Wi-Fi and the stored setting forbids
            // caching.
            if (!Util.isWifi())
                if (!PreferenceManager.getInstance().getCanCache()) {
                    superPlayer.disableCache();
                }
        }
        superPlayer.isDefaultLanguage(PreferenceManager.getInstance().isDefaultLanguage());
        this.title.setText(title);
        isVip.setVisibility(bean.getVm_is_pay() == 2 ? View.VISIBLE : View.GONE);
        introVip.setVisibility(bean.getVm_is_pay() == 2 ? View.VISIBLE : View.GONE);
        anthologyVip.setVisibility(bean.getVm_is_pay() == 2 ? View.VISIBLE : View.GONE);
        playFrequency.setText(String.format(getResources().getString(R.string.play_cpunt), bean.getVm_num()));
        // Shows the number of entries in the list, while the panels below show the last episode's
        // number.
        sumNum.setText(String.valueOf(bean.getVideo().size()));
        anthologyAdapter.setNewData(bean.getVideo());
        anthologyPopupAdapter.setNewData(bean.getVideo());
        introTitle.setText(title);
        anthologyTitle.setText(title);
        // The year is the first four characters of vm_add_time; a shorter string throws
        // StringIndexOutOfBoundsException.
        introYear.setText(bean.getVm_add_time().substring(0, 4));
        anthologyYear.setText(bean.getVm_add_time().substring(0, 4));
        if (!bean.getVideo().isEmpty()) {
            // Uses the last episode's number and not the list size, so a list with gaps still
            // shows the highest episode number.
            VideoBean videoBean = bean.getVideo().get(bean.getVideo().size() - 1);
            if(bean.getVm_update_status()==2){
                anthologySumNum.setText(String.format(getResources().getString(R.string.sum_video), videoBean.getV_episode_num()));
                introSumNum.setText(String.format(getResources().getString(R.string.sum_video), videoBean.getV_episode_num()));
            }else {
                anthologySumNum.setText(String.format(getResources().getString(R.string.update_status), videoBean.getV_episode_num()));
                introSumNum.setText(String.format(getResources().getString(R.string.update_status), videoBean.getV_episode_num()));
            }
        }
        // Status 1 means collected; the collect button's flow reads the same field.
        collect.setChecked(bean.getIs_colle_status() == 1);
        intro.setText(Util.showText(bean.getVm_des(), bean.getVm_des_z()));
    }

    @Override
    public void showRecommend(List<HomeChildRecommendBean.VideoBean> list) {
        // Replaces the whole recommendation list.
        recommendMovieAdapter.setNewData(list);
    }

    @Override
    public void showError(String error) {
        // Closes the dialog opened by a collect or uncollect request, since those may end here.
        loadingDialog.dismiss();
        ToastUtil.showText(error);
    }

    /**
     * This screen sends no order or payment requests, so the three payment callbacks do nothing.
     */
    @Override
    public void showOrder(OrderBean bean) {

    }

    @Override
    public void aliPay(String order_str) {

    }

    @Override
    public void showPayResult(boolean isSuccess) {

    }

    @Override
    public void collectSuccess(Integer uc_id) {
        loadingDialog.dismiss();
        // Keeps the new uc_id so a later uncollect can send it.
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

    /**
     * A failed ad request still loads the detail; with adBean null, free episodes play without an
     * ad.
     */
    @Override
    public void showAdError(String error) {
        ToastUtil.showText(error);
        presenter.getDetail(id);
    }

    @Override
    public void showAd(AdBean bean) {
        // The detail is requested only after the ad arrives, so startPlay in showDetail can use
        // it.
        adBean = bean;
        presenter.getDetail(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the VIP screen, a VIP status of 1 starts playback without ads. Any other
        // result only shows a toast.
        if (requestCode == 100) {
            if (PreferenceManager.getInstance().getLogin() != null
                    && PreferenceManager.getInstance().getLogin().getU_vip_status() == 1) {
                openVipSuccess();
            } else {
                ToastUtil.showText(getString(R.string.not_open_vip));
            }
        }
        // Request 101 came from the login tip, so the tip is hidden before playback restarts.
        if (requestCode == 101) {
            if (PreferenceManager.getInstance().getLogin() != null
                    && PreferenceManager.getInstance().getLogin().getU_vip_status() == 1) {
                superPlayer.showLoginTip(false);
                openVipSuccess();
            } else {
                ToastUtil.showText(getString(R.string.not_open_vip));
            }
        }
    }

    /**
     * Needs a loaded episode list. It clears showAd so later episode changes skip the ad, then
     * plays the current episode directly.
     */
    private void openVipSuccess() {
        LogUtil.e("");
        showAd = false;
        superPlayer.setShowAd(false);
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = PLAYER_APP_ID; // 配置 AppId
        SuperPlayerVideoId videoId = new SuperPlayerVideoId();
        videoId.fileId = videoDetailBean.getVideo().get(currentPosition).getV_fileid();
        model.videoId = videoId;
        model.title = Util.showText(videoDetailBean.getVm_title(), videoDetailBean.getVm_title_z());//设置视频名称
        superPlayer.playWithModel(model);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN; a VIP status of 1 hides the tip and
     * starts ad-free playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LoginBean loginBean) {
        // 更新界面
        if (loginBean.getU_vip_status() == 1) {
            superPlayer.showLoginTip(false);
            openVipSuccess();
        } else {
            ToastUtil.showText(getString(R.string.not_open_vip));
        }
    }


}

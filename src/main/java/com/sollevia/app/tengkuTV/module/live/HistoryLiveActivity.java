/*
 * Plays back a recorded live broadcast whose replay id arrives as the "id" intent extra, and lets
 * the user read its introduction, read and post comments, and share it. initData sends the id read
 * in initView to the presenter. showDetail then starts the player, fills the intro fragment and
 * adds the comment fragment with the room id. A comment goes from the reply popup to the
 * presenter, and sendEvaluateSuccess inserts it into the comment fragment. Until the detail
 * arrives, liveHistoryBean is null, and share clicks and comment sends do nothing.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.LiveHistoryBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.DaggerActivityComponent;
import com.sollevia.app.tengkuTV.contact.LiveHistoryContact;
import com.sollevia.app.tengkuTV.module.IntroFragment;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryPresenter;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.ReplyPop;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;

import javax.inject.Inject;

/**
 * @Describe 精彩回放直播
 */

public class HistoryLiveActivity extends BaseActivity implements LiveHistoryContact.View {
    /**
     * Injected in setupActivityComponent, and must be set before initView attaches this activity
     * as its view.
     */
    @Inject
    LiveHistoryPresenter presenter;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.superPlayer)
    SuperPlayerView superPlayer;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.bt_evaluate)
    LinearLayout bt_evaluate;

    /**
     * Added to the content container at once in initFragment and shown by default.
     */
    private IntroFragment introFragment;
    /**
     * Created in initFragment but added to the container only in showDetail, after the room id is
     * known.
     */
    private LiveEvaluateFragment liveEvaluateFragment;
    private SharePop sharePop;
    /**
     * Replay id from the intent, or 0 when the extra is absent. It is used both for the detail
     * request and for the share link.
     */
    private int id;

    private ReplyPop replyPop;

    /**
     * Null until showDetail runs. The share click and the reply listener check it before reading
     * any detail value.
     */
    private LiveHistoryBean liveHistoryBean;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    protected void initData() {
        presenter.getDetail(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player together with the activity, so playback does not continue in the
        // background.
        superPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the player is reset, so presenter callbacks stop
        // reaching the activity during teardown.
        presenter.detachView();
        if(superPlayer!=null){
            superPlayer.resetPlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 2 = full screen, 1 = window mode
        if(superPlayer.getPlayMode()==2){
            // In full screen, back only returns the player to window mode and the activity stays
            // open.
            superPlayer.requestPlayMode(1);
        }else {
            super.onBackPressed();
        }

    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // Falls back to 0 when the caller did not pass an id.
        id = getIntent().getIntExtra("id",0);
        setStatusBar();
        initShare();
        initReplyPop();
        initFragment();
        // Passes the saved language preference on to the player.
        superPlayer.isDefaultLanguage(PreferenceManager.getInstance().isDefaultLanguage());
    }

    private void initFragment() {
        introFragment = new IntroFragment();
        // The comment fragment reads the room id argument, which only the detail gives, so
        // showDetail adds it. The tab listener hides and shows fragments instead of replacing
        // them, so each tab keeps its view and state across switches.
        liveEvaluateFragment = new LiveEvaluateFragment();
        // An empty Bundle is set here so that showDetail can call getArguments().putInt without a
        // null check.
        liveEvaluateFragment.setArguments(new Bundle());
        // Only the intro fragment is added here, and it is shown as the starting tab.
        getSupportFragmentManager().beginTransaction().add(R.id.content,introFragment).show(introFragment).commit();
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                switch (checkedId){
                    case R.id.intro_radio:
                        // The button that opens the comment popup is visible only while the
                        // comment tab is selected.
                        bt_evaluate.setVisibility(View.GONE);
                        transaction.hide(liveEvaluateFragment).show(introFragment).commit();
                        break;
                    case R.id.evaluate_radio:
                        bt_evaluate.setVisibility(View.VISIBLE);
                        transaction.hide(introFragment).show(liveEvaluateFragment).commit();
                        break;
                }
            }
        });

    }

    private void initShare() {
        sharePop = new SharePop(this);
        sharePop.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the plain share icon when the popup closes. The red icon is set when
                // the popup opens.
                share.setImageResource(R.mipmap.ic_share);
            }
        });
    }


    private void initReplyPop() {
        replyPop = new ReplyPop(this,getResources().getString(R.string.input_evaluate_tip));
        replyPop.setReplyListener(new ReplyPop.ReplyListener() {
            @Override
            public void send(String content) {
                // A comment is sent only when isClickLogin returns true and the detail has loaded,
                // because the room id comes from the detail.
                if(isClickLogin()){
                    if (liveHistoryBean != null) {
                        presenter.sendEvaluate(liveHistoryBean.getLr_room_id(), content);
                    }
                }
            }

            @Override
            public void dismiss() {
                // Calls hindSoft whenever the popup is dismissed.
                hindSoft();
            }
        });
    }

    @OnClick({R.id.share, R.id.bt_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_evaluate:
                // Opens the reply popup over the whole window. Sending happens in the listener set
                // in initReplyPop.
                replyPop.show(getWindow().getDecorView());
                break;
            case R.id.share:
                // Sharing needs the image, title and description from the detail, so a click
                // before it loads is ignored.
                if (liveHistoryBean == null) {
                    return;
                }
                share.setImageResource(R.mipmap.ic_red_share);
                // The link is built from the replay id passed in the intent, not from the room id
                // in the detail.
                sharePop.show(getWindow().getDecorView(), "http://share.example/shareLivePlayback.html?lr_id=" + id
                        , Util.convertImgPath(liveHistoryBean.getL_img())
                        , liveHistoryBean.getL_title(), liveHistoryBean.getDes());
                break;

        }

    }


    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_history_live;
    }

    @Override
    public void sendEvaluateSuccess(String content, Integer lcId) {
        // Called after the server accepts a comment. The comment is inserted locally with the
        // new comment's id, without reloading the list.
        liveEvaluateFragment.insert(content,lcId );
    }


    @Override
    public void showDetail(LiveHistoryBean liveHistoryBean) {
        this.liveHistoryBean = liveHistoryBean;
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = 0; // 配置 AppId
        model.videoId = new SuperPlayerVideoId();    // 配置 视频ID
        // The title is picked by Util.showText from the two title fields of the detail.
        model.title = Util.showText(liveHistoryBean.getL_title(),liveHistoryBean.getL_title_z());
        model.videoId.fileId = liveHistoryBean.getLr_fileid();
        // Calls isFullScreen on the player before playWithModel starts the video by its file id.
        superPlayer.isFullScreen();
        superPlayer.playWithModel(model); // 使用这个播放一段视频
        introFragment.setIntro(liveHistoryBean);
        // The room id is written into the argument bundle before the fragment is added, so the
        // fragment can read it when it is created.
        liveEvaluateFragment.getArguments().putInt("id", liveHistoryBean.getLr_room_id());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(R.id.content, liveEvaluateFragment);
        // Keeps the tab the user picked while the detail was loading. If the comment tab is
        // checked, the new fragment stays visible and the intro is hidden; otherwise the comment
        // fragment is added hidden.
        if (radio.getCheckedRadioButtonId() == R.id.evaluate_radio) {
            transaction.hide(introFragment).commit();
        } else {
            transaction.hide(liveEvaluateFragment).commit();
        }
        // Loads the cover image, centre-cropped, from the path converted by Util.convertImgPath.
        GlideUtils.getRequest(this,Util.convertImgPath(liveHistoryBean.getL_img())).centerCrop().into(image);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showText(msg);
    }
}

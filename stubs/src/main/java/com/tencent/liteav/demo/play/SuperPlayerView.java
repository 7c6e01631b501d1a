// Stand-in for Tencent SuperPlayer's SuperPlayerView (a video renderer): decodes nothing; keeps play state, mode and a ticking position, plays an ad before the video, and shows title/state as text on black.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.tencent.liteav.demo.play.bean.VideoBean;
import com.tencent.liteav.demo.play.controller.TCControllerWindow;
import com.tencent.liteav.demo.play.view.TCVodAnthologyView;

import java.util.List;
import java.util.Locale;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    public interface PlayEndCallback {
        void palyEnd(int position);
    }

    public interface BalanceTimeCallBack {
        void showBalance(int balance);
    }

    public interface ProgressTimeCallBack {
        void showProgress(long cur_time);
    }

    private static final int PLAYMODE_WINDOW = 1;
    private static final int PLAYMODE_FULLSCREEN = 2;
    private static final int PLAYSTATE_IDLE = 0;
    private static final int PLAYSTATE_PLAY = 1;
    private static final int PLAYSTATE_PAUSE = 2;
    private static final int PLAYSTATE_END = 4;
    /** Seconds every video lasts here (nothing is decoded), and seconds of an ad. */
    private static final int DURATION = 30;
    private static final int AD_SECONDS = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final TextView screenView;
    private final TCControllerWindow controller;
    private final TextView titleView;
    private final TCVodAnthologyView anthologyView;
    private final TextView playView;
    private final TextView lockView;
    private final TextView fullView;
    private final TextView adView;
    private final TextView buyView;
    private final TextView loginTipView;

    private SuperPlayerModel model;
    private int playMode = PLAYMODE_WINDOW;
    private int playState = PLAYSTATE_IDLE;
    private int progress;
    private int seekTo;
    private int position;
    private int adLeft;
    private boolean showAd;
    private boolean isBuyViewVisible;
    private boolean needVip;
    private boolean lockScreen;
    private boolean controlEnabled = true;
    private boolean fullButton = true;
    private List<VideoBean> anthology;
    private OnSuperPlayerViewCallback playerViewCallback;
    private PlayEndCallback playEndCallback;
    private BalanceTimeCallBack balanceTimeCallBack;
    private TCVodAnthologyView.Callback anthologyCallback;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        screenView = label(Color.TRANSPARENT);
        addView(screenView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        controller = new TCControllerWindow(context);
        controller.setId(R.id.controller_small);
        titleView = label(Color.argb(120, 0, 0, 0));
        titleView.setGravity(Gravity.START);
        controller.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        anthologyView = new TCVodAnthologyView(context);
        anthologyView.setGravity(Gravity.CENTER_VERTICAL);
        controller.addView(anthologyView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setBackgroundColor(Color.argb(120, 0, 0, 0));
        playView = label(Color.TRANSPARENT);
        playView.setOnClickListener(v -> {
            if (playState == PLAYSTATE_PLAY) onPause();
            else if (playState == PLAYSTATE_PAUSE) onResume();
            else if (playState == PLAYSTATE_END && model != null) load(model, 0);
        });
        bottom.addView(playView);
        bottom.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        lockView = label(Color.TRANSPARENT);
        lockView.setOnClickListener(v -> {
            lockScreen = !lockScreen;
            updateViews();
        });
        bottom.addView(lockView);
        fullView = label(Color.TRANSPARENT);
        fullView.setOnClickListener(v -> requestPlayMode(playMode == PLAYMODE_FULLSCREEN ? PLAYMODE_WINDOW : PLAYMODE_FULLSCREEN));
        bottom.addView(fullView);
        controller.addView(bottom, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        adView = label(Color.rgb(150, 100, 0));
        adView.setId(R.id.adView);
        addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        buyView = label(Color.rgb(170, 30, 30));
        buyView.setText("购买观看");
        addView(buyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loginTipView = label(Color.rgb(20, 90, 170));
        loginTipView.setText("开通VIP观看");
        addView(loginTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        buyView.setVisibility(GONE);
        loginTipView.setVisibility(GONE);
        updateViews();
    }

    private TextView label(int background) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        view.setGravity(Gravity.CENTER);
        view.setPadding(12, 6, 12, 6);
        view.setBackgroundColor(background);
        return view;
    }

    public void playWithModel(SuperPlayerModel model) {
        // Unlike the library, which plays model.url when it is set and otherwise fetches the
        // fileId's stream through appId, this stub plays nothing and ignores url and appId.
        load(model, 0);
    }

    /** Plays the ad first when ads are on and there is an ad file, then the video fileId. */
    public void setInfo(int appId, String adFileId, String fileId, String title) {
        SuperPlayerModel main = new SuperPlayerModel();
        main.appId = appId;
        main.videoId = new SuperPlayerVideoId();
        main.videoId.fileId = fileId;
        main.title = title;
        load(main, showAd && adFileId != null && !adFileId.isEmpty() ? AD_SECONDS : 0);
    }

    private void load(SuperPlayerModel model, int adSeconds) {
        this.model = model;
        position = 0;
        if (anthology != null && model.videoId != null) {
            for (int i = 0; i < anthology.size(); i++) {
                if (model.videoId.fileId != null && model.videoId.fileId.equals(anthology.get(i).getV_fileid())) position = i;
            }
        }
        adLeft = adSeconds;
        progress = 0;
        if (adSeconds == 0) startMain();
        playState = adSeconds == 0 && buyView.getVisibility() == VISIBLE ? PLAYSTATE_PAUSE : PLAYSTATE_PLAY;
        schedule();
    }

    private void startMain() {
        progress = Math.min(seekTo, DURATION);
        seekTo = 0;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (playState == PLAYSTATE_PLAY) handler.postDelayed(tick, 1000);
        updateViews();
    }

    private void tick() {
        if (playState != PLAYSTATE_PLAY) return;
        if (adLeft > 0) {
            adLeft--;
            if (adLeft == 0) {
                startMain();
                if (isBuyViewVisible) setBuyViewVisible(true);
            }
        } else {
            progress++;
            if (progress >= DURATION) {
                progress = DURATION;
                playState = PLAYSTATE_END;
            }
            updateViews();
            if (balanceTimeCallBack != null) balanceTimeCallBack.showBalance(DURATION - progress);
            if (playState == PLAYSTATE_END && playEndCallback != null) playEndCallback.palyEnd(position + 1);
        }
        schedule();
    }

    private void updateViews() {
        String state = playState == PLAYSTATE_PLAY ? "播放中" : playState == PLAYSTATE_PAUSE ? "已暂停" : playState == PLAYSTATE_END ? "已结束" : "";
        screenView.setText(model == null ? "" : adLeft > 0 ? "广告" : String.format(Locale.ROOT, "%s  %02d:%02d / %02d:%02d", state, progress / 60, progress % 60, DURATION / 60, DURATION % 60));
        titleView.setText(model == null || model.title == null ? "" : model.title);
        controller.setVisibility(controlEnabled ? VISIBLE : GONE);
        playView.setText(playState == PLAYSTATE_PLAY ? "暂停" : "播放");
        boolean full = playMode == PLAYMODE_FULLSCREEN;
        lockView.setVisibility(full ? VISIBLE : GONE);
        lockView.setText(lockScreen ? "解锁" : "锁屏");
        lockView.setBackgroundColor(lockScreen ? Color.rgb(200, 110, 0) : Color.TRANSPARENT);
        fullView.setVisibility(fullButton ? VISIBLE : GONE);
        fullView.setText(full ? "退出全屏" : "全屏");
        anthologyView.setVisibility(full && anthology != null && !anthology.isEmpty() ? VISIBLE : GONE);
        for (int i = 0; i < anthologyView.getChildCount(); i++) {
            anthologyView.getChildAt(i).setBackgroundColor(model != null && i == position ? Color.rgb(30, 120, 60) : Color.DKGRAY);
        }
        adView.setVisibility(adLeft > 0 ? VISIBLE : GONE);
        adView.setText(String.format(Locale.ROOT, "广告 %ds  免广告", adLeft));
    }

    private void fillAnthology() {
        anthologyView.removeAllViews();
        if (anthology == null) return;
        for (int i = 0; i < anthology.size(); i++) {
            VideoBean bean = anthology.get(i);
            TextView item = label(Color.DKGRAY);
            item.setText(bean.getV_episode_num() + (needVip && bean.getV_is_pay() == 2 ? " VIP" : ""));
            final int index = i;
            item.setOnClickListener(v -> {
                if (anthologyCallback != null) anthologyCallback.onAnthologySelect(index);
            });
            anthologyView.addView(item);
        }
        updateViews();
    }

    public void onPause() {
        if (playState == PLAYSTATE_PLAY) playState = PLAYSTATE_PAUSE;
        schedule();
    }

    public void onResume() {
        if (playState == PLAYSTATE_PAUSE && model != null && buyView.getVisibility() != VISIBLE) playState = PLAYSTATE_PLAY;
        schedule();
    }

    public void resetPlayer() {
        model = null;
        adLeft = 0;
        progress = 0;
        playState = PLAYSTATE_IDLE;
        schedule();
    }

    /**
     * Unlike the library, which rotates the screen to landscape for full screen, this stub only
     * changes its labels and tells the callback.
     */
    public void requestPlayMode(int mode) {
        if (mode == playMode) return;
        int old = playMode;
        playMode = mode;
        if (mode != PLAYMODE_FULLSCREEN) lockScreen = false;
        updateViews();
        if (playerViewCallback == null) return;
        if (mode == PLAYMODE_FULLSCREEN) playerViewCallback.onStartFullScreenPlay();
        else if (old == PLAYMODE_FULLSCREEN) playerViewCallback.onStopFullScreenPlay();
    }

    public void requestFullMode() {
        requestPlayMode(PLAYMODE_FULLSCREEN);
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isFullScreen() {
        return playMode == PLAYMODE_FULLSCREEN;
    }

    public boolean ismLockScreen() {
        return lockScreen;
    }

    /** Seconds played of the main video. */
    public int getProgress() {
        return progress;
    }

    /** Index of the playing episode in the anthology list (0 without one). */
    public int getPosition() {
        return position;
    }

    /** Seeks the playing main video, or the next one to start, to the given second. */
    public void setCurrent(int current) {
        seekTo = current;
        if (model != null && adLeft == 0) startMain();
        updateViews();
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void showLoginTip(boolean show) {
        loginTipView.setVisibility(show ? VISIBLE : GONE);
    }

    /** Whether the buy view comes up when an ad ends. */
    public void setIsBuyViewVisible(boolean visible) {
        isBuyViewVisible = visible;
    }

    /** Shows the buy view, which holds the main video paused until it is hidden and resumed. */
    public void setBuyViewVisible(boolean visible) {
        buyView.setVisibility(visible ? VISIBLE : GONE);
        if (visible && playState == PLAYSTATE_PLAY && adLeft == 0) playState = PLAYSTATE_PAUSE;
        schedule();
    }

    public View getBuyAntholgyView() {
        return buyView;
    }

    public void setBuyClickListener(View.OnClickListener listener) {
        buyView.setOnClickListener(listener);
    }

    public void setAdFreeClick(View.OnClickListener listener) {
        adView.setOnClickListener(listener);
    }

    public void setLoginClick(View.OnClickListener listener) {
        loginTipView.setOnClickListener(listener);
    }

    public void setAnthologyData(List<VideoBean> list) {
        anthology = list;
        fillAnthology();
    }

    public void setIsNeedVip(boolean needVip) {
        this.needVip = needVip;
        fillAnthology();
    }

    public void setOnAnthologySelect(TCVodAnthologyView.Callback callback) {
        anthologyCallback = callback;
    }

    public void setPlayEndCallback(PlayEndCallback callback) {
        playEndCallback = callback;
    }

    public void setBalanceTimeCallBack(BalanceTimeCallBack callback) {
        balanceTimeCallBack = callback;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        playerViewCallback = callback;
    }

    public void disableControl() {
        controlEnabled = false;
        updateViews();
    }

    public void enableControl() {
        controlEnabled = true;
        updateViews();
    }

    public void showFullButton(boolean show) {
        fullButton = show;
        updateViews();
    }

    /** Nothing is downloaded here, so there is no cache to turn off. */
    public void disableCache() {
    }

    /** The labels here come in one language only. */
    public void isDefaultLanguage(boolean isDefault) {
    }

    /** The full-screen view stays in place here, so the list's container id is not needed. */
    public void setOfList(int id) {
    }
}

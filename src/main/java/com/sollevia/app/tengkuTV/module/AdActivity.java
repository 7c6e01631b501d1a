/*
 * Runs the launch ad screen, then hands off to the welcome or main screen. On Android 6.0 and
 * above, initData asks for five runtime permissions while it posts a request for the ad. A
 * status-0 reply either shows an image with a 3.2-second countdown, or plays a video whose balance
 * callback starts the same countdown and later leaves the screen. Any exit goes through
 * startActivity, which finishes this screen. Two shared flags decide which event navigates.
 * timeDown is cleared when the countdown ends or no ad arrives, and checkPermission is held while
 * the permission dialog is open, so the later of the two does the hand-off.
 */
package com.sollevia.app.tengkuTV.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.LaunchAdBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.utils.GlideApp;
import com.sollevia.app.tengkuTV.utils.GlideRequest;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.Locale;

//广告页
public class AdActivity extends BaseActivity {
    /**
     * Shows the image ad when pa_type is 1.
     */
    private ImageView img;
    /**
     * Shows the remaining seconds while counting down, then the plain skip text.
     */
    private TextView jump;
    /**
     * Plays the video ad; for image ads it is hidden.
     */
    private SuperPlayerView superPlayer;

    /**
     * Requested together with request code 100; only the WRITE_EXTERNAL_STORAGE result is acted
     * on.
     */
    private static final String []NEEDPERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Holds the permissions denied in the latest result; only its WRITE_EXTERNAL_STORAGE entry is
     * read.
     */
    private static final ArrayList<String> DENYPERMISSION = new ArrayList<>(4);
    /**
     * Stays null until the first ad path starts it, and is set back to null by jump(); the null
     * checks keep a second timer from starting.
     */
    private TimeCount timeCount;
    /**
     * Stays true until the countdown ends or the request finishes with no ad; while it is true, a
     * permission result does not navigate.
     */
    private boolean timeDown = true;
    /**
     * Set only on Android 6.0 and above, so on older systems permissions never hold back
     * navigation.
     */
    private boolean checkPermission = false; //申请权限后启动，禁止计时器跳转
    /**
     * Stays null until a status-0 reply; the request's onFinish and TimeCount.onFinish read it to
     * tell whether an ad is shown.
     */
    private LaunchAdBean launchAdBean;


    @Override
    public int setLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {
        // Below Android 6.0 there is no runtime dialog and no onRequestPermissionsResult call, so
        // checkPermission stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkPermission = true;
            // The result arrives in onRequestPermissionsResult, which does not check the request
            // code.
            ActivityCompat.requestPermissions(this,NEEDPERMISSION,100);
        }
        // The ad request runs at the same time as the permission dialog.
        OkGo.<BaseResponse<LaunchAdBean>>post("https://api.adservice.example/Configuration/startPageAd")
                .execute(new JsonCallback<BaseResponse<LaunchAdBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<LaunchAdBean>> response) {
                        super.onSuccess(response);
                        // Runs before onFinish, so launchAdBean is already set when onFinish
                        // checks it.
                        handleResult(response);
                    }

                    @Override
                    public void onFinish() {
                        // No ad (a failed request or a non-zero status) starts no timer, so the
                        // screen goes on as at the countdown's end, unless skip left it already.
                        if (launchAdBean == null && !isFinishing()) {
                            timeDown = false;
                            // While the dialog is open, onRequestPermissionsResult does the
                            // hand-off, since it now sees timeDown false.
                            if (!checkPermission) {
                                startActivity();
                            }
                        }
                    }
                });

    }

    /**
     * Only status 0 is acted on. For any other status no ad is shown and no timer starts; the
     * request's onFinish then goes on.
     */
    private void handleResult(Response<BaseResponse<LaunchAdBean>> response) {
        if (response.body().getStatus() == 0){
            launchAdBean = response.body().getResult();
            // pa_type 1 is an image; any other value plays a video by its file id.
            if (launchAdBean.getPa_type() == 1){
                superPlayer.setVisibility(View.GONE);
                GlideRequest<Drawable> request = GlideApp
                        .with(this)
                        .load(Util.convertImgPath(launchAdBean.getPa_url()));
                // With storage write granted, Glide caches the image on disk and in memory;
                // without it, both caches are skipped.
                if (ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
                    request
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(img);
                }else {
                    request
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .into(img);
                }
                if (timeCount == null){
                    // Counts 3200 ms in 1000 ms ticks, so the first tick, at about 3200 ms left,
                    // shows 3200 / 1000 = 3.
                    timeCount = new TimeCount(3200,1000);
                    timeCount.start();
                }
            }else {
                SuperPlayerModel playerModel = new SuperPlayerModel();
                playerModel.appId = 0; // 点播服务的应用 ID
                playerModel.videoId = new SuperPlayerVideoId();
                playerModel.videoId.fileId = launchAdBean.getPa_fileid();
                playerModel.title = "";
                superPlayer.playWithModel(playerModel);
                // The first call only starts the countdown. Each later call leaves the screen when
                // play state is 4 or balance is 0 or less. TimeCount.onFinish never leaves for
                // video ads, so the exit comes from here or from skip.
                superPlayer.setBalanceTimeCallBack(new SuperPlayerView.BalanceTimeCallBack() {
                    @Override
                    public void showBalance(int balance) {
                        if (timeCount == null){
                            timeCount = new TimeCount(3200,1000);
                            timeCount.start();
                        }else {
                            if (superPlayer.getPlayState() == 4){
                                jump();
                            }else {
                                if(balance <= 0){
                                    jump();
                                }
                            }
                        }

                    }
                });
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Static: a denial from an earlier start of this screen must not count now.
        DENYPERMISSION.clear();
        for (int i = 0; i < grantResults.length; i++) {
            LogUtil.d(grantResults[i]);
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                DENYPERMISSION.add(permissions[i]);
            }
        }
        // Cleared first, so the countdown's onFinish and the request's onFinish may navigate
        // again.
        checkPermission = false;
        if (DENYPERMISSION.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Records app-wide whether caching to storage is allowed, following the storage write
            // result.
            CustomApp.canCache = false;
            ToastUtil.showText("您缺少必要权限，请给予权限");
        } else {
            CustomApp.canCache = true;
        }
        // timeDown is false only after the countdown or the no-ad path ended; in that case they
        // left navigation to this call.
        if (!timeDown){
            startActivity();
        }

    }

    @Override
    protected void initView() {

        img = findViewById(R.id.img);
        jump = findViewById(R.id.jump);
        superPlayer = findViewById(R.id.superPlayer);
        superPlayer.disableControl();

    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on only when the player reports state 1.
        if (superPlayer.getPlayState() == 1){
            superPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (superPlayer.getPlayState() == 1){
            superPlayer.onResume();
        }
    }

    public void jump(View view) {
        // Delegates to jump(), so a click takes the same path as an automatic exit.
        jump();
    }

    @Override
    protected void onDestroy() {
        // Once timeDown is false the countdown has already finished, so it is cancelled only while
        // it may still be running.
        if (timeCount != null && timeDown) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    private void jump(){
        // Cancelled before leaving, so onFinish cannot fire later and call jump() a second time.
        if (timeCount != null && timeDown) {
            timeCount.cancel();
        }
        timeCount = null;
        startActivity();
    }

    /**
     * Opens WelcomeActivity on the first run (isFirst1 not yet false), else MainActivity, and
     * finishes, so Back does not return to the ad.
     */
    private void startActivity(){
        long versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, PreferenceManager.getInstance().getBoolean("isFirst1", true) ? WelcomeActivity.class : MainActivity.class));
        // Image ads set the player to GONE; in any other case it is reset before the screen
        // finishes.
        if (superPlayer.getVisibility() == View.VISIBLE){
            superPlayer.resetPlayer();
        }
        finish();
    }

    /**
     * Inner class, so its callbacks read and write the activity's jump view, timeDown,
     * checkPermission and launchAdBean.
     */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        //计时过程显示
        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // Inserts the whole seconds left into the jump1 string, using the China locale for
            // formatting.
            jump.setText(String.format(Locale.CHINA,getString(R.string.jump1),millisUntilFinished / 1000));
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // Cleared here, so a permission result that comes later navigates.
            timeDown = false;
            jump.setText(R.string.jump);
            //等待权限结果时不跳转，由 onRequestPermissionsResult 接管
            if (!checkPermission && launchAdBean != null && launchAdBean.getPa_type() == 1) {
                jump();
            }
        }
    }

}

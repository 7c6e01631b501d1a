/*
 * Runs a dubbing screen that plays a video with scrolling lyrics and records microphone audio over
 * it. The video and lyric files are resolved in the app's external movies directory from names
 * passed in the launching intent. Recording begins only when a countdown dialog finishes; at that
 * point the video restarts muted and the recorder writes to a cache file, capped at the video's
 * duration. The recorder's status listener drives a per-second RxJava clock and a waveform view.
 * Done or audition hands off to AudioEditActivity, and a result code of 100 from it starts a fresh
 * re-record.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.LrcModel;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomJZPlayer;
import com.sollevia.app.tengkuTV.view.LyricView;
import com.sollevia.app.tengkuTV.view.WaveView;
import com.tencent.liteav.demo.play.SuperPlayerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class DubbingActivity extends BaseActivity implements CustomAdapt {
    @BindView(R.id.player)
    CustomJZPlayer player;
    @BindView(R.id.bt_play)
    TextView btPlay;
    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.record_time)
    TextView recordTime;
    @BindView(R.id.bt_rerecord)
    TextView btRerecord;
    @BindView(R.id.to_start)
    TextView toStart;
    @BindView(R.id.recording)
    TextView recording;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.bt_audition)
    TextView btAudition;
    @BindView(R.id.finished)
    TextView finished;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.lrcView)
    LyricView lrcView;


    /**
     * Video length in milliseconds, read once in initRecord through a throwaway MediaPlayer and
     * passed to setMaxRecordTime; it stays 0 if the video can't be prepared.
     */
    private int duration;
    /**
     * Elapsed recording seconds shown in recordTime; the clock adds one per emission and
     * onStopRecording resets it to 0.
     */
    private int currentSeconds;
    /**
     * Subscription of the per-second recording clock. It is set in startRecordClock and disposed in
     * onStopRecording.
     */
    private Disposable disposable;


    /**
     * Recorder singleton, its audio config and its listener; all three are set up in initRecord
     * and reused by every startRecord call.
     */
    private IdealRecorder idealRecorder;
    private IdealRecorder.RecordConfig recordConfig;
    private StatusListener statusListener;
    private File videoFile;
    /**
     * Path of the recorded audio, set fresh on each startRecord.
     */
    private String audioFile;
    private File lyricFile;


    /**
     * Countdown dialog and the two text views inside it, created lazily by initCountDownAlter, so
     * count and countTv are null until the dialog is first needed.
     */
    private AlertDialog countDownAlterDialog;
    private TimeCount timeCount;
    private TextView count;
    private TextView countTv;

    private BaseQuickAdapter<LrcModel, BaseViewHolder> adapter;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black_bg));
    }

    @Override
    protected void initView() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dubbing;
    }

    @Override
    protected void initData() {
        videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                getIntent().getStringExtra("videoFileName"));
        File bgFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                getIntent().getStringExtra("bgFileName"));

        lyricFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                getIntent().getStringExtra("lurFileName"));

        GlideUtils.getRequest(this, Util.convertImgPath(getIntent().getStringExtra("coverUrl")))
                .centerCrop().into(player.thumbImageView);
        // Loads the lyric file into LyricView before the video, and with it the progress callback,
        // can start.
        LyricView.read(lyricFile.getAbsolutePath());
        // Starting scroll position of 60dp; reRecord restores the same value so lyrics start from
        // the top again.
        lrcView.setOffsetY(AutoSizeUtils.dp2px(this, 60));
        // Hides the player's own start controls so playback is started only through this screen's
        // buttons.
        player.findViewById(R.id.start_layout).setVisibility(View.GONE);
        player.setUp(videoFile.getAbsolutePath(), "");
        player.setProgressTimeCallBack(new SuperPlayerView.ProgressTimeCallBack() {
            @Override
            public void showProgress(long cur_time) {
                // The cast binds before the multiply, so the whole-number time is scaled by 10 to
                // pick the lyric index, e.g. cur_time 12 selects index 120; the view then scrolls
                // up by SpeedLrc and redraws.
                lrcView.SelectIndex((int) cur_time * 10);
                lrcView.setOffsetY(lrcView.getOffsetY() - lrcView.SpeedLrc());
                lrcView.invalidate();
            }
        });
        // Must run after videoFile is set, because initRecord reads the video's duration from it.
        initRecord();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops both playback and recording and shows done/audition, so coming
        // back lands in the recorded state.
        JzvdStd.goOnPlayOnPause();
        stopRecord();
        btAudition.setVisibility(View.VISIBLE);
        recording.setVisibility(View.GONE);
        done.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        JzvdStd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Single handler for all bound clicks; the default branch throws, so every id in the
     * annotation needs its own case.
     */
    @OnClick({R.id.back, R.id.bt_play, R.id.bt_rerecord, R.id.to_start, R.id.recording, R.id.done, R.id.bt_audition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_play:
                // Preview: restarts the video with sound, stops any recording and leaves only the
                // start button visible.
                player.reset();
                player.setSilence(false);
                player.startVideo();
                stopRecord();
                done.setVisibility(View.GONE);
                btAudition.setVisibility(View.GONE);
                recording.setVisibility(View.GONE);
                toStart.setVisibility(View.VISIBLE);
                finished.setVisibility(View.GONE);
                break;
            case R.id.bt_rerecord:
                reRecord();
                break;
            case R.id.to_start:
                // The dialog is built once and reused on later starts.
                if (countDownAlterDialog == null) {
                    initCountDownAlter();
                }
                JzvdStd.goOnPlayOnPause();
                // Preset to 3 so the dialog shows the right number before the first tick arrives.
                count.setText(String.valueOf(3));
                countTv.setText(String.format(Locale.CHINA, getResources().getString(R.string.countdowstr), 3));
                countDownAlterDialog.show();
                timeCount = new TimeCount(4000, 1000);
                timeCount.start();
                break;
            case R.id.recording:
                // Stops the recorder and the video, then swaps the recording button for done and
                // audition.
                stopRecord();
                JzvdStd.goOnPlayOnPause();
                btAudition.setVisibility(View.VISIBLE);
                recording.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
                break;
            case R.id.done:
            case R.id.bt_audition:

                // Done and audition both open the editor, forwarding the file names, cover url and
                // did; request code 100 pairs with the check in onActivityResult.
                Intent intent = new Intent(this, AudioEditActivity.class);
                intent.putExtra("videoFileName", getIntent().getSerializableExtra("videoFileName"));
                intent.putExtra("bgFileName", getIntent().getSerializableExtra("bgFileName"));
                intent.putExtra("coverUrl", getIntent().getStringExtra("coverUrl"));
                intent.putExtra("did", getIntent().getIntExtra("did", 0));
                startActivityForResult(intent, 100);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100 before a new take starts.
        if (requestCode == 100 && resultCode == 100) {
            reRecord();
        }
    }

    /**
     * A countdown still running when the screen is stopped is cancelled there and started again
     * here, so recording never starts in the background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // CountDownTimer.start restarts the full four seconds rather than resuming from where
        // onStop cancelled it.
        if (countDownAlterDialog != null && countDownAlterDialog.isShowing())
            timeCount.start();
    }

    @Override
    protected void onStop() {
        // Only the timer is cancelled; the dialog stays showing, which is what onStart checks to
        // restart it.
        if (timeCount != null)
            timeCount.cancel();
        super.onStop();
    }

    /**
     * Stops any take, rewinds the player, shows the countdown, restores the pre-recording buttons
     * and rewinds the lyrics to their starting offset.
     */
    private void reRecord() {
        stopRecord();
        player.reset();
        if (countDownAlterDialog == null) {
            initCountDownAlter();
        }
        count.setText(String.valueOf(3));
        countTv.setText(String.format(Locale.CHINA, getResources().getString(R.string.countdowstr), 3));
        countDownAlterDialog.show();
        toStart.setVisibility(View.GONE);
        btRerecord.setVisibility(View.GONE);
        btPlay.setVisibility(View.VISIBLE);
        finished.setVisibility(View.GONE);
        done.setVisibility(View.GONE);
        btAudition.setVisibility(View.GONE);
        timeCount = new TimeCount(4000, 1000);
        timeCount.start();
        lrcView.setOffsetY(AutoSizeUtils.dp2px(this, 60));
    }

    private void initCountDownAlter() {

        // setCancelable(false) keeps Back and outside taps from closing the countdown, so it
        // closes only through TimeCount.onFinish.
        View countView = LayoutInflater.from(this).inflate(R.layout.dubbing_count_down_alter, null);
        count = countView.findViewById(R.id.count);
        countTv = countView.findViewById(R.id.count_tv);
        countDownAlterDialog = new AlertDialog.Builder(this, R.style.LoadingDialog)
                .setView(countView).setCancelable(false).create();
    }

    /**
     * Inner (non-static) class so its callbacks can reach the activity's views and recorder.
     */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining time gives the shown number; the 4000 ms length
            // leaves room for 3, 2, 1, e.g. 3990 ms left shows 3 and 990 ms shows 0.
            count.setText(String.valueOf(millisUntilFinished / 1000));
            countTv.setText(String.format(Locale.CHINA, getResources().getString(R.string.countdowstr), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Dismisses the countdown and swaps to the recording buttons, then starts muted
            // playback and recording in the same step.
            countDownAlterDialog.dismiss();
            recording.setVisibility(View.VISIBLE);
            toStart.setVisibility(View.GONE);
            btPlay.setVisibility(View.GONE);
            btRerecord.setVisibility(View.VISIBLE);
            player.setSilence(true);
            player.startVideo();
            cover.setVisibility(View.INVISIBLE);
            startRecord();
        }
    }

    /**
     * Screen scaling is based on height, with a design height of 780dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 780;
    }

    private void initRecord() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoFile.getPath());
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Released on both paths; after an IOException, duration keeps its previous value.
        mediaPlayer.release();

        idealRecorder = IdealRecorder.getInstance();

        // Microphone input at 22050 Hz, stereo, 16-bit PCM.
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

        statusListener = new StatusListener() {
            @Override
            public void onStartRecording() {
                // The clock starts from the recorder's own callback, so counting begins only once
                // recording has really started.
                startRecordClock();
                waveView.setVisibility(View.VISIBLE);
                recordTime.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRecordData(short[] data, int length) {
                // Feeds every 60th sample to the waveform, e.g. a 1024-sample buffer sends indices
                // 0, 60, …, 1020, which is 18 points.
                for (int i = 0; i < length; i += 60) {
                    waveView.addData(data[i]);
                }
            }

            @Override
            public void onVoiceVolume(int volume) {

            }

            @Override
            public void onRecordError(int code, String errorMsg) {

            }

            @Override
            public void onFileSaveFailed(String error) {
                ToastUtil.showText("文件保存失败");
            }

            @Override
            public void onFileSaveSuccess(String fileUri) {

            }

            @Override
            public void onStopRecording() {
                // Resets the counter and stops the clock, which startRecordClock stored in
                // disposable.
                currentSeconds = 0;
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        };
    }

    //计时器
    private void startRecordClock() {
        // interval with zero initial delay emits at once, so the first display already reads one
        // second.
        Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onStopRecording can stop this clock.
                disposable = d;
            }

            @Override
            public void onNext(Long value) {
                currentSeconds += 1;
                recordTime.setText(Util.convertRecordTime(currentSeconds));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void startRecord() {
        // Fixed name in the cache directory, so each take overwrites the previous one.
        audioFile = getExternalCacheDir() + File.separator + "recode.m4a";
        idealRecorder.setRecordFilePath(audioFile);
        idealRecorder.setRecordConfig(recordConfig)
                .setMaxRecordTime(duration)
                .setVolumeInterval(200);
        // The listener is attached before start so the start callbacks reach it.
        idealRecorder.setStatusListener(statusListener);
        idealRecorder.start();
    }

    private void stopRecord() {
        // Called from several places, including when no recording is running.
        idealRecorder.stop();
    }
}

/*
 * Plays a recorded voice track over a background video for preview and lets the user set each
 * level with two vertical seek bars. On release it renders the mix with FFmpeg and hands the
 * result to DubbingEditActivity. During preview a MediaPlayer plays the voice beside the video
 * player, and the video player's state callback keeps the two in step. The render is a chain of
 * three FFmpeg commands driven through mHandler: a volume pass on the voice, a volume pass on the
 * video file, then a mux of the two temporary outputs. videoPassPending picks the step each time a
 * continue message arrives, and a Timer polls the temporary file sizes to drive the progress
 * dialog.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.mine.DubbingEditActivity;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.view.CirclePercentView;
import com.sollevia.app.tengkuTV.view.CustomJZPlayer;
import com.sollevia.app.tengkuTV.view.VerticalSeekBar;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class AudioEditActivity extends BaseActivity {

    @BindView(R.id.player)
    CustomJZPlayer player;
    @BindView(R.id.dubbing_agin)
    LinearLayout dubbingAgin;
    @BindView(R.id.to_release)
    TextView toRelease;
    @BindView(R.id.seek1)
    VerticalSeekBar voiceVolumeSeek;
    @BindView(R.id.seek2)
    VerticalSeekBar videoVolumeSeek;
    private MediaPlayer audioPlayer;
    private String audioPath;


    //生成视频需要的文件
    File voiceTemp;
    File videoTemp;
    private File videoFile;
    /**
     * Output of the mux step; it is passed as the "file" extra when the finish message arrives.
     */
    private File mergeFile;
    /**
     * Read only for its length, as part of the progress total.
     */
    private File audioFile;

    /**
     * Created anew on each release click and cancelled by the finish message or in onDestroy.
     */
    private Timer mergeTimer;
    private AlertDialog mergerDialog;
    private TextView tvProgress;
    private CirclePercentView progress;
    /**
     * Bytes written so far to both temporary files, recomputed from scratch on each timer tick.
     */
    private long mergeFileSize;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on the main thread and its cases may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9012: // MSG_BEGIN
                    LogUtil.e("MSG_BEGIN");
                    break;
                case 1112: { // MSG_FINISH
                    LogUtil.e("MSG_FINISH");
                    // Stops the progress polling before this screen is left.
                    if (mergeTimer != null) {
                        mergeTimer.cancel();
                    }
                    if (mergerDialog != null) {
                        mergerDialog.dismiss();
                    }
                    // did and coverUrl are copied unchanged from the intent that opened this
                    // screen, with 0 for a missing did. finish() removes this screen, so back does
                    // not return to it.
                    Intent intent = new Intent(AudioEditActivity.this, DubbingEditActivity.class);
                    intent.putExtra("file", mergeFile);
                    intent.putExtra("did",getIntent().getIntExtra("did",0));
                    intent.putExtra("coverUrl",getIntent().getStringExtra("coverUrl"));
                    startActivity(intent);
                    finish();
                }
                break;
                // The first continue arrives while videoPassPending is still true, after the voice pass.
                // It starts the video pass. The next continue runs the mux.
                case 2012: { // MSG_CONTINUE
                    LogUtil.e("MSG_CONTINUE");
                    if (videoPassPending) {
                        BigDecimal volume = new BigDecimal(videoVolumeSeek.getProgress());
                        // Example: videoVolumeSeek at 73 gives 0.73, passed on as 0.23. At 50 the offset is
                        // 0, matching the 0.5 preview level.
                        float vfloat = volume.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).floatValue();
                        modifyAudioFile(videoFile.getPath(), vfloat - 0.5f, videoTemp.getPath());
                        videoPassPending = false;
                    } else {
                        // videoTemp is the first input and voiceTemp the second. isContinue(false)
                        // marks this command as the last of the chain.
                        String[] mergeCmd = FFmpegUtil.mediaMux(videoTemp.getPath(), voiceTemp.getPath(), 0, mergeFile.getPath());
                        ffmpegHandler.executeFFmpegCmd(mergeCmd);
                        ffmpegHandler.isContinue(false);
                    }
                }
            }
        }
    };
    /**
     * Created in initData around mHandler, so it reports to the cases above.
     */
    private FFmpegHandler ffmpegHandler;
    /**
     * True from the release click until the video pass starts. The continue case reads it to
     * choose the next step.
     */
    private boolean videoPassPending;

    @Override
    public int setLayoutId() {
        return R.layout.activity_audio_edit;
    }

    /**
     * Sets up the file paths: temp.m4a, temp.mp4 and merge.mp4 in the external cache, the video
     * named by the bgFileName extra in the app's movies folder, and the recording recode.m4a in
     * the cache. Both players start at level 0.5. An IOException while preparing the voice is only
     * printed, and playback is still started.
     */
    @Override
    protected void initData() {
        voiceTemp = new File(getExternalCacheDir(), "temp.m4a");
        videoTemp = new File(getExternalCacheDir(), "temp.mp4");
        mergeFile = new File(getExternalCacheDir(), "merge.mp4");
        videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), getIntent().getStringExtra("bgFileName"));
        audioPath = getExternalCacheDir() + File.separator + "recode.m4a";
        audioFile = new File(audioPath);
        audioPlayer = new MediaPlayer();
        try {
            audioPlayer.setDataSource(audioPath);
            audioPlayer.prepare();
            audioPlayer.setVolume(0.5f, 0.5f);
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.setUp(videoFile.getAbsolutePath(), "");
        player.startVideo();
        player.mediaInterface.setVolume(0.5f, 0.5f);
        audioPlayer.start();

        ffmpegHandler = new FFmpegHandler(mHandler);
        // Keeps the voice track in step with the video player. The numeric states come from
        // CustomJZPlayer and are handled as below.
        player.setPlayStateCallBack(new CustomJZPlayer.PlayStateCallBack() {
            @Override
            public void onChangeState(int state) {
                switch (state) {
                    case 1: {
                        audioPlayer.reset(); //要重新给MediaPlayer设置路径
                        try {
                            audioPlayer.setDataSource(audioPath);
                            audioPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // State 1 prepares the voice again from the start and applies both seek
                        // bars' current levels, so a replay begins with the chosen mix. For
                        // example, a progress of 40 becomes 0.40.
                        BigDecimal volume = new BigDecimal(voiceVolumeSeek.getProgress());
                        float vfloat = volume.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).floatValue();
                        audioPlayer.setVolume(vfloat, vfloat);
                        audioPlayer.start();
                        LogUtil.e(videoVolumeSeek.getProgress()+"");
                       BigDecimal volume2 = new BigDecimal(videoVolumeSeek.getProgress());
                        float vfloat2 = volume2.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).floatValue();

                        player.mediaInterface.setVolume(vfloat2,vfloat2);
                    }
                    break;
                    case 4: {
                        // State 4 resumes the voice where it stopped, with no reset, and reapplies
                        // only the voice level.
                        LogUtil.e(videoVolumeSeek.getProgress()+"");
                        BigDecimal volume = new BigDecimal(voiceVolumeSeek.getProgress());
                        float vfloat = volume.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).floatValue();
                        audioPlayer.setVolume(vfloat,vfloat);
                        audioPlayer.start();
                    }
                    break;
                    case 5:
                        // State 5 pauses only the voice player.
                        audioPlayer.pause();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops queued handler messages, so a pending finish message cannot start
        // DubbingEditActivity after this screen is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mergeTimer != null) {
            mergeTimer.cancel();
        }
        // Release is final; audioPlayer cannot be used again after this.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Releases the video players managed by the Jzvd library when the screen stops being
        // visible.
        JzvdStd.releaseAllVideos();
        // The voice player is stopped only when it is playing at this point; it is released in
        // onDestroy, as a replay on return uses it again.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
        super.onStop();
    }

    @Override
    protected void initView() {
        // One listener serves both seek bars and tells them apart by view id. The volume changes
        // only when a drag ends, in onStop. Progress becomes a two-decimal level, so 65 gives
        // 0.65.
        VerticalSeekBar.SlideChangeListener listener = new VerticalSeekBar.SlideChangeListener() {
            @Override
            public void onStart(VerticalSeekBar verticalSeekBar, int progress) {

            }

            @Override
            public void onProgress(VerticalSeekBar verticalSeekBar, int progress) {
            }

            @Override
            public void onStop(VerticalSeekBar verticalSeekBar, int progress) {
                LogUtil.e(progress + "");
                BigDecimal volume = new BigDecimal(progress);
                float vfloat = volume.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).floatValue();
                switch (verticalSeekBar.getId()) {
                    case R.id.seek1:
                        audioPlayer.setVolume(vfloat, vfloat);
                        break;
                    case R.id.seek2:
                        // mediaInterface is null-checked, while audioPlayer is used directly
                        // because initData always creates it.
                        if (player.mediaInterface != null) {
                            player.mediaInterface.setVolume(vfloat, vfloat);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        voiceVolumeSeek.setOnSlideChangeListener(listener);
        videoVolumeSeek.setOnSlideChangeListener(listener);
    }

    @OnClick({R.id.dubbing_agin, R.id.to_release})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Returns result code 100 with an empty intent and closes the screen.
            case R.id.dubbing_agin:
                setResult(100, new Intent());
                finish();
                break;
            case R.id.to_release:
                // Both previews stop before rendering starts.
                player.reset();
                audioPlayer.stop();
                // The dialog is built once and reused, and its percentage is reset to 0 before
                // each showing.
                if (mergerDialog == null) {
                    initMergerDialog();
                }
                progress.setPercentage(0);
                mergerDialog.show();
                // The progress total is the size of the two source files. For example, a
                // 9,000,000-byte video and a 1,000,000-byte voice give 10,000,000, so temporary
                // files totalling 2,500,000 bytes show 25%.
                long totalSize = videoFile.length() + audioFile.length();
                mergeFileSize = 0;
                // Temporary files from an earlier run are deleted first; otherwise the timer would
                // count their old sizes.
                if (voiceTemp.exists())
                    voiceTemp.delete();
                if (videoTemp.exists())
                    videoTemp.delete();
                mergeTimer = new Timer();
                // The Timer runs on its own thread, so each tick posts to the UI thread before
                // touching views. It first fires after 200 ms and then every 200 ms, and nothing
                // is shown until voiceTemp exists.
                mergeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (voiceTemp.exists()) {
                                    mergeFileSize = voiceTemp.length();
                                    if (videoTemp.exists()) {
                                        mergeFileSize += videoTemp.length();
                                    }
                                    int percent = (int) (mergeFileSize * 100 / totalSize);
                                    tvProgress.setText(percent + "%");
                                    progress.setPercentage(percent);
                                }
                            }
                        });
                    }
                }, 200, 200);
                // Set before the first pass, so the first continue message starts the video pass
                // rather than the mux.
                videoPassPending = true;
                BigDecimal volume = new BigDecimal(voiceVolumeSeek.getProgress());
                float vfloat = volume.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).floatValue();
                // The voice pass runs first. For example, the voice bar at 80 gives 0.80, which is
                // passed on as 0.30.
                modifyAudioFile(audioPath, vfloat - 0.5f, voiceTemp.getPath());
                break;
            default:
                break;

        }
    }

    /**
     * Runs one volume pass from path into outPath, with the handler told to continue the chain
     * afterwards.
     */
    private void modifyAudioFile(String path, float volume, String outPath) {
        String[] cmdArray = FFmpegUtil.mediaMuxVolume(path, volume, outPath);
        ffmpegHandler.executeFFmpegCmd(cmdArray);
        ffmpegHandler.isContinue(true);
    }

    /**
     * Fills the progress and tvProgress fields, so it must run before onViewClicked uses them. The
     * dialog is not cancelable and stays open until the finish message dismisses it.
     */
    private void initMergerDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.merge_file_alter, null);
        progress = view.findViewById(R.id.progress);
        tvProgress = view.findViewById(R.id.tv_progress);
        mergerDialog = new AlertDialog.Builder(this, R.style.LoadingDialog).setView(view).setCancelable(false).create();
    }

    /**
     * No dependencies are injected for this screen.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}

/*
 * Each state and progress hook lets JzvdStd handle the event first, then notifies the optional
 * callback. The mute choice is kept in a flag, so it survives until the next onPrepared even when
 * nothing is playing yet.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * JzvdStd that can play muted, reports the play position in hundredths of a second, and reports
 * its state as 1 preparing, 4 playing, 5 paused.
 */
public class CustomJZPlayer extends JzvdStd {
    /**
     * The cover shown before playing (this player version's posterImageView).
     */
    public ImageView thumbImageView;
    private boolean silence;
    private SuperPlayerView.ProgressTimeCallBack progressTimeCallBack;
    private PlayStateCallBack playStateCallBack;

    public CustomJZPlayer(Context context) {
        super(context);
    }

    public CustomJZPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Aliases posterImageView once super.init has set it; thumbImageView is null until init
        // has run.
        thumbImageView = posterImageView;
    }

    /**
     * Takes effect at once when playing, else when the next video is prepared.
     */
    public void setSilence(boolean silence) {
        this.silence = silence;
        // mediaInterface can be null before any source is set up, hence the check before touching
        // the volume.
        if (mediaInterface != null && state == STATE_PLAYING) {
            float volume = silence ? 0f : 1f;
            mediaInterface.setVolume(volume, volume);
        }
    }

    public void setProgressTimeCallBack(SuperPlayerView.ProgressTimeCallBack progressTimeCallBack) {
        this.progressTimeCallBack = progressTimeCallBack;
    }

    public void setPlayStateCallBack(PlayStateCallBack playStateCallBack) {
        this.playStateCallBack = playStateCallBack;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Applies only a stored mute after the base class prepares, so a setSilence(true) made
        // before playback takes effect here; an unmuted flag sets no volume at this point.
        if (silence && mediaInterface != null) {
            mediaInterface.setVolume(0f, 0f);
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (playStateCallBack != null) {
            playStateCallBack.onChangeState(1);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (playStateCallBack != null) {
            playStateCallBack.onChangeState(4);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (playStateCallBack != null) {
            playStateCallBack.onChangeState(5);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (progressTimeCallBack != null) {
            // Integer division drops the last digit, so a position of 12345 is reported as 1234.
            progressTimeCallBack.showProgress(position / 10);
        }
    }

    public interface PlayStateCallBack {
        void onChangeState(int state);
    }
}

/*
 * Plays a book's episodes through one MediaPlayer, for clients that bind to it, and shows the
 * current episode in an ongoing notification with previous, play/pause, next and open buttons. The
 * first setCurrentPosition call builds the player, the notification and two broadcast receivers.
 * After that, binder calls, notification clicks and episode completions all move one shared
 * currentPosition and reload the player. For users who are not VIP, an ad video set with setAd can
 * play before an episode. A once-a-second Timer reports progress. A sleep timer either counts down
 * wall-clock time through PlayTimeCount or counts whole episodes through totalTiming and
 * timingAnth, which the completion and prepared listeners use up.
 */
package com.sollevia.app.tengkuTV.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.TimingBean;
import com.sollevia.app.tengkuTV.module.book.LockScreenActivity;
import com.sollevia.app.tengkuTV.module.book.PlayBookActivity;
import com.sollevia.app.tengkuTV.receiver.LockActivityReceiver;
import com.sollevia.app.tengkuTV.receiver.PlayBookReceiver;
import com.sollevia.app.tengkuTV.receiver.ScreenOnOffReceiver;
import com.sollevia.app.tengkuTV.utils.AppLanguageUtils;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.PlayTimeCount;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most binder methods read bookDetailDataBean and currentPosition, so they rely on
 * setCurrentPosition having run first.
 */
public class PlayBookService extends Service {


    /**
     * Registered for the "status" action in initService and unregistered in onDestroy.
     */
    private PlayBookReceiver playBookReceiver;
    /**
     * Built once per initNotification; every later change edits remoteViews and posts this same
     * object again under id 22, which replaces the shown notification.
     */
    private Notification notification;
    private PlayBookBinder mBinder = new PlayBookBinder();
    private MediaPlayer mediaPlayer;
    /**
     * Index into getBook_detail(); it is -1 until setCurrentPosition stores a real one.
     */
    private int currentPosition = -1;
    /**
     * Written only by the notification play/pause toggle, where it records which way the toggle
     * went.
     */
    private boolean isPlaying = true;
    private BookDetailDataBean bookDetailDataBean;
    private RemoteViews remoteViews;
    private PlayTimeCount playTimeCount;
    /**
     * Milliseconds still to play under episode timing; 0 means there is no total, and the progress
     * timer then sends no remaining-time ticks.
     */
    private int totalTiming = 0;
    private ScreenOnOffReceiver screenOnOffReceiver;
    /**
     * Compared against PlayBookReceiver's PLAY_ORDER, PLAY_SINGLE and PLAY_RANDOM; it stays at the
     * int default 0 until onPlayTypeChange sets it.
     */
    private int playType;
    private SelectPositionChangeCallback selectPositionChangeCallback;
    private ProgressChangeCallback progressChangeCallback;
    private AdBean adBean;
    /**
     * True while the player holds the ad source; the completion listener reads it to load the
     * episode itself rather than advance.
     */
    private boolean isAdShowing;
    /**
     * Episode timing is on; onPrepared uses it together with timingAnth to decide whether the next
     * episode may start.
     */
    private boolean isTiming = false;
    private PlayTimeCount.PlayEndCallback playEndCallback;
    /**
     * Episodes left before playback stops under episode timing.
     */
    private int timingAnth = 0;
    private TimingBean timingBean;
    /**
     * Created in initMediaPlayer and cancelled in onDestroy.
     */
    private Timer progressTimer;


    /**
     * 设置播放结束监听
     *
     * @param playEndCallback
     */
    public void setPlayEndCallback(PlayTimeCount.PlayEndCallback playEndCallback) {
        // The callback goes to any countdown already running and is also kept, so setPlayTotalTime
        // can hand it to countdowns made later.
        if (playTimeCount != null) playTimeCount.setPlayEndCallback(playEndCallback);
        this.playEndCallback = playEndCallback;
    }

    /**
     * 设置定时器
     *
     * @param millisInFuture
     */
    private void setPlayTotalTime(int millisInFuture) {
        // Cancelling the old countdown first means only one wall-clock timer runs; the new one
        // ticks every 1000 ms.
        if (playTimeCount != null) playTimeCount.cancel();
        playTimeCount = new PlayTimeCount(millisInFuture, 1000);
        playTimeCount.setPlayEndCallback(playEndCallback);
        playTimeCount.start();
    }


    /**
     * An episode's length in ms. A bd_times that is not a number counts as 0, as the current
     * episode's does in setTimming.
     */
    private int episodeTime(BookDetailDataBean.BookDetailBean bean) {
        try {
            // bd_times is read as seconds, so "600" gives 600000 ms.
            return Integer.valueOf(bean.getBd_times()) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Picks "zh" when the default-language preference is set and "bo" otherwise; attachBaseContext
     * passes the result on, so getString in this service (the toast texts) follows the app's
     * language choice.
     */
    private String getAppLanguage()
    {
        String language;

        if(PreferenceManager.getInstance().isDefaultLanguage())
        {
            language = "zh";
        }else{
            language = "bo";
        }

        return language;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context has to be in place before super, because every resource lookup in
        // the service goes through the base context.
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, getAppLanguage()));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Clients use this after binding; getService gives the service itself, so they can register
     * callbacks and set the end listener.
     */
    public class PlayBookBinder extends Binder {

        //开始播放
        public void startPlay(int position) {
            try {
                // reset returns the player to idle, the only state in which setDataSource is
                // allowed, whatever state the previous item left it in.
                mediaPlayer.reset();
                if (selectPositionChangeCallback != null)
                    selectPositionChangeCallback.onPositionChange(currentPosition, position);
                currentPosition = position;
                // With an ad due, the ad plays first; its completion then loads the episode at
                // currentPosition without moving the index.
                if (needShowAd()) {
                    isAdShowing = true;
                    mediaPlayer.setDataSource(Util.convertVideoPath(adBean.getVa_url()));
                } else {
                    isAdShowing = false;
                    mediaPlayer.setDataSource(Util.convertVideoPath(bookDetailDataBean.getBook_detail().get(position).getBd_vedio_url()));
                }
                // Playback starts in the OnPreparedListener set in initMediaPlayer, which also
                // applies the episode-timing stop.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // On failure currentPosition and isAdShowing have already changed, so the service
                // points at the new item even though nothing was loaded.
                ToastUtil.showText(getString(R.string.file_not_exist));
                e.printStackTrace();
            }
        }

        //继续播放
        public void resume() {
            // Starts the player and switches the notification icon to playing; the notification is
            // posted again because changes to RemoteViews show only after a new notify.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            if (remoteViews != null) {
                remoteViews.setImageViewResource(R.id.play_pause, R.mipmap.ic_playing);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null)
                    manager.notify(22, notification);
            }
        }

        //暂停播放
        public void pause() {
            // pause is called only while the player is playing; the icon is switched either way.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (remoteViews != null) {
                remoteViews.setImageViewResource(R.id.play_pause, R.mipmap.play_paused);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null)
                    manager.notify(22, notification);
            }
        }


        //设置标题
        public void setTitle(String title) {
            // Does nothing before initNotification has created remoteViews.
            if (remoteViews != null) {
                remoteViews.setTextViewText(R.id.title, title);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null)
                    manager.notify(22, notification);
            }
        }

        public PlayBookService getService() {
            return PlayBookService.this;
        }

        //无定时状态
        public void cancelTimming() {
            // Stops the wall-clock countdown and clears the episode counters; timingBean is kept,
            // so getTimming still returns the last choice.
            if (playTimeCount != null) playTimeCount.cancel();
            isTiming = false;
            totalTiming = 0;
            timingAnth = 0;
        }

        /**
         * Two switches over the type: the first sets a wall-clock duration for the minute and
         * custom types, and the second sets up episode counting. For example, Play30Min gives
         * clockTiming 1800000 and starts a 30-minute countdown at the end.
         */
        public void setTimming(TimingBean timingBean) {
            PlayBookService.this.timingBean = timingBean;
            // Resetting the counters first means a wall-clock choice also ends any episode timing
            // already running.
            totalTiming = 0;
            isTiming = false;
            timingAnth = 0;//定时多少集
            int currentTime = 0;
            try {
                // Reads the current episode's length, which requires a book and a valid
                // currentPosition; a non-numeric bd_times leaves 0.
                currentTime = Integer.valueOf(bookDetailDataBean.getBook_detail().get(currentPosition).getBd_times()) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Stays 0 for every type without a wall-clock duration, and 0 skips setPlayTotalTime
            // at the end.
            int clockTiming = 0;
            switch (timingBean.getType()) {
                case TimingBean.Play30Min:
                    clockTiming = 30 * 60 * 1000;
                    break;
                case TimingBean.Play60Min:
                    clockTiming = 60 * 60 * 1000;
                    break;
                case TimingBean.Play90Min:
                    clockTiming = 90 * 60 * 1000;
                    break;
                case TimingBean.Play_custom:
                    // The custom time is taken in seconds, so 45 gives 45000 ms.
                    clockTiming = timingBean.getTime() * 1000;
                    break;
            }
            switch (timingBean.getType()) {
                case TimingBean.No_timing:
                    // Also stops a wall-clock countdown started by an earlier choice.
                    cancelTimming();
                    break;
                case TimingBean.PlayCurrent:
                    // cancelTimming also stops any wall-clock countdown, so only one timing mode
                    // is active at a time.
                    cancelTimming();
                    // Types 1 to 3 count whole episodes: totalTiming holds the milliseconds they
                    // add up to, and timingAnth holds how many are left before playback stops.
                    isTiming = true;
                    totalTiming = currentTime;
                    timingAnth = 1;
                    break;
                case TimingBean.PlayTwo:
                    cancelTimming();
                    isTiming = true;
                    int twoEpisodesTime = 0;
                    // In order mode the next episode wraps to index 0 past the end. With 3
                    // episodes at position 2, bd_times of 600 and 300 give 600000 + 300000 =
                    // 900000 ms.
                    if (playType == PlayBookReceiver.PLAY_ORDER) {
                        BookDetailDataBean.BookDetailBean nextBookBean;
                        if (currentPosition + 1 > bookDetailDataBean.getBook_detail().size() - 1)
                            nextBookBean = bookDetailDataBean.getBook_detail().get(0);
                        else
                            nextBookBean = bookDetailDataBean.getBook_detail().get(currentPosition + 1);
                        twoEpisodesTime = (nextBookBean != null) ? (currentTime + episodeTime(nextBookBean)) : currentTime;
                    } else if (playType == PlayBookReceiver.PLAY_SINGLE)
                        twoEpisodesTime = 2 * currentTime;
                    timingAnth = 2;
                    totalTiming = twoEpisodesTime;
                    break;
                case TimingBean.PlayThree:
                    cancelTimming();
                    isTiming = true;
                    int threeEpisodesTime = 0;
                    if (playType == PlayBookReceiver.PLAY_ORDER) {
                        BookDetailDataBean.BookDetailBean nextBookBean_1;
                        if (currentPosition + 1 > bookDetailDataBean.getBook_detail().size() - 1)
                            nextBookBean_1 = bookDetailDataBean.getBook_detail().get(0);
                        else
                            nextBookBean_1 = bookDetailDataBean.getBook_detail().get(currentPosition + 1);
                        // First add the next episode, wrapping to index 0 as in the two-episode
                        // case.
                        threeEpisodesTime = currentTime + (nextBookBean_1 != null ? episodeTime(nextBookBean_1) : 0);

                        BookDetailDataBean.BookDetailBean nextBookBean_2;
                        // Past the end of the list the second episode also wraps to the start.
                        // With bd_times of 600, 300 and 900 from the current one, this gives
                        // 1800000 ms.
                        if (currentPosition + 2 > bookDetailDataBean.getBook_detail().size() - 1)
                            nextBookBean_2 = bookDetailDataBean.getBook_detail().get((currentPosition + 2) % bookDetailDataBean.getBook_detail().size());
                        else
                            nextBookBean_2 = bookDetailDataBean.getBook_detail().get(currentPosition + 2);
                        threeEpisodesTime = threeEpisodesTime + (nextBookBean_2 != null ? episodeTime(nextBookBean_2) : 0);
                    } else if (playType == PlayBookReceiver.PLAY_SINGLE)
                        threeEpisodesTime = 3 * currentTime;
                    timingAnth = 3;
                    totalTiming = threeEpisodesTime;
                    break;
                default:
                    break;
            }
            // Sends the full total at once, so a listener can show it before the progress timer's
            // first tick one second later.
            if (totalTiming != 0 && playEndCallback != null)
                playEndCallback.onTick(totalTiming);
            // Started last, after cancelTimming has run for the episode types, so a new wall-clock
            // countdown is not cancelled straight away.
            if (clockTiming != 0) setPlayTotalTime(clockTiming);

        }

        public void seekTo(long position) {
            // Seeks are dropped while paused or not yet prepared; the long position is cut to int
            // for MediaPlayer.
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.seekTo((int) position);
        }

        public void onPlayTypeChange(int type) {
            // Affects the next getPosition call and the next setTimming; a total already worked
            // out is not recomputed.
            playType = type;
        }

        public void forword() {
            // getPosition moves the index, updates the title and tells the lock screen; startPlay
            // then loads the item at the new index.
            getPosition(true);
            startPlay(currentPosition);
        }

        public void back() {
            getPosition(false);
            startPlay(currentPosition);
        }

        /**
         * Returns false only when the same book id and position are already set. The first call
         * builds the player, which starts loading, together with the notification and receivers. A
         * different book or position restarts playback and refreshes the notification.
         */
        public boolean setCurrentPosition(BookDetailDataBean book, int position) {
            if (bookDetailDataBean == null) {
                bookDetailDataBean = book;
                currentPosition = position;
                initService();
                return true;
            } else if (bookDetailDataBean.getB_id() == book.getB_id() && currentPosition == position)

                return false;
            else {
                bookDetailDataBean = book;
                currentPosition = position;
                startPlay(currentPosition);
                // The notification is refreshed with the new book's title, author and cover,
                // because initNotification runs only once.
                BookDetailDataBean.BookDetailBean detailBean = bookDetailDataBean.getBook_detail().get(currentPosition);
                mBinder.setTitle(Util.showText(detailBean.getBd_name(), detailBean.getBd_name_z()));
                mBinder.setAuthor(book.getB_author());
                mBinder.setCover(book.getB_img());
                return true;
            }
        }

        public void setCover(String cover) {
            // Glide loads the image asynchronously. The callback runs later, puts the bitmap into
            // remoteViews (cast as a BitmapDrawable) and posts the notification again.
            GlideUtils.getRequest(PlayBookService.this, Util.convertImgPath(cover)).centerCrop().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    remoteViews.setImageViewBitmap(R.id.image, ((BitmapDrawable) resource).getBitmap());
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (manager != null)
                        manager.notify(22, notification);
                }
            });
        }

        public void setAuthor(String author) {
            if (remoteViews != null) {
                remoteViews.setTextViewText(R.id.author, author);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null)
                    manager.notify(22, notification);
            }
        }

        public BookDetailDataBean getCurrentBook() {
            return bookDetailDataBean;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void setAd(AdBean ad) {
            // A null ad is ignored, so the previous ad stays; needShowAd reads adBean the next
            // time an item is loaded.
            if (ad != null)
                adBean = ad;
        }

        public boolean isAdShowing() {
            return isAdShowing;
        }

        public boolean isPlaying() {
            // Reports true before the player exists.
            if (mediaPlayer == null) return true;
            return mediaPlayer.isPlaying();
        }

        public TimingBean getTimming() {
            return timingBean;
        }

        public int getPlayType() {
            return playType;
        }
    }

    /**
     * Moves currentPosition according to playType, then updates listeners, the notification title
     * and the lock screen. In order mode with 5 episodes, next from 4 gives 0 and back from 0
     * gives 4. Random mode may choose the same index again. Any other mode leaves the index
     * unchanged, so the same episode plays again.
     */
    private void getPosition(boolean upOrNext) {
        int previousPosition = currentPosition;
        if (playType == PlayBookReceiver.PLAY_ORDER) {
            if (upOrNext) {
                if (previousPosition == bookDetailDataBean.getBook_detail().size() - 1)
                    currentPosition = 0;
                else
                    currentPosition += 1;
            } else {
                if (previousPosition == 0)
                    currentPosition = bookDetailDataBean.getBook_detail().size() - 1;
                else
                    currentPosition -= 1;
            }
        } else if (playType == PlayBookReceiver.PLAY_RANDOM) {
            Random random = new Random();
            currentPosition = random.nextInt(bookDetailDataBean.getBook_detail().size());
        }
        if (selectPositionChangeCallback != null)
            selectPositionChangeCallback.onPositionChange(previousPosition, currentPosition);
        BookDetailDataBean.BookDetailBean detailBean = bookDetailDataBean.getBook_detail().get(currentPosition);
        mBinder.setTitle(Util.showText(detailBean.getBd_name(), detailBean.getBd_name_z()));
        // The lock screen receives the new index as an extra whose key is the action string
        // itself.
        sendBroadcast(new Intent(LockActivityReceiver.LockActivityReceiverAction).putExtra(LockActivityReceiver.LockActivityReceiverAction, currentPosition));
    }

    private void initNotification() {
        // The views are created only once; API 24 and up gets the big layout. Later calls only
        // fill in the text again.
        if (remoteViews == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                remoteViews = new RemoteViews(getPackageName(), R.layout.book_big_notification);
            else
                remoteViews = new RemoteViews(getPackageName(), R.layout.book_notification);
        }

        remoteViews.setTextViewText(R.id.author, bookDetailDataBean.getB_author());
        BookDetailDataBean.BookDetailBean bean = bookDetailDataBean.getBook_detail().get(currentPosition);
        remoteViews.setTextViewText(R.id.title, Util.showText(bean.getBd_name(), bean.getBd_name_z()));
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Each button broadcasts the "status" action that initService registers for, with the
        // button kind in an extra.
        Intent pre = new Intent("status");
        pre.putExtra(PlayBookReceiver.status, PlayBookReceiver.pre);
        // Request codes 100 to 103 are different because the four intents differ only in extras.
        // PendingIntent matching ignores extras, so with one shared code FLAG_UPDATE_CURRENT would
        // give every button the last extras.
        PendingIntent prePending = PendingIntent.getBroadcast(this, 100, pre, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.pre_book, prePending);

        Intent play = new Intent("status");
        play.putExtra(PlayBookReceiver.status, PlayBookReceiver.pause);
        PendingIntent playPending = PendingIntent.getBroadcast(this, 101, play, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.play_pause, playPending);

        Intent next = new Intent("status");
        next.putExtra(PlayBookReceiver.status, PlayBookReceiver.forword);
        PendingIntent nextPending = PendingIntent.getBroadcast(this, 102, next, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.forward, nextPending);

        Intent open = new Intent("status");
        open.putExtra(PlayBookReceiver.status, PlayBookReceiver.activity);
        PendingIntent openPending = PendingIntent.getBroadcast(this, 103, open, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.book_notification, openPending);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel; its id must match the one given to
            // the builder below, and the sound is turned off.
            NotificationChannel notificationChannel = new NotificationChannel("tengkuTV.book", "book", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);

            }
        }
        notification = new NotificationCompat.Builder(this, "tengkuTV.book")
                .setSmallIcon(R.mipmap.ic_launcher).setTicker("开始播放啦~~")
                .setContentTitle("腾酷视频").setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(remoteViews)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setDefaults(8)
                .build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        // The cover arrives later. The notify at the end first shows the notification without an
        // image, and this callback posts it again with the bitmap.
        GlideUtils.getRequest(PlayBookService.this, Util.convertImgPath(bookDetailDataBean.getB_img())).centerCrop().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                remoteViews.setImageViewBitmap(R.id.image, ((BitmapDrawable) resource).getBitmap());
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null)
                    manager.notify(22, notification);
            }
        });
        if (manager != null)
            manager.notify(22, notification);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same binder, so they all share one player and position.
        return mBinder;
    }

    private void initService() {
        // The player is set up first and starts loading at once; the notification comes next, then
        // the receivers, whose callbacks read both.
        initMediaPlayer();
        initNotification();
        //广播接受提示栏点击事件
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("status");
        playBookReceiver = new PlayBookReceiver();
        playBookReceiver.setNotificationClickCallback(new PlayBookReceiver.NotificationClickCallback() {
            @Override
            public void onNotificationClick(int status) {
                switch (status) {
                    case PlayBookReceiver.pre:
                        if (mBinder != null) {
                            // Previous and next follow the same path as the binder's back and
                            // forword.
                            getPosition(false);
                            mBinder.startPlay(currentPosition);
                        }
                        break;
                    case PlayBookReceiver.forword:
                        if (mBinder != null) {
                            getPosition(true);
                            mBinder.startPlay(currentPosition);
                        }
                        break;
                    case PlayBookReceiver.pause:
                        if (mBinder != null) {
                            // The toggle works from the player's real state: a playing player is
                            // paused and anything else is resumed. The position listener learns of
                            // the change before the player is touched.
                            isPlaying = !mediaPlayer.isPlaying();
                            if (isPlaying) {
                                if (selectPositionChangeCallback != null)
                                    selectPositionChangeCallback.onResume();
                                mBinder.resume();
                            } else {
                                if (selectPositionChangeCallback != null)
                                    selectPositionChangeCallback.onPause();
                                mBinder.pause();
                            }
                        }
                        break;
                    case PlayBookReceiver.activity:
                        // Opens the player screen at the current book and position. NEW_TASK is
                        // required to start an activity from a service context, and the shade is
                        // then collapsed so the screen can be seen.
                        Intent intent = new Intent(PlayBookService.this, PlayBookActivity.class);
                        intent.putExtra("book", bookDetailDataBean);
                        intent.putExtra("isNotification", true);
                        intent.putExtra("position", currentPosition);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        collapseStatusBar();
                        break;
                }
            }
        });
        registerReceiver(playBookReceiver, intentFilter);
        //广播接受屏幕锁屏解开与锁屏
        intentFilter = new IntentFilter();
        // Only screenOff acts: each time the screen goes off while the service is alive, the
        // lock-screen activity opens with the book, the position and whether the player is
        // playing.
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);//屏幕灭屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);//用户解锁广播
        screenOnOffReceiver = new ScreenOnOffReceiver();
        screenOnOffReceiver.setScreenCallback(new ScreenOnOffReceiver.SrceenCallback() {
            @Override
            public void screenOn() {

            }

            @Override
            public void ScreenPresent() {

            }

            @Override
            public void screenOff() {
                Intent intent = new Intent(PlayBookService.this, LockScreenActivity.class);
                intent.putExtra("book", bookDetailDataBean);
                intent.putExtra("position", currentPosition);
                intent.putExtra("isPlaying", mediaPlayer != null && mediaPlayer.isPlaying());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        registerReceiver(screenOnOffReceiver, intentFilter);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            // The progress timer starts before any media is loaded; it skips its ticks until the
            // player reports a position above 0.
            startProgressTimer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // An ad that finishes moves on to the episode at the same index and does not
                    // count toward episode timing.
                    if (isAdShowing) {
                        mediaPlayer.reset();
                        isAdShowing = false;
                        try {
                            mediaPlayer.setDataSource(Util.convertVideoPath(bookDetailDataBean.getBook_detail().get(currentPosition).getBd_vedio_url()));
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Only a finished episode counts toward episode timing; a finished ad
                        // returns in the branch above first. Each episode takes its own length off
                        // the total. When the count reaches 0 the total is cleared and onAnthEnd
                        // fires, when a player screen is there to take it.
                        if (isTiming && timingAnth != 0) {
                            BookDetailDataBean.BookDetailBean bean = bookDetailDataBean.getBook_detail().get(currentPosition);
                            totalTiming = totalTiming - episodeTime(bean);
                            timingAnth = timingAnth - 1;
                            if (timingAnth == 0) {
                                totalTiming = 0;
                                if (playEndCallback != null) playEndCallback.onAnthEnd();
                            }
                        }
                        // After an episode, the index moves as with next, then an ad or the
                        // episode is loaded just as in startPlay.
                        getPosition(true);
                        try {
                            mediaPlayer.reset();
                            if (needShowAd()) {
                                isAdShowing = true;
                                mediaPlayer.setDataSource(Util.convertVideoPath(adBean.getVa_url()));
                            } else {
                                isAdShowing = false;
                                mediaPlayer.setDataSource(Util.convertVideoPath(bookDetailDataBean.getBook_detail().get(currentPosition).getBd_vedio_url()));
                            }
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.e("onError: " + what + "::" + extra);
                    // Returning true marks the error as handled, so MediaPlayer does not then call
                    // the completion listener; a failed item therefore does not move on by itself.
                    return true;
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {

                }
            });
            mediaPlayer.stop();
            if (needShowAd()) {
                isAdShowing = true;
                mediaPlayer.setDataSource(Util.convertVideoPath(adBean.getVa_url()));
            } else {
                isAdShowing = false;
                mediaPlayer.setDataSource(Util.convertVideoPath(bookDetailDataBean.getBook_detail().get(currentPosition).getBd_vedio_url()));
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // While episode timing is on and the count has reached 0, the next episode is
                    // still prepared but never started, so playback stops after the chosen number
                    // of episodes. That ends the timing, so later episodes start again.
                    if (isTiming) {
                        if (timingAnth != 0) {
                            mp.start();
                            if (remoteViews != null) {
                                remoteViews.setImageViewResource(R.id.play_pause, R.mipmap.ic_playing);
                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                if (manager != null)
                                    manager.notify(22, notification);
                            }
                        } else {
                            isTiming = false;
                        }
                    } else {
                        mp.start();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.play_pause, R.mipmap.ic_playing);
                            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            if (manager != null)
                                manager.notify(22, notification);
                        }
                    }
                }
            });
        } catch (IOException e) {
            // If setting the first source fails, the player is left without a source and nothing
            // plays.
            ToastUtil.showText(getString(R.string.file_not_exist));
            e.printStackTrace();
        }
    }


    /**
     * 是vip就不显示广告
     *
     * @return
     */
    private boolean needShowAd() {
        boolean isShowAd = false;
        if (adBean != null) {
            LoginBean loginBean = PreferenceManager.getInstance().getLogin();
            if (loginBean == null || loginBean.getU_vip_status() != 1) isShowAd = true;
        }
        return isShowAd;
    }

    /**
     * Runs on the Timer's own thread, first after 1000 ms and then every 1000 ms.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progressChangeCallback != null && mediaPlayer != null && mediaPlayer.getCurrentPosition() > 0) {
                    if (!isAdShowing && totalTiming != 0) {
                        // totalTiming drops by each finished episode, so subtracting the position
                        // within the current episode counts down across episodes. With 600 s and
                        // 300 s episodes the total starts at 900000 ms; after the first ends it is
                        // 300000 ms, so 100 s into the second the tick sends 200000 ms.
                        int remainingTime = totalTiming - mediaPlayer.getCurrentPosition();
                        playEndCallback.onTick(remainingTime);
                    }
                    progressChangeCallback.onProgressChange(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
            }
        }, 1000, 1000);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistering assumes initService has registered both receivers.
        unregisterReceiver(playBookReceiver);
        unregisterReceiver(screenOnOffReceiver);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the ongoing notification, which cannot be swiped away.
        if (manager != null)
            manager.cancel(22);
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.stop();
        mediaPlayer.reset();
        // The progress timer reads the player, so it ends before the player is released.
        progressTimer.cancel();
        mediaPlayer.release();
        super.onDestroy();
    }


    public void collapseStatusBar() {
        Object statusBarManager = this.getSystemService("statusbar");
        if (statusBarManager == null) {
            return;
        }
        try {
            // StatusBarManager is reached by reflection, and the method name depends on the API
            // level: "collapse" up to API 16 and "collapsePanels" after that. Any failure is
            // printed, and the shade stays open.
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManagerClass.getMethod("collapse");
            } else {
                collapse = statusBarManagerClass.getMethod("collapsePanels");
            }
            collapse.setAccessible(true);
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as one listener; a later call replaces the earlier one.
     */
    public void setSelectPositionChangeCallback(SelectPositionChangeCallback selectPositionChangeCallback) {
        this.selectPositionChangeCallback = selectPositionChangeCallback;
    }

    public void setProgressChangeCallback(ProgressChangeCallback progressChangeCallback) {
        this.progressChangeCallback = progressChangeCallback;
    }

    /**
     * Receives index moves (from getPosition and startPlay) and play/pause changes made from the
     * notification.
     */
    public interface SelectPositionChangeCallback {

        void onPositionChange(int previousPosition, int nextPosition);

        void onPause();

        void onResume();
    }

    /**
     * Called once a second from the Timer thread with the player's position and duration in
     * milliseconds.
     */
    public interface ProgressChangeCallback {

        void onProgressChange(long currentPosition, long duration);
    }
}

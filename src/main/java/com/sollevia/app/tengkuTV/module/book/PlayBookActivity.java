/*
 * Drives the audiobook playback screen: it reads a book and a chapter index from the launching
 * intent, shows the chapter list, title, author and a rotating cover, then starts and binds
 * PlayBookService, which does the actual playing. Once bound, the service pushes progress, timer
 * ticks, timer ends, chapter changes and pause or resume back through three callbacks that update
 * the seek bar, timer label, list highlight and play button. User controls (play mode, previous,
 * next, pause, seek, sleep timer, custom time picker, share) go the other way, through the binder.
 * initView has to build the chapter adapter and timer pop before initData runs initPlay, since
 * both are used there and in the connection. On finish the current chapter is saved to history and
 * may be returned to the caller.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.app.tengkuTV.Constant;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.bean.AdBean;
import com.sollevia.app.tengkuTV.bean.BookDetailDataBean;
import com.sollevia.app.tengkuTV.bean.TimingBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.db.BookHistoryManager;
import com.sollevia.app.tengkuTV.receiver.PlayBookReceiver;
import com.sollevia.app.tengkuTV.service.PlayBookService;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.PlayTimeCount;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.view.CustomSeekBar;
import com.sollevia.app.tengkuTV.view.SharePop;
import com.sollevia.app.tengkuTV.view.TimingPop;

import java.util.ArrayList;
import java.util.List;

public class PlayBookActivity extends BaseActivity {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.small_iv_background)
    ImageView smallIvBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.playType)
    ImageView playType;
    @BindView(R.id.play_back)
    ImageView playBack;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.play_forward)
    ImageView playForward;
    @BindView(R.id.timing)
    TextView tvTiming;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.anthologyList)
    RecyclerView anthologyList;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.customSeekBar)
    CustomSeekBar customSeekBar;
    @BindView(R.id.book_author)
    TextView bookAuthor;
    /**
     * Spins the cover while playing. initPlay creates it, so it stays null until a book has been
     * loaded.
     */
    private Animation rotateAnimation;
    /**
     * Local copy of the service's playing state. It starts true, is overwritten when the service
     * connects, and decides whether onResume restarts the spin.
     */
    private boolean isPlaying = true;
    private TimingPop timingPop;
    private ArrayList<TimingBean> timingBeans;
    /**
     * Hour and minute picker for the custom sleep timer, built in initTimePicker.
     */
    private OptionsPickerView<String> pickerView;
    /**
     * Last timer option chosen in the pop or the picker. The play-mode handler reads it to see
     * whether a two- or three-chapter timer has to be cancelled.
     */
    private TimingBean timingBean;
    private BaseQuickAdapter<BookDetailDataBean.BookDetailBean, BaseViewHolder> anthologyAdapter;
    /**
     * Index into getBook_detail() of the chapter on screen. It is set from the intent and then by
     * the service's position callback, and the list adapter compares against it to pick the
     * highlight colour.
     */
    private int currentPosition;
    private BookDetailDataBean bookDetailDataBean;
    /**
     * Null until onServiceConnected and again after a disconnect. Every control checks it, so
     * actions taken while unbound only change the UI.
     */
    private PlayBookService.PlayBookBinder binder;
    private ServiceConnection serviceConnection;
    /**
     * One-shot flag from the intent: on the next connect, this screen's play_type is pushed to the
     * service once, and then the flag clears.
     */
    private boolean isPlayAll;
    private SharePop sharePop;
    /**
     * Play mode index, used both as a PlayBookReceiver mode value and as an index into
     * Constant.BOOK_PLAY_TYPE for the icon.
     */
    private int play_type;
    /**
     * True while the user drags the seek bar, so that service progress updates don't pull the
     * thumb back.
     */
    private boolean isSeekBarTouched;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The book field is replaced before the notification check, so a notification intent
        // carrying a book still swaps the stored book, even though nothing else is reloaded.
        bookDetailDataBean = (BookDetailDataBean) intent.getSerializableExtra("book");
        if (bookDetailDataBean == null) {
            return;
        }
        // An intent from the notification returns here and keeps the current position, labels and
        // binding as they are.
        if (intent.getBooleanExtra("isNotification", false)) {
            return;
        }
        currentPosition = intent.getIntExtra("position", 0);
        // The position extra must be a valid index into the chapter list, or get throws.
        BookDetailDataBean.BookDetailBean bookDetailBean = bookDetailDataBean.getBook_detail().get(currentPosition);
        tvTitle.setText(Util.showText(bookDetailBean.getBd_name(), bookDetailBean.getBd_name_z()));
        bookAuthor.setText(bookDetailDataBean.getB_author());
        // Rebinds with the new book and position, and the service then decides whether to start a
        // new chapter.
        initPlay();
    }

    @Override
    protected void initData() {
        // Without a book extra the screen stays empty: no service is started and no seek bar
        // listeners are attached.
        bookDetailDataBean = (BookDetailDataBean) getIntent().getSerializableExtra("book");
        if (bookDetailDataBean == null) {
            return;
        }
        currentPosition = getIntent().getIntExtra("position", 0);
        isPlayAll = getIntent().getBooleanExtra("playAll", false);
        BookDetailDataBean.BookDetailBean bookDetailBean = bookDetailDataBean.getBook_detail().get(currentPosition);
        tvTitle.setText(Util.showText(bookDetailBean.getBd_name(), bookDetailBean.getBd_name_z()));
        bookAuthor.setText(bookDetailDataBean.getB_author());
        initPlay();
        // Returning true consumes the touch, so the seek bar ignores drags while the service
        // reports an ad as showing. With no binder, touches pass through.
        customSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (binder != null) {
                    return binder.isAdShowing();
                }
                return false;
            }
        });
        customSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is treated as a percentage of the duration. For example, duration
                // 200000 at progress 25 shows 200000 * 25 / 100 = 50000 as the current value while
                // dragging; the seek itself waits for the drag to end.
                if (fromUser) {
                    customSeekBar.setCurrent(customSeekBar.getDuration() * progress / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared first, so service updates resume right after the seek.
                // Without a binder the drag changes nothing, not even the label.
                isSeekBarTouched = false;
                if (binder != null) {
                    customSeekBar.setCurrent(customSeekBar.getDuration() * seekBar.getProgress() / 100);
                    binder.seekTo(customSeekBar.getDuration() * seekBar.getProgress() / 100);
                }
            }
        });
    }


    private void initPlay() {
        // Uses anthologyAdapter, so initAnthologyList must already have run.
        anthologyAdapter.setNewData(bookDetailDataBean.getBook_detail());
        GlideUtils.getRequest(PlayBookActivity.this, Util.convertImgPath(bookDetailDataBean.getB_img())).circleCrop().into(cover);
        rotateAnimation = AnimationUtils.loadAnimation(PlayBookActivity.this, R.anim.rotate_anim);
        // A linear interpolator keeps the spin at a constant speed, with no easing at each turn.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //使其在动画结束的位置结束
        rotateAnimation.setFillAfter(true);
        // Starting the service as well as binding keeps it running after unbinding in onDestroy,
        // so playback state can outlive this screen.
        Intent startService = new Intent(PlayBookActivity.this, PlayBookService.class);
        PlayBookActivity.this.startService(startService);
        bindService();
    }


    /**
     * Each call lets the stored connection go and binds a new one. The book and position also
     * travel in the bind intent.
     */
    private void bindService() {
        // Releases the earlier connection before a new one is made, so that repeated calls from
        // onNewIntent don't leave extra bindings in place.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                LogUtil.e("服务与活动成功绑定");
                // The cast assumes the service returns its own PlayBookBinder from onBind.
                binder = (PlayBookService.PlayBookBinder) iBinder;
                // The service's state wins over the local flag. The icon and spin are then set to
                // match it.
                isPlaying = binder.isPlaying();
                if (isPlaying) {
                    if (rotateAnimation != null) {
                        cover.startAnimation(rotateAnimation);
                    }
                }
                if (!isPlaying) {
                    if (rotateAnimation != null) {
                        rotateAnimation.cancel();
                    }
                }
                if (isPlaying) {
                    ivPause.setImageResource(R.mipmap.ic_playing);
                } else {
                    ivPause.setImageResource(R.mipmap.play_paused);
                }
                // Must run before getPlayType so the mode the screen asked for is what gets read
                // back and shown.
                if (isPlayAll) {
                    binder.onPlayTypeChange(play_type);
                    isPlayAll = false;
                }
                // From here on the service's mode is what the screen keeps, so the play-mode cycle
                // starts from the real value.
                play_type = binder.getPlayType();
                playType.setImageResource(Constant.BOOK_PLAY_TYPE[play_type]);
                // A true result is handled as a fresh chapter start: the timer display is cleared
                // and the playing state is shown. Otherwise the timer display is restored from the
                // service. Type 7 is the custom entry, which shows its title text. Other types
                // select their row by type, which works because the timingBeans index equals the
                // type. The ad is handed over first, so the chapter started here plays after it.
                binder.setAd((AdBean) PlayBookActivity.this.getIntent().getSerializableExtra("ad"));
                if (binder.setCurrentPosition(bookDetailDataBean, currentPosition)) {
                    timingPop.setCancel();
                    cover.startAnimation(rotateAnimation);
                    ivPause.setImageResource(R.mipmap.ic_playing);
                } else {
                    TimingBean timming = binder.getTimming();
                    if(timming == null){
                        timingPop.setCancel();
                    }else {
                        if(timming.getType() == TimingBean.Play_custom){
                            timingPop.setCustomTime(timming.getTitle());
                        }else{
                            timingPop.setTimePosition(timming.getType());
                        }
                    }
                }

                // The callbacks are set again on every connect, replacing any set by an earlier
                // connection or screen.
                PlayBookService service = binder.getService();
                service.setProgressChangeCallback(new PlayBookService.ProgressChangeCallback() {
                    @Override
                    public void onProgressChange(long current, long max) {
                        // The update is posted to the UI thread because it touches views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While dragging, updates are dropped, and the thumb follows the
                                // finger until onStopTrackingTouch seeks.
                                if (!isSeekBarTouched) {
                                    // Any exception from setCurrent is swallowed, so a bad value
                                    // skips that single update.
                                    try {
                                        customSeekBar.setCurrent(current, max);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                });
                service.setPlayEndCallback(new PlayTimeCount.PlayEndCallback() {

                    @Override
                    public void onPlayEnd() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isPlaying = false;
                                rotateAnimation.cancel();
                                tvTiming.setText(getString(R.string.timeing));
                                ivPause.setImageResource(R.mipmap.play_paused);
                                if (binder != null) {
                                    binder.pause();
                                }
                                timingPop.setCancel();
                            }
                        });

                    }


                    @Override
                    public void onAnthEnd() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isPlaying = false;
                                rotateAnimation.cancel();
                                tvTiming.setText(getString(R.string.timeing));
                                ivPause.setImageResource(R.mipmap.play_paused);
                                timingPop.setCancel();
                                if (binder != null) {
                                    binder.pause();
                                }
                            }
                        });
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Milliseconds are cut down to whole seconds for the label. For
                                // example, 90500 becomes 90.
                                tvTiming.setText(Util.convertBookTime((int) (millisUntilFinished / 1000)));
                            }
                        });

                    }

                });

                service.setSelectPositionChangeCallback(new PlayBookService.SelectPositionChangeCallback() {

                    @Override
                    public void onPositionChange(int lastPosition, int currentPosition) {
                        // The outer field is updated first, so the adapter's highlight check sees
                        // the new chapter when the rows rebind.
                        PlayBookActivity.this.currentPosition = currentPosition;
                        BookDetailDataBean.BookDetailBean item = anthologyAdapter.getItem(PlayBookActivity.this.currentPosition);
                        if (item != null) {
                            try {
                                // bd_times is seconds as text, scaled to milliseconds for the
                                // bar's max. For example, "300" gives max 300000. When parsing
                                // fails, neither the bar nor the title changes.
                                customSeekBar.setCurrent(0, Integer.valueOf(item.getBd_times()) * 1000);
                                tvTitle.setText(Util.showText(item.getBd_name(), item.getBd_name_z()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Both the old and the new row are rebound, so the highlight moves without
                        // refreshing the whole list.
                        anthologyAdapter.notifyItemChanged(lastPosition, "");
                        anthologyAdapter.notifyItemChanged(PlayBookActivity.this.currentPosition, "");
                    }

                    @Override
                    public void onPause() {
                        if (rotateAnimation != null) {
                            rotateAnimation.cancel();
                        }
                        ivPause.setImageResource(R.mipmap.play_paused);
                    }

                    @Override
                    public void onResume() {
                        if (rotateAnimation != null) {
                            cover.startAnimation(rotateAnimation);
                        }
                        ivPause.setImageResource(R.mipmap.ic_playing);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // The callbacks stay registered on the service. Only the binder reference is
                // dropped, so controls stop reaching the service.
                binder = null;
                LogUtil.e("服务与活动成功断开");
            }
        };
        Intent bindIntent = new Intent(PlayBookActivity.this, PlayBookService.class);
        // The book and position are added to the bind intent as well, so the service receives them
        // at bind time.
        bindIntent.putExtra("book", bookDetailDataBean);
        bindIntent.putExtra("position", currentPosition);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The binder field still holds its object after unbinding, so the pause and the callback
        // clearing below still reach the service.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (binder != null) {
            // Leaving the screen pauses playback.
            binder.pause();
            // The service outlives this screen: callbacks into its unbound views are cleared.
            PlayBookService service = binder.getService();
            service.setSelectPositionChangeCallback(null);
            service.setProgressChangeCallback(null);
            service.setPlayEndCallback(null);
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        // The history entry records the chapter last shown, which includes any changes the service
        // reported.
        if (bookDetailDataBean != null) {
            BookHistoryManager.save(bookDetailDataBean, currentPosition);
        }
        // A result with the current position is set only when the preference reports a book detail
        // screen. Otherwise no result is set before finishing.
        if (!isOnly()) {
            Intent intent = new Intent();
            intent.putExtra("position", currentPosition);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    private boolean isOnly() {
        // Returns true when the preference has no book detail.
        if (!PreferenceManager.getInstance().haveBookDetail()) {
            return true;
        }
        return false;
    }

    @Override
    protected void initView() {
        // Builds the adapter and the timer pop before initData, which needs both.
        setStatusBar();
        initAnthologyList();
        initTimingPop();
        sharePop = new SharePop(PlayBookActivity.this);
        sharePop.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                share.setImageResource(R.mipmap.ic_share);
            }
        });
    }

    private void initTimingPop() {
        // The order of the list matters twice: connect-time restore selects a row by type, and the
        // custom entry must stay last because the picker fetches it with size() - 1.
        timingBeans = new ArrayList<>();
        timingBeans.add(new TimingBean(getString(R.string.close), TimingBean.No_timing));
        timingBeans.add(new TimingBean(getString(R.string.play_current), TimingBean.PlayCurrent));
        timingBeans.add(new TimingBean(getString(R.string.play_two), TimingBean.PlayTwo));
        timingBeans.add(new TimingBean(getString(R.string.play_three), TimingBean.PlayThree));
        timingBeans.add(new TimingBean(getString(R.string.thirty), TimingBean.Play30Min));
        timingBeans.add(new TimingBean(getString(R.string.sixty), TimingBean.Play60Min));
        timingBeans.add(new TimingBean(getString(R.string.ninety), TimingBean.Play90Min));
        timingBeans.add(new TimingBean(getString(R.string.custom), TimingBean.Play_custom));
        timingPop = new TimingPop(PlayBookActivity.this);
        timingPop.setOnItemClickListener(new TimingPop.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                timingPop.dismiss();
                // Position indexes timingBeans directly. The close entry clears the label and the
                // service timer, and any other entry is handed to the service, which shows its
                // countdown through onTick.
                timingBean = timingBeans.get(position);
                if (timingBean.getType() == TimingBean.No_timing) {
                    tvTiming.setText(getString(R.string.timeing));
                    if (binder != null) {
                        binder.cancelTimming();
                    }
                } else {
                    if (binder != null) {
                        binder.setTimming(timingBean);
                    }
                }
            }
        });

        initTimePicker();
        // The custom row closes the pop and opens the hour and minute picker instead of choosing
        // an entry.
        timingPop.setCustomClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timingPop.dismiss();
                pickerView.show();
            }
        });

    }

    private void initTimePicker() {
        // The two lists fill the picker's columns. The selected indexes, not the label text, give
        // the duration.
        List<String> hours = Util.createHourPicks();
        List<String> minutes = Util.createMinutePicks();
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Zero hours and zero minutes counts as no timer and clears the pop's selection,
                // but sends nothing to the service.
                if (options1 == 0 && options2 == 0) {
                    timingPop.setCancel();
                } else {
                    timingPop.setCustomTime(hours.get(options1) + minutes.get(options2));
                    // The same custom TimingBean is changed in place each time, so its title and
                    // time always hold the latest pick.
                    timingBean = timingBeans.get(timingBeans.size() - 1);
                    timingBean.setTitle(hours.get(options1) + minutes.get(options2));
                    // Time in seconds, with one step per hour in the first column and one
                    // five-minute step per index in the second. For example, options 1 and 3 give
                    // 3600 + 3 * 5 * 60 = 4500 seconds.
                    timingBean.setTime(options1 * 60 * 60 + options2 * 5 * 60);
                    if (binder != null) {
                        binder.setTimming(timingBean);
                    }
                }
            }
        })
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#252525"))
                .setCancelText(getString(R.string.cancel))
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling the picker clears the custom title shown in the pop.
                        timingPop.setCustomTime(null);
                    }
                })
                .setSubmitText(getString(R.string.sure))
                .setOutSideCancelable(true)
                .isRestoreItem(true)
                .isDialog(false)
                .build();
        // Two columns only; no third list is passed.
        pickerView.setNPicker(hours, minutes, null);
    }

    private void initAnthologyList() {
        anthologyAdapter = new BaseQuickAdapter<BookDetailDataBean.BookDetailBean, BaseViewHolder>(R.layout.item_book_anthology) {
            @Override
            protected void convert(BaseViewHolder helper, BookDetailDataBean.BookDetailBean item) {
                // The highlight is decided by where the item sits in the data compared with
                // currentPosition. indexOf uses equals, so with equal items only the first one
                // found can match.
                if (anthologyAdapter.getData().indexOf(item) == currentPosition) {
                    helper.setTextColor(R.id.index, getResources().getColor(R.color.select_book_color))
                            .setTextColor(R.id.title, getResources().getColor(R.color.select_book_color));
                } else {
                    helper.setTextColor(R.id.index, getResources().getColor(R.color.white))
                            .setTextColor(R.id.title, getResources().getColor(R.color.white));
                }
                // bd_times holds seconds as text. Text that is not a number shows as 00:00.
                int seconds = 0;
                try {
                    seconds = Integer.valueOf(item.getBd_times());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.title, Util.showText(item.getBd_name(), item.getBd_name_z()))
                        .setText(R.id.index, item.getBd_number() + ".")
                        .setText(R.id.duration, Util.convertBookTime(seconds))
                        .setText(R.id.time, item.getBd_add_time());
            }
        };
        anthologyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and such a click is
                // ignored.
                BookDetailDataBean.BookDetailBean bookDetailBean = anthologyAdapter.getItem(position);
                if (bookDetailBean == null) {
                    return;
                }
                // Tapping the chapter already playing does nothing. Without a binder, taps on
                // other chapters are ignored too.
                if (currentPosition != position) {
                    //选中新的剧集
                    if (binder != null) {
                        ivPause.setImageResource(R.mipmap.ic_playing);
                        // The title goes to the service before startPlay, so the new chapter
                        // starts with its name already set.
                        binder.setTitle(Util.showText(bookDetailBean.getBd_name(), bookDetailBean.getBd_name_z()));
                        binder.startPlay(position);
                    }
                }
            }
        });
        anthologyList.setAdapter(anthologyAdapter);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_play_book;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


    @OnClick({R.id.timing, R.id.share, R.id.playType, R.id.play_back, R.id.iv_pause, R.id.play_forward, R.id.layout_bottom, R.id.cover,
            R.id.tv_title, R.id.book_author})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playType:
                // cycle the play mode 0 -> 1 -> 2 -> 0
                if (play_type == PlayBookReceiver.PLAY_ORDER) {
                    play_type = PlayBookReceiver.PLAY_SINGLE;
                    timingPop.setShowTwoThree(true);
                } else if (play_type == PlayBookReceiver.PLAY_SINGLE) {
                    play_type = PlayBookReceiver.PLAY_RANDOM;
                    timingPop.setShowTwoThree(false);
                    // The two- and three-chapter timer options are hidden only in mode 2. Entering
                    // it cancels a selected type 2 or 3 timer.
                    if (timingBean != null && (timingBean.getType() == TimingBean.PlayTwo || timingBean.getType() == TimingBean.PlayThree)) {
                        timingPop.setCancel();
                        tvTiming.setText(getString(R.string.timeing));
                        if (binder != null) {
                            binder.cancelTimming();
                        }
                    }
                } else {
                    timingPop.setShowTwoThree(true);
                    play_type = PlayBookReceiver.PLAY_ORDER;
                }
                // The icon is taken from the new mode index, and the service is told about the
                // change only when bound.
                playType.setImageResource(Constant.BOOK_PLAY_TYPE[play_type]);
                if (binder != null) {
                    binder.onPlayTypeChange(play_type);
                }
                break;
            case R.id.play_back:
                // Previous and next set the playing state and spin before asking the service,
                // whatever state it was in.
                isPlaying = true;
                cover.startAnimation(rotateAnimation);
                ivPause.setImageResource(R.mipmap.ic_playing);
                if (binder != null) {
                    binder.back();
                }
                break;
            case R.id.iv_pause:
                if (binder != null) {
                    // The service's state is read first so that the toggle flips the real state
                    // and not a stale local copy.
                    isPlaying = binder.isPlaying();
                }
                isPlaying = !isPlaying;
                if (isPlaying) {
                    if (binder != null) {
                        binder.resume();
                    }
                    cover.startAnimation(rotateAnimation);
                    ivPause.setImageResource(R.mipmap.ic_playing);
                } else {
                    if (binder != null) {
                        binder.pause();
                    }
                    rotateAnimation.cancel();
                    ivPause.setImageResource(R.mipmap.play_paused);
                }
                break;
            case R.id.play_forward:
                isPlaying = true;
                cover.startAnimation(rotateAnimation);
                ivPause.setImageResource(R.mipmap.ic_playing);
                if (binder != null) {
                    binder.forword();
                }
                break;
            case R.id.timing:
                // Opens the timer pop anchored to the window's decor view.
                timingPop.show(getWindow().getDecorView());
                break;
            case R.id.share:
                if (bookDetailDataBean != null) {
                    // The icon turns red while the share pop is open. The dismiss listener set in
                    // initView restores it.
                    share.setImageResource(R.mipmap.ic_red_share);
                    sharePop.show(getWindow().getDecorView(), "http://share.example/shareListenBook.html?b_id=" + bookDetailDataBean.getB_id(),
                            Util.convertImgPath(bookDetailDataBean.getB_img()), bookDetailDataBean.getB_title(),
                            bookDetailDataBean.getB_des());
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The spin restarts on return only if the last known state was playing. onPause stops it
        // every time, whatever the state.
        if (isPlaying) {
            if (rotateAnimation != null) {
                cover.startAnimation(rotateAnimation);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }
}

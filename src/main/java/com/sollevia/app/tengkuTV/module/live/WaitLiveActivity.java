/*
 * Shows a live room that has not started yet, with a countdown to its start, a reservation button
 * and a list of replays. initData loads the cover from the intent extra "img", then posts two
 * independent requests: one for the room detail and one for the replay list, which fills the
 * adapter built in initView. When the detail arrives, it fills the title, introduction and
 * reservation count, and a parsable begin time starts a Timer that posts day, hour, minute and
 * second values to the UI thread once a second. The reserve button sends the reserve or cancel
 * request according to the detail's reservation flag, and each success updates that bean and the
 * count in place. The room id is the intent extra "id", which defaults to 0.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.LiveReplayBean;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.bean.WaitLiveDetailBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;
import com.sollevia.app.tengkuTV.utils.VerticalSpaceItemDecoration;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WaitLiveActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;
    /**
     * Holds the seconds digit of the countdown, bound to the view with id million.
     */
    @BindView(R.id.million)
    TextView second;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.liveList)
    RecyclerView liveList;
    @BindView(R.id.yuyue)
    TextView yuyue;
    @BindView(R.id.yuyueNum)
    TextView yuyueNum;
    /**
     * Milliseconds left until the begin time. The timer thread decrements it, and the UI thread
     * reads it in the posted update; volatile, so the read sees the last write whole.
     */
    private volatile long balanceTime;
    /**
     * Set by startCountdown and nulled by the UI update once the countdown reaches zero;
     * onBackPressed, finish and onDestroy cancel it.
     */
    private Timer timer;
    private BaseQuickAdapter<LiveReplayBean, BaseViewHolder> liveHistoryAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a detail response with status 0 arrives, and reserve clicks are ignored
     * until then. subscribe and unsubscribe change its reservation flag and count in place, so the
     * next click sends the opposite request.
     */
    private WaitLiveDetailBean waitLiveDetailBean;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_wait_live;
    }

    @OnClick({R.id.back, R.id.yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.yuyue://预约
                // When the login check fails, or the detail has not arrived, this returns before
                // the dialog shows, so no request is sent.
                if (!isClickLogin() || waitLiveDetailBean == null) {
                    return;
                }
                // Both callbacks of the chosen request dismiss this dialog, on success and on
                // error.
                loadingDialog.show();
                // A flag of 0 means not reserved, so a reserve request is sent; any other value,
                // such as 1, sends the cancel request.
                if (waitLiveDetailBean.getIs_reservation() == 0) {
                    subscribe();
                } else {
                    unsubscribe();
                }
                break;
        }
    }

    private void subscribe() {
        OkGo.<BaseResponse>post("https://api.streamhub.example/Live/liveReserve")
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("room_id", getIntent().getIntExtra("id", 0))
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        // Status 0 is success: the flag becomes 1 and the count rises by one, for
                        // example from 12 to 13, before the label is redrawn. Any other status
                        // only shows the server message and leaves the state unchanged.
                        if (response.body().getStatus() == 0) {
                            yuyue.setText(R.string.yuyue_success);
                            waitLiveDetailBean.setIs_reservation(1);
                            waitLiveDetailBean.setL_people_num(waitLiveDetailBean.getL_people_num() + 1);
                            yuyueNum.setText(String.format(Locale.CHINA,getString(R.string.yuyued), waitLiveDetailBean.getL_people_num()));
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // A network or parse failure shows the text that handleError builds from
                        // the request's exception; the local state is not changed.
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    private void unsubscribe() {
        OkGo.<BaseResponse>post("https://api.streamhub.example/Live/unLiveReserve")
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("room_id", getIntent().getIntExtra("id", 0))
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        // This mirrors the reserve case: on status 0 the flag becomes 0 and the
                        // count drops by one, for example from 13 to 12.
                        if (response.body().getStatus() == 0) {
                            yuyue.setText(R.string.yuyue_now);
                            waitLiveDetailBean.setIs_reservation(0);
                            waitLiveDetailBean.setL_people_num(waitLiveDetailBean.getL_people_num() - 1);
                            yuyueNum.setText(String.format(Locale.CHINA,getString(R.string.yuyued), waitLiveDetailBean.getL_people_num()));
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {
        // The cover is only loaded when the extra is present, and a failed load falls back to
        // img_default.
        String img = getIntent().getStringExtra("img");
        if (img != null) {
            GlideUtils.getRequest(this, Util.convertImgPath(img)).error(R.mipmap.img_default).into(image);
        }
        // Both requests run at once, so their callbacks may arrive in either order.
        getLiveDetail();
        getHotLive();
    }

    private void getHotLive() {
        // Sent with no parameters; on status 0 the result list replaces all rows in the adapter.
        OkGo.<BaseListResponse<LiveReplayBean>>post("https://api.streamhub.example/Live/wonderfulReplyLive")
                .execute(new JsonCallback<BaseListResponse<LiveReplayBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<LiveReplayBean>> response) {
                        super.onSuccess(response);
                        if (response.body().getStatus() == 0) {
                            liveHistoryAdapter.setNewData(response.body().getResult());
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<LiveReplayBean>> response) {
                        super.onError(response);
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    private void getLiveDetail() {
        // type is always 2. u_id is added only when a login is stored, so an anonymous request
        // omits it.
        PostRequest<BaseResponse<WaitLiveDetailBean>> request = OkGo.<BaseResponse<WaitLiveDetailBean>>post("https://api.streamhub.example/Live/liveDetail")
                .params("room_id", getIntent().getIntExtra("id", 0))
                .params("type", 2);
        LoginBean loginBean = PreferenceManager.getInstance().getLogin();
        if (loginBean != null) {
            request.params("u_id", loginBean.getU_id());
        }
        request.execute(new JsonCallback<BaseResponse<WaitLiveDetailBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<WaitLiveDetailBean>> response) {
                super.onSuccess(response);
                if (response.body().getStatus() == 0) {
                    waitLiveDetailBean = response.body().getResult();
                    // Only the value 1 changes the button label; otherwise the label stays as set
                    // in the layout.
                    if (waitLiveDetailBean.getIs_reservation() == 1) {
                        yuyue.setText(R.string.yuyue_success);
                    }
                    title.setText(Util.showText(waitLiveDetailBean.getL_title(), waitLiveDetailBean.getL_title_z()));
                    introduce.setText(Util.showText(waitLiveDetailBean.getL_des(), waitLiveDetailBean.getL_des_z()));
                    yuyueNum.setText(String.format(Locale.CHINA,getString(R.string.yuyued), waitLiveDetailBean.getL_people_num()));
                    // A null or empty begin time leaves the start time and the countdown unset.
                    if (waitLiveDetailBean.getL_begin_time() != null && !TextUtils.isEmpty(waitLiveDetailBean.getL_begin_time())) {
                        // The begin time is parsed in the device's default time zone, then
                        // formatted again with the wait_format pattern for display.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
                        Date date = null;
                        try {
                            date = format.parse(waitLiveDetailBean.getL_begin_time());
                            if (date != null) {
                                format = new SimpleDateFormat(getString(R.string.wait_format),Locale.CHINA);
                                startTime.setText(format.format(date));
                                long endTime = date.getTime();
                                long currentTime = System.currentTimeMillis();
                                // For example, a begin time two hours ahead gives 7,200,000 ms. A
                                // begin time already past gives a negative value, and
                                // startCountdown then starts no timer.
                                long balance = endTime - currentTime;
                                startCountdown(balance);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showText(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<WaitLiveDetailBean>> response) {
                super.onError(response);
                ToastUtil.showText(handleError(response.getException()));
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Cancelling stops further ticks from posting updates to a closing screen. Timer.cancel
        // has no effect when called again, so cancelling in back, finish and destroy does no harm.
        if (timer != null) {
            timer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if (timer != null) {
            timer.cancel();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(long balance) {
        // A negative balance returns with no timer, so the digits keep their layout values; a
        // balance of zero still starts one.
        if (balance < 0) {
            return;
        }
        balanceTime = balance;
        timer = new Timer();
        // The delay is 0 and the period is 1000 ms, so the first tick runs at once and subtracts a
        // second before the first display. For example, 7,200,000 ms first shows 0 d 1 h 59 m 59
        // s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                balanceTime = balanceTime - 1000;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each unit is the total count of that unit minus the larger units already
                        // taken. For example, 90,061,000 ms gives 1 day, 25 − 24 = 1 hour, 1501 −
                        // 1440 − 60 = 1 minute and 90061 − 86400 − 3600 − 60 = 1 second.
                        long day = balanceTime / (1000 * 60 * 60 * 24);
                        long hour = balanceTime / (1000 * 60 * 60) - day * 24;
                        long min = balanceTime / (1000 * 60) - day * 24 * 60 - hour * 60;
                        long s = balanceTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
                        WaitLiveActivity.this.day.setText(String.valueOf(day));
                        WaitLiveActivity.this.hour.setText(String.valueOf(hour));
                        WaitLiveActivity.this.minute.setText(String.valueOf(min));
                        WaitLiveActivity.this.second.setText(String.valueOf(s));
                        // The digits are drawn before this check, so the last tick still updates
                        // the view before the timer stops and is cleared.
                        if (balanceTime <= 0 && timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void initView() {
        // onViewClicked shows this dialog, so it must exist before a reserve click.
        loadingDialog = new LoadingDialog(this);
        // The spacing values are given in dp and converted to pixels for the current screen
        // through AutoSize.
        VerticalSpaceItemDecoration spaceItemDecoration = new VerticalSpaceItemDecoration(AutoSizeUtils.dp2px(this, 10), AutoSizeUtils.dp2px(this, 12));
        liveList.addItemDecoration(spaceItemDecoration);
        // The corner radius of 4 dp, in pixels, is captured by the adapter for each row's cover.
        int radius = AutoSizeUtils.dp2px(this, 4);
        liveHistoryAdapter = new BaseQuickAdapter<LiveReplayBean, BaseViewHolder>(R.layout.item_live_history) {
            @Override
            protected void convert(BaseViewHolder helper, LiveReplayBean item) {
                // The add time is shown as the server sends it. CenterCrop runs before
                // RoundedCorners, so the corners are cut on the cropped bitmap.
                helper.setText(R.id.title, Util.showText(item.getL_title(), item.getL_title_z()))
                        .setText(R.id.time, item.getLr_add_time());
                GlideUtils.getRequest(WaitLiveActivity.this, Util.convertImgPath(item.getL_img()))
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into((ImageView) helper.getView(R.id.image));
            }
        };
        liveHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the list, and the null check skips
                // that click. Otherwise the replay opens with its lr_id passed as "id".
                LiveReplayBean bean = liveHistoryAdapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(WaitLiveActivity.this, HistoryLiveActivity.class);
                    intent.putExtra("id", bean.getLr_id());
                    startActivity(intent);
                }
            }
        });
        liveList.setAdapter(liveHistoryAdapter);
    }
}

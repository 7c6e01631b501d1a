package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.UnreadNumBean;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;

/**
 * Message centre: unread counts of replies, likes and platform notices, and the rows that open
 * each message list. The lists that read the login's token ask for a login first.
 */
public class NotificationActivity extends BaseActivity {

    @BindView(R.id.evaluate_reply_num)
    TextView evaluateReplyNum;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.platform_num)
    TextView platformNum;

    @Override
    public int setLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change when a list marks messages read, so they are fetched on every return.
        if (isLogin()) {
            getUnreadNum();
        } else {
            showNum(evaluateReplyNum, 0);
            showNum(praiseNum, 0);
            showNum(platformNum, 0);
        }
    }

    private void getUnreadNum() {
        OkGo.<BaseResponse<UnreadNumBean>>post("https://api.videoapp.example/User/unreadNum")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .execute(new JsonCallback<BaseResponse<UnreadNumBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UnreadNumBean>> response) {
                        super.onSuccess(response);
                        if (response.body().getStatus() == 0) {
                            UnreadNumBean num = response.body().getResult();
                            showNum(evaluateReplyNum, num.getComment_num());
                            showNum(praiseNum, num.getLike_num());
                            showNum(platformNum, num.getPlatform_num());
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UnreadNumBean>> response) {
                        super.onError(response);
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    /**
     * A count badge shows only when something is unread; more than 99 shows "99+".
     */
    private void showNum(TextView textView, int num) {
        textView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        textView.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @OnClick({R.id.evaluate_reply, R.id.zanView, R.id.platform_notification, R.id.activity_notification, R.id.gift_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluate_reply:
                if (isClickLogin()) {
                    startActivity(new Intent(this, EvaluateReplyActivity.class));
                }
                break;
            case R.id.zanView:
                if (isClickLogin()) {
                    startActivity(new Intent(this, PraiseListActivity.class));
                }
                break;
            case R.id.platform_notification:
                if (isClickLogin()) {
                    startActivity(new Intent(this, PlatformNotificationActivity.class));
                }
                break;
            case R.id.activity_notification:
                startActivity(new Intent(this, ActivityNotificationActivity.class));
                break;
            case R.id.gift_record:
                if (isClickLogin()) {
                    startActivity(new Intent(this, GiftRecordActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

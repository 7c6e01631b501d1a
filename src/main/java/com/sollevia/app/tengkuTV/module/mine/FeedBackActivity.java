/*
 * Collects a problem description and contact details and submits them as feedback for the
 * logged-in user. The submit handler checks login first, then checks that both trimmed fields are
 * non-empty, showing a toast and stopping at the first failure. Only after all checks pass does it
 * show the loading dialog and call sendFeedback. The dialog is dismissed on every response, and
 * the screen closes only when the server reports status 0.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

/**
 * 功能模块：意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.issue_des)
    EditText issueDes;
    @BindView(R.id.contact_info)
    EditText contactInfo;
    // 加载对话框
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        setStatusBar();
        // Created in initView so it exists before submit can be tapped.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 提交反馈
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Checked first because sendFeedback reads the token from the login object.
        if (PreferenceManager.getInstance().getLogin() == null) {
            ToastUtil.showText(getString(R.string.login_tip1));
            return;
        }
        // Trimming means input of only spaces counts as empty.
        String desStr = issueDes.getText().toString().trim();
        if (TextUtils.isEmpty(desStr)) {
            ToastUtil.showText(getString(R.string.input_issue_des));
            return;
        }
        String contact = contactInfo.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showText(getString(R.string.input_contact));
            return;
        }
        // Shown only after validation passes, so a failed check never leaves the dialog open.
        loadingDialog.show();
        sendFeedback(desStr,contact);
    }

    /**
     * 反馈
     * @param desStr 问题描述
     * @param contact 联系方式
     */
    private void sendFeedback(String desStr, String contact) {
        // The token is read again here from the same login object that the submit handler checked.
        OkGo.<BaseResponse>post("https://api.videoapp.example/User/userFeedback")
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("content", desStr)
                .params("contact",contact)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        // Any nonzero status keeps the screen open with the input intact, so the
                        // user can submit again.
                        if (response.body().getStatus() == 0) {
                            ToastUtil.showText(getString(R.string.feedback_success));
                            finish();
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // The inherited handleError turns the request exception into the message
                        // that is shown.
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {

    }
}

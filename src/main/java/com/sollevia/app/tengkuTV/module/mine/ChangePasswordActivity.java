/*
 * Sends the logged-in user's old and new password to the server once all three fields are filled
 * and the new entry matches its repeat. A loading dialog covers the request. A status 0 answer
 * closes the screen; any other answer, or a failed request, leaves the screen open and shows a
 * message. The request is tagged with the activity so that onDestroy can cancel it if it is still
 * running.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.text.TextUtils;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.JsonCallback;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.DrawEndEditText;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

/**
 * Changes the logged-in user's password: old, new and the new one again.
 */
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.old_password)
    DrawEndEditText oldPassword;
    @BindView(R.id.new_password)
    DrawEndEditText newPassword;
    @BindView(R.id.make_sure_password)
    DrawEndEditText makeSurePassword;
    private LoadingDialog loadingDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked() {
        String oldStr = oldPassword.getText().toString().trim();
        String newStr = newPassword.getText().toString().trim();
        String sureStr = makeSurePassword.getText().toString().trim();
        // Fields are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(oldStr) || TextUtils.isEmpty(newStr) || TextUtils.isEmpty(sureStr)) {
            ToastUtil.showText(getString(R.string.input_password));
            return;
        }
        // Only the new password and its repeat are compared here; the old one is just sent to the
        // server.
        if (!newStr.equals(sureStr)) {
            ToastUtil.showText(getString(R.string.password_not_same));
            return;
        }
        hindSoft();
        loadingDialog.show();
        // The token comes from the stored login, so this screen expects a logged-in user.
        OkGo.<BaseResponse>post("https://api.videoapp.example/User/changePassword")
                .tag(this)
                .params("token", PreferenceManager.getInstance().getLogin().getToken())
                .params("old_password", oldStr)
                .params("new_password", newStr)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        loadingDialog.dismiss();
                        // Status 0 is success. Any other status shows the server's msg and keeps
                        // the form open for another try.
                        if (response.body().getStatus() == 0) {
                            ToastUtil.showText(getString(R.string.change_password_success));
                            finish();
                        } else {
                            ToastUtil.showText(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        // The message shown comes from handleError, given the request's exception.
                        super.onError(response);
                        loadingDialog.dismiss();
                        ToastUtil.showText(handleError(response.getException()));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged with this activity if it is still running when the screen is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}

package com.sollevia.app.tengkuTV.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.utils.TimeCount;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.view.LoadingDialog;

/**
 * Base of the forms proved by a code sent to the phone (RegisterActivity, ResetPassWordActivity,
 * ThirdBindActivity): phone and code fields, the send-code button with its resend countdown, the
 * back button and the screen's submit button.
 */
public abstract class VerifyCodeActivity extends AccountActivity implements View.OnClickListener {
    private EditText phone;
    private EditText code;
    private TimeCount timeCount;

    /**
     * Finds the shared views and listens to back, send-code and the submit button submitId.
     */
    protected void initVerifyView(int submitId) {
        loadingDialog = new LoadingDialog(this);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        TextView getCode = findViewById(R.id.get_code);
        timeCount = new TimeCount(60000, 1000, getCode);
        getCode.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(submitId).setOnClickListener(this);
    }

    /**
     * Asks the server to send the code to the phone.
     */
    protected abstract void sendVerify(String phone);

    /**
     * Phone and code are filled: checks the screen's other fields and sends the form.
     */
    protected abstract void submit(String phone, String code);

    @Override
    public void onClick(View view) {
        String phoneStr = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                if (isEmpty(phoneStr, R.string.input_phone)) {
                    return;
                }
                timeCount.start();
                sendVerify(phoneStr);
                break;
            default:
                String codeStr = code.getText().toString().trim();
                if (isEmpty(phoneStr, R.string.input_phone) || isEmpty(codeStr, R.string.input_code)) {
                    return;
                }
                submit(phoneStr, codeStr);
                break;
        }
    }

    /**
     * No code was sent: the resend countdown stops at once.
     */
    public void showVerifyError(String message) {
        ToastUtil.showText(message);
        timeCount.cancel();
        timeCount.onFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }
}

/*
 * Settings screen whose rows all go through one click handler that switches on the view id. Most
 * rows open another screen. Change password and binding info first pass the inherited
 * isClickLogin() check. The logout row is shown only while isLogin() reports a login, and onResume
 * re-evaluates this each time the screen comes back.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.view.View;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.module.login.ThirdBindInfoActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

/**
 * Settings (Mine tab's personal_setting): check for an update, change the password, the WeChat/QQ
 * bindings, and log out (clears the stored login).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field because onResume sets its visibility again on every resume.
     */
    private View logout;

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        logout = findViewById(R.id.logout);
        logout.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.check_update).setOnClickListener(this);
        findViewById(R.id.change_password).setOnClickListener(this);
        findViewById(R.id.bind_info).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is done here rather than in initView, so the row follows a login made on another
        // screen while this one was paused.
        logout.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_update:
                startActivity(new Intent(this, UpdateActivity.class));
                break;
            case R.id.change_password:
                // Opens only when the inherited isClickLogin() returns true; the same check guards
                // the binding screen below.
                if (isClickLogin()) {
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                }
                break;
            case R.id.bind_info:
                if (isClickLogin()) {
                    startActivity(new Intent(this, ThirdBindInfoActivity.class));
                }
                break;
            case R.id.logout:
                // Storing a null login is the logout itself; the screen then closes, since it
                // keeps no other login state.
                PreferenceManager.getInstance().setLogin(null);
                finish();
                break;
        }
    }
}

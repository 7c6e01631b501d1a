/*
 * Shows the exit notification layout and sends the user to LoginActivity when they press back or
 * tap the sure button, finishing itself each time so it is removed from the back stack.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;

public class ExitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_notification);
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        // Back is redirected to the login screen instead of just closing this one.
        toLogin();
    }

    //跳转登录
    private void toLogin() {
        startActivity(new Intent(ExitActivity.this,LoginActivity.class));
        finish();
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        toLogin();
    }


}

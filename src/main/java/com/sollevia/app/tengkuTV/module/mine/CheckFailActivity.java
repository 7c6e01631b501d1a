/*
 * Shows a failed-check screen with an image and a title, and its single button opens
 * VideoSelectActivity. Its setup and data hooks do nothing, so all content comes from the layout.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.VideoSelectActivity;

public class CheckFailActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_check_fail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Opens VideoSelectActivity without finishing this screen, so Back returns here.
     */
    @OnClick(R.id.dubbing_agin)
    public void onViewClicked() {

        startActivity(new Intent(this,VideoSelectActivity.class));

    }
}

/*
 * Shows a two-page welcome pager. The pager's start action clears the first-run flag for the code
 * passed in, opens MainActivity, and closes this screen.
 */
package com.sollevia.app.tengkuTV.module;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.adapter.WelcomePagerAdapter;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.main.MainActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected void initView() {
        // The code selects which first-run flag gets cleared; it defaults to 1 when the intent
        // carries no extra.
        int code = getIntent().getIntExtra("code", 1);
        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(new int[]{R.drawable.wel1, R.drawable.wel2});
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setStartUseClick(new WelcomePagerAdapter.StartUseClick() {
            @Override
            public void onClick() {
                // The flag is written before leaving, so it is already saved when MainActivity
                // starts.
                clearFirstRun(code);
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                // finish removes the welcome screen, so back does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    private void clearFirstRun(int code) {
        // The key joins a prefix and the code, for example code 2 writes "isFirst2" as false.
        PreferenceManager.getInstance().putBoolean("isFirst" +code, false);
    }

}

/*
 * Shows the combined size of the app's internal and external cache directories in megabytes, and
 * clears both when the button is tapped. After clearing, it measures the directories again so the
 * label reflects what remains.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.utils.Util;

import java.math.BigDecimal;

public class CacheActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_cache;
    }

    @Override
    protected void initData() {

        getCache();

    }

    private void getCache() {
        // The displayed figure is the sum of both directories' sizes.
        setCache(Util.computeFolderSize(getExternalCacheDir()) + Util.computeFolderSize(getCacheDir()));
    }

    private void setCache(long bytes) {
        BigDecimal bd = new BigDecimal(bytes);
        // Divides by 1,048,576 and rounds half-up to two decimals: 3,670,016 bytes gives 3.5,
        // shown as "3.5MB".
        float mb = bd.divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP).floatValue();
        tvCache.setText(String.format("%sMB", mb));
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.clear_cache)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache:
                Util.deleteDir(getCacheDir(), false);
                // The external cache directory can be null, so it is deleted only when present.
                if(getExternalCacheDir()!=null)
                    Util.deleteDir(getExternalCacheDir(), false);
                // Measures again so the label shows the size left after deletion.
                getCache();
                break;
        }
    }
}

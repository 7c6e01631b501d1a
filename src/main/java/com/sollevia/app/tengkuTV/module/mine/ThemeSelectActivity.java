/*
 * Two-choice theme picker. A tap on either row writes the choice to PreferenceManager, refreshes
 * the check marks, sets the result and closes at once, so each visit makes at most one choice. The
 * check marks are read back from the stored preference rather than from the tapped row.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

/**
 * Picks the default or the second theme. The answer is RESULT_OK when the theme now differs from
 * the one recorded with setInitTheme before this screen opened, so the caller can rebuild.
 */
public class ThemeSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Check marks of the two rows; showChecked makes exactly one of them visible.
     */
    private View defaultCheck;
    private View secondCheck;

    @Override
    public int setLayoutId() {
        return R.layout.activity_theme_select;
    }

    @Override
    protected void initView() {
        findViewById(R.id.theme_default).setOnClickListener(this);
        findViewById(R.id.theme_second).setOnClickListener(this);
        defaultCheck = findViewById(R.id.theme_default_check);
        secondCheck = findViewById(R.id.theme_second_check);
    }

    @Override
    protected void initData() {
        showChecked();
    }

    private void showChecked() {
        boolean isDefault = PreferenceManager.getInstance().isDefaultTheme();
        // INVISIBLE rather than GONE keeps the hidden mark's space, so the row layout does not
        // shift.
        defaultCheck.setVisibility(isDefault ? View.VISIBLE : View.INVISIBLE);
        secondCheck.setVisibility(isDefault ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.theme_default:
                PreferenceManager.getInstance().setDefaultTheme(true);
                break;
            case R.id.theme_second:
                PreferenceManager.getInstance().setDefaultTheme(false);
                break;
        }
        showChecked();
        // Compares with the initial theme, not with the value before the tap. Example: the initial
        // theme is the default (true) and the user taps second, so false != true and the result is
        // RESULT_OK. Tapping default while the initial theme is the default gives true == true,
        // which is RESULT_CANCELED.
        boolean changed = PreferenceManager.getInstance().isDefaultTheme() != PreferenceManager.getInstance().getInitTheme();
        setResult(changed ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}

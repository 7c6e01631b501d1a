/*
 * Subclasses give a layout and fill in initView and initData. The order in onCreate means views
 * are bound and injection is done before either hook runs. attachBaseContext runs before onCreate
 * and wraps the context in the saved language, so resources load as zh or bo. The class also
 * offers login checks, avatar loading, keyboard hiding, a check for the audiobook service and a
 * network check.
 */
package com.sollevia.app.tengkuTV.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.utils.AppLanguageUtils;
import com.sollevia.app.tengkuTV.utils.GlideCircleBorderTransform;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate runs: full-screen flags, setContentView(setLayoutId()),
 * ButterKnife.bind, setupActivityComponent, setStatusBar, initView, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate and released in onDestroy, so bound views are not held after the screen is
     * gone.
     */
    private Unbinder unbinder;
    /**
     * When true, a touch going down outside the focused text field hides the soft keyboard.
     */
    private boolean canDownTap;

    /**
     * The returned layout resource is passed straight to setContentView.
     */
    public abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Hook for injection. It runs after binding and before initView, so injected fields are ready
     * in initView and initData. By default it does nothing.
     */
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is read from preferences each time a screen is created, so a change affects
        // only screens created afterwards. The default language maps to "zh" and the other to
        // "bo".
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase,
                PreferenceManager.getInstance().isDefaultLanguage() ? "zh" : "bo"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses opt in by overriding isFullScreen; the flag is applied before the layout is
        // set.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(setLayoutId());
        // Binding looks up views in the content, so it has to follow setContentView.
        unbinder = ButterKnife.bind(this);
        setupActivityComponent(CustomApp.getApp().getAppComponent());
        setStatusBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings; bound views must not be used after this point.
        unbinder.unbind();
    }

    /**
     * True keeps the window full screen (no status bar).
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Status bar in the theme's colour.
     */
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(
                PreferenceManager.getInstance().isDefaultTheme() ? R.color.black_3_bg : R.color.theme2_title));
    }

    protected boolean isLogin() {
        // Being logged in means a stored login object exists; any non-null value counts.
        return PreferenceManager.getInstance().getLogin() != null;
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    protected boolean isClickLogin() {
        if (isLogin()) {
            return true;
        }
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    protected void hindSoft() {
        // Uses the focused view, or the window's decor view when nothing has focus, because hiding
        // the keyboard needs a window token either way.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Avatar, cut to a circle.
     */
    protected void setHead(String url, ImageView imageView) {
        GlideUtils.getRequest(this, url)
                .placeholder(R.drawable.icon_head)
                .error(R.drawable.icon_head)
                .circleCrop()
                .into(imageView);
    }

    /**
     * Avatar, cut to a circle with a white ring.
     */
    protected void setHeadWithBorder(String url, ImageView imageView) {
        // The ring width is 2dp converted to pixels and rounded: at density 3 it is (int) 6.5,
        // which is 6.
        GlideUtils.getRequest(this, url)
                .placeholder(R.drawable.icon_head)
                .error(R.drawable.icon_head)
                .transform(new GlideCircleBorderTransform((int) (2 * getResources().getDisplayMetrics().density + 0.5f), Color.WHITE))
                .into(imageView);
    }

    /**
     * Whether the audiobook service (service.PlayBookService) is running.
     */
    protected boolean isRunPlayService() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Services are matched by full class name, so this check must change if the service class
        // is moved or renamed.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.sollevia.app.tengkuTV.service.PlayBookService".equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    protected void setCanDownTap(boolean canDownTap) {
        this.canDownTap = canDownTap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, and every event is still passed on, so the tap reaches
        // its target after the keyboard is hidden.
        if (canDownTap && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                // Raw coordinates are screen-based, like the global rect. A tap at y 900 on a
                // field spanning y 200 to 260 hides the keyboard.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hindSoft();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether a network connection is up.
     */
    protected boolean checkNetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as unavailable, and no active network
        // gives null and therefore false.
        return info != null && info.isConnected();
    }
}

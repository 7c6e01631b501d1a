/*
 * Fragments give a layout and fill in initView and initData. onCreateView binds views and runs
 * injection first, so both hooks can rely on them, then returns rootView. The login check and
 * avatar helpers match BaseActivity's, except that the fragment, not an activity, is passed to
 * GlideUtils.
 */
package com.sollevia.app.tengkuTV.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.utils.GlideCircleBorderTransform;
import com.sollevia.app.tengkuTV.utils.GlideUtils;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutID() into rootView, then runs
 * ButterKnife.bind, setupFragComponent, initView, initData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The inflated view, kept for subclasses to look up views in; it is replaced each time
     * onCreateView runs.
     */
    protected View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Injection hook that runs after binding and before initView. By default it does nothing.
     */
    protected void setupFragComponent(AppComponent appComponent) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the container for its layout parameters but not attached to it, because
        // the fragment manager attaches the returned view.
        rootView = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupFragComponent(CustomApp.getApp().getAppComponent());
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed without its view ever being created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected boolean isLogin() {
        return PreferenceManager.getInstance().getLogin() != null;
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    protected boolean isClickLogin() {
        if (isLogin()) {
            return true;
        }
        // requireContext throws when the fragment is not attached, so call this only while it is
        // attached.
        startActivity(new Intent(requireContext(), LoginActivity.class));
        return false;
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
        // The ring width is 2dp converted to pixels and rounded: density 2 gives (int) 4.5, which
        // is 4.
        GlideUtils.getRequest(this, url)
                .placeholder(R.drawable.icon_head)
                .error(R.drawable.icon_head)
                .transform(new GlideCircleBorderTransform((int) (2 * getResources().getDisplayMetrics().density + 0.5f), Color.WHITE))
                .into(imageView);
    }
}

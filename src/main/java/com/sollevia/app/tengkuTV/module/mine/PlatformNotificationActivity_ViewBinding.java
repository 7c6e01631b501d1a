/*
 * Assigns PlatformNotificationActivity's RecyclerView and SwipeRefreshLayout fields from its
 * layout by id, and throws at bind time if either is missing or of the wrong type. unbind nulls
 * both fields and can run only once; a second call throws IllegalStateException.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class PlatformNotificationActivity_ViewBinding implements Unbinder {
  private PlatformNotificationActivity target;

  @UiThread
  public PlatformNotificationActivity_ViewBinding(PlatformNotificationActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNotificationActivity_ViewBinding(PlatformNotificationActivity target, View source) {
    this.target = target;

    target.platformNotifications = Utils.findRequiredViewAsType(source, R.id.platform_notifications, "field 'platformNotifications'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNotificationActivity target = this.target;
    // target is cleared first, so a repeated unbind reaches this throw rather than writing to the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platformNotifications = null;
    target.swip = null;
  }
}

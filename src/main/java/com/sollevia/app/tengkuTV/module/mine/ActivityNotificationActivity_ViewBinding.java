/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of ActivityNotificationActivity from a view
 * tree, and clears them on unbind.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class ActivityNotificationActivity_ViewBinding implements Unbinder {
  private ActivityNotificationActivity target;

  public ActivityNotificationActivity_ViewBinding(ActivityNotificationActivity target) {
    // Uses the window's decor view as the root, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNotificationActivity_ViewBinding(ActivityNotificationActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type, naming the field from the description
    // string.
    target.activityNotifications = Utils.findRequiredViewAsType(source, R.id.activity_notifications, "field 'activityNotifications'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNotificationActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityNotifications = null;
    target.swip = null;
  }
}

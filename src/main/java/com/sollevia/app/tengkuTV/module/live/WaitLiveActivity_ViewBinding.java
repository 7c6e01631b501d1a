/*
 * Binds WaitLiveActivity's view fields to views looked up by id under a root view, and routes
 * clicks on the reserve and back views to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Each required lookup fails when a view is missing or of the
 * wrong type. The click listeners debounce rapid repeat clicks. unbind clears every field and
 * listener, and it may run only once.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class WaitLiveActivity_ViewBinding implements Unbinder {
  private WaitLiveActivity target;

  /**
   * This field and the next keep the two clickable views so that unbind can remove their
   * listeners.
   */
  private View view7f080384;

  private View view7f080060;

  public WaitLiveActivity_ViewBinding(WaitLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitLiveActivity_ViewBinding(final WaitLiveActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.million, "field 'second'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", RecyclerView.class);
    // The reserve view is both a field and a click source, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.yuyue, "field 'yuyue' and method 'onViewClicked'");
    target.yuyue = Utils.castView(view, R.id.yuyue, "field 'yuyue'", TextView.class);
    view7f080384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuyueNum = Utils.findRequiredViewAsType(source, R.id.yuyueNum, "field 'yuyueNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitLiveActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.day = null;
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.title = null;
    target.startTime = null;
    target.introduce = null;
    target.liveList = null;
    target.yuyue = null;
    target.yuyueNum = null;

    // Clearing the listeners drops the anonymous callbacks, which hold a reference to the
    // activity.
    view7f080384.setOnClickListener(null);
    view7f080384 = null;
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
  }
}

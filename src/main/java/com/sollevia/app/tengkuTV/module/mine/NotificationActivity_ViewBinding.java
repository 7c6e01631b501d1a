/*
 * Connects NotificationActivity to its layout. The constructor stores three required TextViews for
 * the counters on the activity. It then finds five required clickable views and sends every click
 * through a debouncing listener to the single target.onViewClicked, which must tell them apart by
 * the clicked view. The five views are kept in fields so unbind can later remove their listeners.
 * unbind clears the activity's fields and these references, and works once per binding: a second
 * call finds target null and throws.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view2131231579;

  private View view2131231513;

  private View view2131231564;

  private View view2131231428;

  private View view2131231357;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error message.
    target.evaluateReplyNum = Utils.findRequiredViewAsType(source, R.id.evaluate_reply_num, "field 'evaluateReplyNum'", TextView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.platformNum = Utils.findRequiredViewAsType(source, R.id.platform_num, "field 'platformNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_reply, "method 'onViewClicked'");
    view2131231579 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zanView, "method 'onViewClicked'");
    view2131231513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_notification, "method 'onViewClicked'");
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_notification, "method 'onViewClicked'");
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_record, "method 'onViewClicked'");
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // Clearing target before releasing the views makes any repeat call land on this throw instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateReplyNum = null;
    target.praiseNum = null;
    target.platformNum = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the
    // activity can be collected once it is destroyed.
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
  }
}

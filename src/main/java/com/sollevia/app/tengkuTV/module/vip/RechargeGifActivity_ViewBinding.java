/*
 * Binds RechargeGifActivity's balance, recyclerview, tip and submit fields to views found under
 * the given root, which defaults to the decor view. Any missing id fails at binding. Clicks on
 * tip, submit and bt_bill all go to onViewClicked, which tells them apart by view id. The clicked
 * views are kept in fields so that unbind can remove their listeners after clearing the activity's
 * fields. unbind works once; a second call throws.
 */
package com.sollevia.app.tengkuTV.module.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class RechargeGifActivity_ViewBinding implements Unbinder {
  private RechargeGifActivity target;

  /**
   * The click-view fields exist only so unbind can remove each listener.
   */
  private View tipClickView;

  private View submitClickView;

  private View btBillClickView;

  public RechargeGifActivity_ViewBinding(RechargeGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeGifActivity_ViewBinding(final RechargeGifActivity target, View source) {
    this.target = target;

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tip, "field 'tip' and method 'onViewClicked'");
    target.tip = Utils.castView(view, R.id.tip, "field 'tip'", TextView.class);
    tipClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so submit cannot open the pay popup twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_bill has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bt_bill, "method 'onViewClicked'");
    btBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeGifActivity target = this.target;
    // target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.recyclerview = null;
    target.tip = null;
    target.submit = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    tipClickView.setOnClickListener(null);
    tipClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    btBillClickView.setOnClickListener(null);
    btBillClickView = null;
  }
}

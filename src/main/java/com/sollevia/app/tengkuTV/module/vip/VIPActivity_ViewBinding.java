/*
 * Connects VIPActivity's annotated fields to views from the layout and routes clicks on the five
 * tagged views to onViewClicked. The constructor looks up each view by id, casts it, stores it,
 * and for clickable views keeps a reference so unbind can remove the listener. unbind reverses
 * this, nulling the target's fields and listeners, and may be called only once.
 */
package com.sollevia.app.tengkuTV.module.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.CheckableVipFrameLayout;

public class VIPActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks this binding as cleared.
   */
  private VIPActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed on this view.
   */
  private View vipMView;

  private View vipJView;

  private View vipYView;

  private View openVipView;

  private View backView;

  public VIPActivity_ViewBinding(VIPActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type throws at once, naming the field in the
    // message.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'mBtLogin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vip_m, "field 'mVipM' and method 'onViewClicked'");
    target.mVipM = Utils.castView(view, R.id.vip_m, "field 'mVipM'", CheckableVipFrameLayout.class);
    vipMView = view;
    // The debouncing listener drops a click that closely follows another, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_j, "field 'mVipJ' and method 'onViewClicked'");
    target.mVipJ = Utils.castView(view, R.id.vip_j, "field 'mVipJ'", CheckableVipFrameLayout.class);
    vipJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_y, "field 'mVipY' and method 'onViewClicked'");
    target.mVipY = Utils.castView(view, R.id.vip_y, "field 'mVipY'", CheckableVipFrameLayout.class);
    vipYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'mOpenVip' and method 'onViewClicked'");
    target.mOpenVip = Utils.castView(view, R.id.open_vip, "field 'mOpenVip'", TextView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoInfo = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'mVideoInfo'", TextView.class);
    target.mBookInfo = Utils.findRequiredViewAsType(source, R.id.book_info, "field 'mBookInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'mPrice'", TextView.class);
    target.jPrice = Utils.findRequiredViewAsType(source, R.id.j_price, "field 'jPrice'", TextView.class);
    target.yPrice = Utils.findRequiredViewAsType(source, R.id.y_price, "field 'yPrice'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", FrameLayout.class);
    target.vipGrade = Utils.findRequiredViewAsType(source, R.id.vip_grade, "field 'vipGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.mName = null;
    target.mTip = null;
    target.mBtLogin = null;
    target.mVipM = null;
    target.mVipJ = null;
    target.mVipY = null;
    target.mOpenVip = null;
    target.mVideoInfo = null;
    target.mBookInfo = null;
    target.mBack = null;
    target.mPrice = null;
    target.jPrice = null;
    target.yPrice = null;
    target.radio = null;
    target.vipGrade = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // the screen.
    vipMView.setOnClickListener(null);
    vipMView = null;
    vipJView.setOnClickListener(null);
    vipJView = null;
    vipYView.setOnClickListener(null);
    vipYView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds VIPFragment's views from an inflated layout root and undoes the binding in unbind. The
 * constructor looks up each id and fails when a required view is missing or has the wrong type. It
 * sends clicks on bt_login, the three plan tiles and open_vip to target.onViewClicked through a
 * debouncing listener. Those five views are kept in fields so that unbind can clear their
 * listeners after nulling every bound field of the target.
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

public class VIPFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private VIPFragment target;

  private View btLoginView;
  private View vipMView;
  private View vipJView;
  private View vipYView;
  private View openVipView;

  public VIPFragment_ViewBinding(final VIPFragment target, View source) {
    this.target = target;

    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    // The view is looked up and cast in two steps because the same view also receives a click
    // listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", TextView.class);
    btLoginView = view;
    // The listener passes the clicked view on, so onViewClicked can tell the five sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipGrade = Utils.findRequiredViewAsType(source, R.id.vip_grade, "field 'vipGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_m, "field 'mVipM' and method 'onViewClicked'");
    target.mVipM = Utils.castView(view, R.id.vip_m, "field 'mVipM'", CheckableVipFrameLayout.class);
    vipMView = view;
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
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'mPrice'", TextView.class);
    target.jPrice = Utils.findRequiredViewAsType(source, R.id.j_price, "field 'jPrice'", TextView.class);
    target.yPrice = Utils.findRequiredViewAsType(source, R.id.y_price, "field 'yPrice'", TextView.class);
    // radio is bound here because VIPFragment uses the index of the checked tile among its
    // children to choose the plan.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VIPFragment target = this.target;
    // Calling unbind twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.mName = null;
    target.mTip = null;
    target.mBtLogin = null;
    target.vipGrade = null;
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

    // Clearing the listeners stops these views from keeping the anonymous listeners, and through
    // them the target, after unbind.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    vipMView.setOnClickListener(null);
    vipMView = null;
    vipJView.setOnClickListener(null);
    vipJView = null;
    vipYView.setOnClickListener(null);
    vipYView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
  }
}

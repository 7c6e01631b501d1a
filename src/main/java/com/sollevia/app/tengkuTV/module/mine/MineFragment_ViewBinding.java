package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewHead;

  private View viewRenewal;

  private View viewPersonalCollect;

  private View viewPersonalCache;

  private View viewPersonalLocal;

  private View viewPersonalFeedback;

  private View viewPersonalSetting;

  private View viewPersonalNotification;

  private View viewPersonalWork;

  private View viewPersonalWallet;

  private View viewChangeTheme;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onViewClicked'");
    target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", ImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLevelGrade = Utils.findRequiredViewAsType(source, R.id.level_grade, "field 'mLevelGrade'", TextView.class);
    target.mLevelStar = Utils.findRequiredViewAsType(source, R.id.level_star, "field 'mLevelStar'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renewal, "field 'renewal' and method 'onViewClicked'");
    target.renewal = Utils.castView(view, R.id.renewal, "field 'renewal'", TextView.class);
    viewRenewal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_collect, "field 'mPersonalCollect' and method 'onViewClicked'");
    target.mPersonalCollect = Utils.castView(view, R.id.personal_collect, "field 'mPersonalCollect'", FrameLayout.class);
    viewPersonalCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_cache, "field 'mPersonalCache' and method 'onViewClicked'");
    target.mPersonalCache = Utils.castView(view, R.id.personal_cache, "field 'mPersonalCache'", FrameLayout.class);
    viewPersonalCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_local, "field 'mPersonalLocal' and method 'onViewClicked'");
    target.mPersonalLocal = Utils.castView(view, R.id.personal_local, "field 'mPersonalLocal'", FrameLayout.class);
    viewPersonalLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_feedback, "field 'mPersonalFeedback' and method 'onViewClicked'");
    target.mPersonalFeedback = Utils.castView(view, R.id.personal_feedback, "field 'mPersonalFeedback'", FrameLayout.class);
    viewPersonalFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_setting, "field 'mPersonalSetting' and method 'onViewClicked'");
    target.mPersonalSetting = Utils.castView(view, R.id.personal_setting, "field 'mPersonalSetting'", FrameLayout.class);
    viewPersonalSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInfoNum = Utils.findRequiredViewAsType(source, R.id.info_num, "field 'mInfoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_notification, "field 'personalNotification' and method 'onViewClicked'");
    target.personalNotification = Utils.castView(view, R.id.personal_notification, "field 'personalNotification'", FrameLayout.class);
    viewPersonalNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_work, "field 'mPersonalWork' and method 'onViewClicked'");
    target.mPersonalWork = Utils.castView(view, R.id.personal_work, "field 'mPersonalWork'", FrameLayout.class);
    viewPersonalWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_wallet, "method 'onViewClicked'");
    viewPersonalWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_theme, "method 'onViewClicked'");
    viewChangeTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mHead = null;
    target.mLevelGrade = null;
    target.mLevelStar = null;
    target.vipImg = null;
    target.mTip = null;
    target.renewal = null;
    target.mPersonalCollect = null;
    target.mPersonalCache = null;
    target.mPersonalLocal = null;
    target.mPersonalFeedback = null;
    target.mPersonalSetting = null;
    target.mInfoNum = null;
    target.personalNotification = null;
    target.mPersonalWork = null;

    viewHead.setOnClickListener(null);
    viewHead = null;
    viewRenewal.setOnClickListener(null);
    viewRenewal = null;
    viewPersonalCollect.setOnClickListener(null);
    viewPersonalCollect = null;
    viewPersonalCache.setOnClickListener(null);
    viewPersonalCache = null;
    viewPersonalLocal.setOnClickListener(null);
    viewPersonalLocal = null;
    viewPersonalFeedback.setOnClickListener(null);
    viewPersonalFeedback = null;
    viewPersonalSetting.setOnClickListener(null);
    viewPersonalSetting = null;
    viewPersonalNotification.setOnClickListener(null);
    viewPersonalNotification = null;
    viewPersonalWork.setOnClickListener(null);
    viewPersonalWork = null;
    viewPersonalWallet.setOnClickListener(null);
    viewPersonalWallet = null;
    viewChangeTheme.setOnClickListener(null);
    viewChangeTheme = null;
  }
}

/*
 * Connects LivingActivity to its layout. The constructor looks up the three required views in
 * source, stores them in the activity's fields, and gives each of the five buttons a debouncing
 * listener that forwards the tapped view to onViewClicked. Each button view is also kept here so
 * unbind can detach its listener and drop every reference.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Binds three views of LivingActivity and routes clicks on back, share, bt_chat, praise and gift
 * to onViewClicked. unbind reverses all of this.
 */
public class LivingActivity_ViewBinding implements Unbinder {
  private LivingActivity target;

  private View backView;

  private View shareView;

  private View btChatView;

  private View praiseView;

  private View giftView;

  public LivingActivity_ViewBinding(LivingActivity target) {
    // With no source given, the window's decor view is the root, so the ids are searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LivingActivity_ViewBinding(final LivingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an exception naming the field from the description string,
    // rather than failing later on use.
    target.superPlayer = Utils.findRequiredViewAsType(source, R.id.superPlayer, "field 'superPlayer'", SuperPlayerView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept only so unbind can remove this listener.
    backView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chat, "method 'onViewClicked'");
    btChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise, "method 'onViewClicked'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onViewClicked'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superPlayer = null;
    target.people = null;
    target.radio = null;

    // The listeners hold the activity, so removing them stops the views from keeping it reachable.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    btChatView.setOnClickListener(null);
    btChatView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    giftView.setOnClickListener(null);
    giftView = null;
  }
}

/*
 * Connects PlayBookActivity to views in its layout. The constructor finds thirteen views by id,
 * casts them and stores them in the activity's fields. Ten of those views get a click listener
 * that forwards to the activity's onViewClicked, and references to those ten are kept here so
 * unbind can detach them later. The layout must already be attached when the constructor runs, and
 * unbind may run only once; afterwards the activity's view fields are null.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.CustomSeekBar;

public class PlayBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PlayBookActivity target;

  /**
   * Each of the ten View fields holds one clickable view, so unbind can clear its listener after
   * the activity's matching field has been nulled.
   */
  private View timingView;

  private View shareView;

  private View playTypeView;

  private View playBackView;

  private View ivPauseView;

  private View playForwardView;

  private View layoutBottomView;

  private View coverView;

  private View tvTitleView;

  private View bookAuthorView;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public PlayBookActivity_ViewBinding(PlayBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent, and castView throws when the view is not of the
   * stated class; the quoted field and method names only appear in that error message.
   */
  @UiThread
  public PlayBookActivity_ViewBinding(final PlayBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.timing, "field 'tvTiming' and method 'onViewClicked'");
    target.tvTiming = Utils.castView(view, R.id.timing, "field 'tvTiming'", TextView.class);
    timingView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset has run on the
    // main thread, so a quick double tap reaches onViewClicked once. Every listener here calls the
    // same method, which therefore has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // anthologyList, customSeekBar and smallIvBackground get no listener, so
    // findRequiredViewAsType finds and casts them in one call and no View reference is kept for
    // them.
    target.anthologyList = Utils.findRequiredViewAsType(source, R.id.anthologyList, "field 'anthologyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customSeekBar = Utils.findRequiredViewAsType(source, R.id.customSeekBar, "field 'customSeekBar'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.playType, "field 'playType' and method 'onViewClicked'");
    target.playType = Utils.castView(view, R.id.playType, "field 'playType'", ImageView.class);
    playTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_back, "field 'playBack' and method 'onViewClicked'");
    target.playBack = Utils.castView(view, R.id.play_back, "field 'playBack'", ImageView.class);
    playBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onViewClicked'");
    target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_forward, "field 'playForward' and method 'onViewClicked'");
    target.playForward = Utils.castView(view, R.id.play_forward, "field 'playForward'", ImageView.class);
    playForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom' and method 'onViewClicked'");
    target.layoutBottom = Utils.castView(view, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    layoutBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smallIvBackground = Utils.findRequiredViewAsType(source, R.id.small_iv_background, "field 'smallIvBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_author, "field 'bookAuthor' and method 'onViewClicked'");
    target.bookAuthor = Utils.castView(view, R.id.book_author, "field 'bookAuthor'", TextView.class);
    bookAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields first, then detaches the listeners. Afterwards the binding
   * holds no views, and no view holds a listener that captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayBookActivity target = this.target;
    // A second call fails here instead of reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiming = null;
    target.anthologyList = null;
    target.share = null;
    target.customSeekBar = null;
    target.playType = null;
    target.playBack = null;
    target.ivPause = null;
    target.playForward = null;
    target.layoutBottom = null;
    target.smallIvBackground = null;
    target.cover = null;
    target.tvTitle = null;
    target.bookAuthor = null;

    // A null listener replaces the debounced one, which would otherwise keep the activity
    // reachable through the view.
    timingView.setOnClickListener(null);
    timingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    playTypeView.setOnClickListener(null);
    playTypeView = null;
    playBackView.setOnClickListener(null);
    playBackView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    playForwardView.setOnClickListener(null);
    playForwardView = null;
    layoutBottomView.setOnClickListener(null);
    layoutBottomView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    bookAuthorView.setOnClickListener(null);
    bookAuthorView = null;
  }
}

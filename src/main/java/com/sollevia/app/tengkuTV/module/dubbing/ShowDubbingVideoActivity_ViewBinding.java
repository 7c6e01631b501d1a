/*
 * Binds the views of the dubbing video screen into ShowDubbingVideoActivity fields and routes six
 * clickable views to the activity's single onViewClicked. The constructor looks up each view by
 * id, casts it to the field's type, and keeps every clickable view in its own field so that unbind
 * can later remove its listener. unbind clears the target, nulls every bound field and detaches
 * the listeners, and it may run only once.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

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
import com.sollevia.app.tengkuTV.view.CustomPraiseView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class ShowDubbingVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the sign that the binding is still
   * live.
   */
  private ShowDubbingVideoActivity target;
  private View viewCollectClick;
  private View viewBtDubbingClick;
  private View viewBackClick;
  private View viewFullscreenClick;
  private View viewShowMessageClick;
  private View viewShowShareClick;

  @UiThread
  public ShowDubbingVideoActivity_ViewBinding(ShowDubbingVideoActivity target) {
    // With no explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowDubbingVideoActivity_ViewBinding(final ShowDubbingVideoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message, which is thrown when the view is
    // absent or of another class.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SuperPlayerView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.shareImg, "field 'shareImg'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", CustomPraiseView.class);
    viewCollectClick = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once; the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", TextView.class);
    target.dubbingNum = Utils.findRequiredViewAsType(source, R.id.dubbing_num, "field 'dubbingNum'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_dubbing, "field 'btDubbing' and method 'onViewClicked'");
    target.btDubbing = Utils.castView(view, R.id.bt_dubbing, "field 'btDubbing'", FrameLayout.class);
    viewBtDubbingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'fullscreen' and method 'onViewClicked'");
    target.fullscreen = Utils.castView(view, R.id.fullscreen, "field 'fullscreen'", ImageView.class);
    viewFullscreenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", View.class);
    // showMessage and showShare have no field in the activity; they are bound only for their click
    // listener.
    view = Utils.findRequiredView(source, R.id.showMessage, "method 'onViewClicked'");
    viewShowMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showShare, "method 'onViewClicked'");
    viewShowShareClick = view;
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
    ShowDubbingVideoActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.player = null;
    target.head = null;
    target.name = null;
    target.shareImg = null;
    target.share = null;
    target.title = null;
    target.collect = null;
    target.collectNum = null;
    target.messageNum = null;
    target.dubbingNum = null;
    target.info = null;
    target.btDubbing = null;
    target.back = null;
    target.fullscreen = null;
    target.topView = null;

    // The listeners hold the activity, so removing them from the views releases that link before
    // the view references are cleared.
    viewCollectClick.setOnClickListener(null);
    viewCollectClick = null;
    viewBtDubbingClick.setOnClickListener(null);
    viewBtDubbingClick = null;
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    viewFullscreenClick.setOnClickListener(null);
    viewFullscreenClick = null;
    viewShowMessageClick.setOnClickListener(null);
    viewShowMessageClick = null;
    viewShowShareClick.setOnClickListener(null);
    viewShowShareClick = null;
  }
}

/*
 * Looks up the views of HistoryLiveActivity by id in a source view and stores them in the
 * activity's fields. Clicks on share and bt_evaluate are routed to onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind nulls every bound field and removes both click listeners. Calling it a second time throws
 * an IllegalStateException, because the target reference is cleared on the first call.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class HistoryLiveActivity_ViewBinding implements Unbinder {
  private HistoryLiveActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View shareView;

  /**
   * Like shareView, held so that unbind can remove its click listener.
   */
  private View btEvaluateView;

  public HistoryLiveActivity_ViewBinding(HistoryLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryLiveActivity_ViewBinding(final HistoryLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description text names both the field and
    // the click method that need this view.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener ignores quick repeat clicks before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // Each view is looked up and cast to its field type in one call, which fails when the id is
    // missing or the type does not match.
    target.superPlayer = Utils.findRequiredViewAsType(source, R.id.superPlayer, "field 'superPlayer'", SuperPlayerView.class);
    view = Utils.findRequiredView(source, R.id.bt_evaluate, "field 'bt_evaluate' and method 'onViewClicked'");
    target.bt_evaluate = Utils.castView(view, R.id.bt_evaluate, "field 'bt_evaluate'", LinearLayout.class);
    btEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.share = null;
    target.image = null;
    target.radio = null;
    target.content = null;
    target.superPlayer = null;
    target.bt_evaluate = null;

    // Removing the listeners drops the views' references to the activity before the stored views
    // are released.
    shareView.setOnClickListener(null);
    shareView = null;
    btEvaluateView.setOnClickListener(null);
    btEvaluateView = null;
  }
}

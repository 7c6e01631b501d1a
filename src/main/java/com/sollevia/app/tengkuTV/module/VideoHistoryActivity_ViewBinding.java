/*
 * Looks up the history screen's views from a root view, stores them in the activity's fields, and
 * sends clicks on four of them to the activity's one onViewClicked handler. unbind undoes this by
 * nulling every field and removing every listener. The constructor must run after the layout is in
 * place, because each required lookup fails if its id is absent.
 */
package com.sollevia.app.tengkuTV.module;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  /**
   * Each of these four fields holds a clicked view only so that unbind can detach its listener
   * later; they are needed because select_all has no activity field to reach it through.
   */
  private View view7f0800e2;

  private View view7f0800b0;

  private View view7f0800e3;

  private View view7f0802af;

  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target) {
    // The decor view of the activity's window is the lookup root, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public VideoHistoryActivity_ViewBinding(final VideoHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    // delete is both a bound field and a click source, so it is looked up once and then cast,
    // which keeps one instance for both uses.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0800e2 = view;
    // All four listeners forward to the same onViewClicked, so that method must tell the sources
    // apart by the clicked view's id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkAll, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = Utils.castView(view, R.id.checkAll, "field 'checkAll'", CheckBox.class);
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete1, "field 'delete1' and method 'onViewClicked'");
    target.delete1 = Utils.castView(view, R.id.delete1, "field 'delete1'", TextView.class);
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'deleteView'", FrameLayout.class);
    // select_all gets only a listener and no field, so view7f0802af is the only reference that
    // unbind can use to clear it.
    view = Utils.findRequiredView(source, R.id.select_all, "method 'onViewClicked'");
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoHistoryActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swip = null;
    target.delete = null;
    target.checkAll = null;
    target.tvSelectAll = null;
    target.delete1 = null;
    target.deleteView = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
  }
}

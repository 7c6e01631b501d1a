/*
 * Connects BookHistoryActivity to its views. The constructor looks up the list, the refresh layout
 * and the delete icon by id, and stores each in the activity's field. It also sends clicks on the
 * delete icon to onViewClicked. unbind sets those fields and the click listener back to null, and
 * a second call throws.
 */
package com.sollevia.app.tengkuTV.module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class BookHistoryActivity_ViewBinding implements Unbinder {
  private BookHistoryActivity target;

  /**
   * Kept so unbind can take the click listener off the delete view.
   */
  private View view7f0800e2;

  @UiThread
  public BookHistoryActivity_ViewBinding(BookHistoryActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookHistoryActivity_ViewBinding(final BookHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    // A single lookup serves both the delete field and the click wiring.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0800e2 = view;
    // The debouncing listener drops repeated clicks that come in too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHistoryActivity target = this.target;
    // target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swip = null;
    target.delete = null;

    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
  }
}

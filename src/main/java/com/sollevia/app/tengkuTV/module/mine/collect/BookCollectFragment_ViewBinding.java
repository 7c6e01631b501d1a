/*
 * Finds the recycler view and swipe-refresh layout inside a BookCollectFragment's view and stores
 * them in the fragment's fields. unbind clears both, and a second unbind throws.
 */
package com.sollevia.app.tengkuTV.module.mine.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class BookCollectFragment_ViewBinding implements Unbinder {
  private BookCollectFragment target;

  /**
   * There is no window-based constructor here, so source must be the fragment's own inflated view.
   */
  public BookCollectFragment_ViewBinding(BookCollectFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
 }

  @Override
  public void unbind() {
    BookCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwip = null;
  }
}

/*
 * Binds a BookListActivity's title, recycler view and swipe-refresh fields to views looked up by
 * id, and clears them again on unbind; no click handlers are attached.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.TitleView;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this constructor runs, or the required lookups fail.
   */
  public BookListActivity_ViewBinding(BookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the guard above instead of touching
    // the fields twice.
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.swip = null;
  }
}

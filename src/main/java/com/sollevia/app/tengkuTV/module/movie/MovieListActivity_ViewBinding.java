/*
 * Looks up the list screen's title, recycler view and swipe layout by id under a root view and
 * stores them in the activity's fields, which must happen before the activity uses them. unbind
 * clears those fields and the stored target.
 */
package com.sollevia.app.tengkuTV.module.movie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.TitleView;

public class MovieListActivity_ViewBinding implements Unbinder {
  private MovieListActivity target;

  public MovieListActivity_ViewBinding(MovieListActivity target) {
    // With no root given, lookups start from the window's decor view, which covers the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  public MovieListActivity_ViewBinding(MovieListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MovieListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.swip = null;
  }
}

/*
 * Binds MoreMovieListActivity's title bar, list and refresh layout by id, and nulls them in
 * unbind. The one-argument constructor searches the activity's window decor view, so it needs the
 * content view to be set already. The two-argument form takes any root view. Each lookup fails
 * with the given field description if the id is missing or has another type.
 */
package com.sollevia.app.tengkuTV.module.movie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.TitleView;

public class MoreMovieListActivity_ViewBinding implements Unbinder {
  private MoreMovieListActivity target;

  public MoreMovieListActivity_ViewBinding(MoreMovieListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreMovieListActivity_ViewBinding(MoreMovieListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The activity reference is cleared before its fields, so calling unbind twice throws instead
    // of running again.
    MoreMovieListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.swip = null;
  }
}

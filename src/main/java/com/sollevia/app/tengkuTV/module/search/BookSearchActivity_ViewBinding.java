/*
 * Binds BookSearchActivity's views from a root view. The five view fields are looked up by id and
 * cast, and the cancel and bt_delete views get click listeners that forward to onViewClicked.
 * unbind reverses this by nulling the fields and removing the listeners.
 */
package com.sollevia.app.tengkuTV.module.search;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class BookSearchActivity_ViewBinding implements Unbinder {
  private BookSearchActivity target;

  /**
   * Kept, like deleteView, so unbind can remove the click listener later.
   */
  private View cancelView;

  private View deleteView;

  public BookSearchActivity_ViewBinding(BookSearchActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public BookSearchActivity_ViewBinding(final BookSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'historySearch'", RecyclerView.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hotSearch'", RecyclerView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookSearchActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.historySearch = null;
    target.hotSearch = null;
    target.searchList = null;
    target.nestedScrollView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

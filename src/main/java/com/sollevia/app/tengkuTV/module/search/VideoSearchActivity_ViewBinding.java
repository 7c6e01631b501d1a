/*
 * Connects VideoSearchActivity to its layout with ButterKnife. The constructor looks up the five
 * bound views and sends clicks on the cancel and delete buttons to onViewClicked, and unbind
 * undoes all of it. The two clicked views are kept in fields so that unbind can remove their
 * listeners.
 */
package com.sollevia.app.tengkuTV.module.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  private View view7f08008a;

  private View view7f0800a3;

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view is of
    // another type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'historySearch'", RecyclerView.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hotSearch'", RecyclerView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0800a3 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "method 'onViewClicked'");
    view7f08008a = view;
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
    VideoSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.historySearch = null;
    target.hotSearch = null;
    target.searchList = null;
    target.nestedScrollView = null;

    // Listeners are removed so that clicks after unbind no longer reach onViewClicked.
    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
  }
}

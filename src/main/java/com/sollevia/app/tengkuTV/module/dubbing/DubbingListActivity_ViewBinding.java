/*
 * Binds the activity's dubbingList and swip fields to views found by id under a source view, which
 * defaults to the window's decor view, and clears both fields on unbind.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class DubbingListActivity_ViewBinding implements Unbinder {
  private DubbingListActivity target;

  public DubbingListActivity_ViewBinding(DubbingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DubbingListActivity_ViewBinding(DubbingListActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, naming the field in the message.
    target.dubbingList = Utils.findRequiredViewAsType(source, R.id.dubbingList, "field 'dubbingList'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DubbingListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dubbingList = null;
    target.swip = null;
  }
}

/*
 * Looks up liveList and swip in a source view, or in the decor view for the one-argument
 * constructor, and stores them in the activity. unbind nulls both fields. A second call throws,
 * because the target reference is cleared on the first call.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class HistoryLiveListActivity_ViewBinding implements Unbinder {
  private HistoryLiveListActivity target;

  public HistoryLiveListActivity_ViewBinding(HistoryLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryLiveListActivity_ViewBinding(HistoryLiveListActivity target, View source) {
    this.target = target;

    target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryLiveListActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveList = null;
    target.swip = null;
  }
}

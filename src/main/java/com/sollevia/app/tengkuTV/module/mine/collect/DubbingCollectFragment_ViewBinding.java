/*
 * Binds the DubbingCollectFragment's list and pull-to-refresh views by id from the given root
 * view, and releases them in unbind. The layout must hold R.id.recyclerview as a RecyclerView and
 * R.id.swip as a SwipeRefreshLayout. Otherwise the required lookup fails with an error that
 * carries the field description string.
 */
package com.sollevia.app.tengkuTV.module.mine.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class DubbingCollectFragment_ViewBinding implements Unbinder {
  private DubbingCollectFragment target;

  public DubbingCollectFragment_ViewBinding(DubbingCollectFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field before clearing makes a repeated unbind
    // fail with IllegalStateException instead of touching released views.
    DubbingCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwip = null;
  }
}

/*
 * Binds the three views MaterialListActivity uses by their ids, looked up under the activity's
 * decor view or a given root, and clears them again on unbind.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.TitleView;

public class MaterialListActivity_ViewBinding implements Unbinder {
  private MaterialListActivity target;

  @UiThread
  public MaterialListActivity_ViewBinding(MaterialListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialListActivity_ViewBinding(MaterialListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleView.class);
    target.mDubbingList = Utils.findRequiredViewAsType(source, R.id.dubbingList, "field 'mDubbingList'", RecyclerView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaterialListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDubbingList = null;
    target.mSwip = null;
  }
}

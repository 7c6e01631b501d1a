/*
 * Binds the fragment's recyclerview field to the view with that id inside the inflated layout, and
 * clears it again on unbind.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class LiveEvaluateFragment_ViewBinding implements Unbinder {
  private LiveEvaluateFragment target;

  public LiveEvaluateFragment_ViewBinding(LiveEvaluateFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveEvaluateFragment target = this.target;
    // Unbinding twice fails, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}

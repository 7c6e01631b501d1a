/*
 * Butter Knife binding for LiveGuidesFragment. The constructor finds each required view by id in
 * the source view and assigns the matching field, and it fails if a view is missing or has another
 * type. unbind nulls those fields.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class LiveGuidesFragment_ViewBinding implements Unbinder {
  private LiveGuidesFragment target;

  public LiveGuidesFragment_ViewBinding(LiveGuidesFragment target, View source) {
    this.target = target;

    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveGuidesFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide = null;
    target.recyclerView = null;
  }
}

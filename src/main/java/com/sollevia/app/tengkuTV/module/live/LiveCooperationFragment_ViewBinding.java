/*
 * Looks up the intro TextView in the given source view and stores it in the fragment. unbind nulls
 * it, and calling unbind a second time throws.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class LiveCooperationFragment_ViewBinding implements Unbinder {
  private LiveCooperationFragment target;

  public LiveCooperationFragment_ViewBinding(LiveCooperationFragment target, View source) {
    this.target = target;

    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCooperationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind fail the check above.
    this.target = null;

    target.intro = null;
  }
}

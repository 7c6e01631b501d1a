/*
 * Wires the sure button of an ExitActivity to its onViewClicked through a debouncing click
 * listener, keeping the button reference so unbind can remove the listener later; calling unbind
 * twice throws.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class ExitActivity_ViewBinding implements Unbinder {
  private ExitActivity target;

  private View view2131231461;

  public ExitActivity_ViewBinding(ExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExitActivity_ViewBinding(final ExitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131231461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because ExitActivity's onViewClicked takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the anonymous listener's captured reference to the activity.
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
  }
}

/*
 * Binds the image and title views of CheckFailActivity and routes clicks on the dubbing_agin view
 * to its no-argument onViewClicked through a debouncing listener. The button view is kept so
 * unbind can detach the listener, and unbind nulls the bound fields and throws if it is called
 * twice.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class CheckFailActivity_ViewBinding implements Unbinder {
  private CheckFailActivity target;

  private View dubbingAginView;

  public CheckFailActivity_ViewBinding(CheckFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckFailActivity_ViewBinding(final CheckFailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type, naming the field from the
    // description.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dubbing_agin, "method 'onViewClicked'");
    dubbingAginView = view;
    // The debouncing listener suppresses a repeated click that follows quickly, so a double tap
    // opens VideoSelectActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckFailActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;

    // Removing the listener ensures the view no longer holds the activity through the anonymous
    // listener.
    dubbingAginView.setOnClickListener(null);
    dubbingAginView = null;
  }
}

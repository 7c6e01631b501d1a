/*
 * Connects DubbingEditActivity's annotated fields and its release click handler to views in a
 * layout, and undoes this on unbind. The one-argument constructor searches the activity's decor
 * view. Both constructors throw if a required view id is missing.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class DubbingEditActivity_ViewBinding implements Unbinder {
  private DubbingEditActivity target;

  private View releaseView;

  public DubbingEditActivity_ViewBinding(DubbingEditActivity target) {
      this(target, target.getWindow().getDecorView());
  }

  public DubbingEditActivity_ViewBinding(final DubbingEditActivity target, View source) {
      this.target = target;

      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", EditText.class);
      target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
      View view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
      this.releaseView = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
      // double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked();
          }
      });
  }

  @Override
  public void unbind() {
      DubbingEditActivity target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.image = null;
      target.intro = null;
      target.radio = null;

      // Removing the listener stops the view from keeping a reference to the target activity.
      releaseView.setOnClickListener(null);
      releaseView = null;
  }
}

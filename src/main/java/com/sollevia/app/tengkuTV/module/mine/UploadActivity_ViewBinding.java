/*
 * Binds the progress label and preview image of UploadActivity and releases them on unbind.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    // The decor view of the activity's window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target, View source) {
    this.target = target;

    // Both bindings are required: a missing id or a view of the wrong type throws with the field
    // name in the message.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'tvProgress'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadActivity target = this.target;
    // A repeated unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.image = null;
  }
}

/*
 * Butter Knife binding for LiveIntroFragment. The constructor looks up the image view and the
 * three text views by id in the source view and assigns them to the fragment's fields, and it
 * fails if a view is missing or has another type. unbind nulls each field and the target, and a
 * second call throws IllegalStateException.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class LiveIntroFragment_ViewBinding implements Unbinder {
  private LiveIntroFragment target;

  public LiveIntroFragment_ViewBinding(LiveIntroFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.title1 = null;
    target.intro = null;
  }
}

/*
 * Binds the old, new and confirm password fields of ChangePasswordActivity and routes clicks on
 * the submit view to its no-argument onViewClicked. Lookups go through the window's decor view
 * unless another root is supplied, and unbind nulls every field and detaches the submit listener.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.DrawEndEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewSubmit;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or is not a DrawEndEditText, naming the field from
    // the description.
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", DrawEndEditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", DrawEndEditText.class);
    target.makeSurePassword = Utils.findRequiredViewAsType(source, R.id.make_sure_password, "field 'makeSurePassword'", DrawEndEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    // Clicks pass through a debouncing listener, so a rapid double tap on submit produces only one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;
    target.makeSurePassword = null;

    // Detaching the listener means the submit view no longer references the activity after
    // unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

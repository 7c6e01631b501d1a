/*
 * Looks up EvaluateReplyActivity's RecyclerView and SwipeRefreshLayout by id and assigns them to
 * its annotated fields, throwing if either view is absent. unbind clears both fields and throws if
 * it is called a second time.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class EvaluateReplyActivity_ViewBinding implements Unbinder {
  private EvaluateReplyActivity target;

  public EvaluateReplyActivity_ViewBinding(EvaluateReplyActivity target) {
      // Searches the activity's decor view, so the views must already be in the content layout.
      this(target, target.getWindow().getDecorView());
  }

  public EvaluateReplyActivity_ViewBinding(EvaluateReplyActivity target, View source) {
      this.target = target;

      target.evaluates = Utils.findRequiredViewAsType(source, R.id.evaluates, "field 'evaluates'", RecyclerView.class);
      target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
      EvaluateReplyActivity target = this.target;
      // Catches a repeated unbind instead of clearing fields twice.
      if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.evaluates = null;
      target.swip = null;
  }
}

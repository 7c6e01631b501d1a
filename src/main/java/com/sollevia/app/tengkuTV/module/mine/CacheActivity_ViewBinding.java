/*
 * Binds tvCache in CacheActivity and routes clicks on the clear_cache view to onViewClicked,
 * passing the clicked view. The button view is kept so unbind can detach its listener and clear
 * both references.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class CacheActivity_ViewBinding implements Unbinder {
  private CacheActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewClearCache;

  public CacheActivity_ViewBinding(CacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    // DebouncingOnClickListener suppresses a repeated click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CacheActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}

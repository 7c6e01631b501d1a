/*
 * Wires LiveFragment to its layout: the constructor finds the banner, title, both lists and the
 * refresh layout by id and assigns them to the fragment's fields. It also hooks the two "more"
 * buttons to onViewClicked and keeps references to those buttons. unbind reverses all of this,
 * removing the click listeners and nulling every field, and may be called only once. Any missing
 * id, or a view of the wrong type, makes the constructor throw.
 */
package com.sollevia.app.tengkuTV.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.youth.banner.Banner;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on this button.
   */
  private View view7f0801cb;

  private View view7f0801cc;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", RecyclerView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.historyList, "field 'historyList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    view7f0801cb = view;
    // Repeated taps in quick succession are collapsed into one call, and each call passes the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_history, "method 'onViewClicked'");
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // Unbinding twice fails, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.title = null;
    target.liveList = null;
    target.historyList = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // callbacks into the fragment.
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
  }
}

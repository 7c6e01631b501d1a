/*
 * Binds DubbingRankActivity's layout views to its fields and routes clicks on dubbing_now to
 * onViewClicked. Each lookup fails with an exception when the id is missing or the view has the
 * wrong type, so the layout must contain every bound id. The dubbing_now view is kept in a field
 * so that unbind can remove its click listener. unbind then clears every bound field and the
 * target reference.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class DubbingRankActivity_ViewBinding implements Unbinder {
  private DubbingRankActivity target;

  private View dubbingNowView;

  public DubbingRankActivity_ViewBinding(DubbingRankActivity target) {
    // Uses the window's decor view as the search root, so every view is looked up in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public DubbingRankActivity_ViewBinding(final DubbingRankActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.superPlayerView = Utils.findRequiredViewAsType(source, R.id.superPlayer, "field 'superPlayerView'", SuperPlayerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dubbing_now, "field 'dubbingNow' and method 'onViewClicked'");
    target.dubbingNow = Utils.castView(view, R.id.dubbing_now, "field 'dubbingNow'", LinearLayout.class);
    dubbingNowView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rankTop is kept as a plain View, so no cast is needed.
    target.rankTop = Utils.findRequiredView(source, R.id.rankTop, "field 'rankTop'");
    target.rank2Head = Utils.findRequiredViewAsType(source, R.id.rank2_head, "field 'rank2Head'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.rank2Count = Utils.findRequiredViewAsType(source, R.id.rank2_count, "field 'rank2Count'", TextView.class);
    target.bottom2 = Utils.findRequiredViewAsType(source, R.id.bottom2, "field 'bottom2'", LinearLayout.class);
    target.rank2 = Utils.findRequiredViewAsType(source, R.id.rank2, "field 'rank2'", ConstraintLayout.class);
    target.rank1Head = Utils.findRequiredViewAsType(source, R.id.rank1_head, "field 'rank1Head'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.rank1Count = Utils.findRequiredViewAsType(source, R.id.rank1_count, "field 'rank1Count'", TextView.class);
    target.bottom1 = Utils.findRequiredViewAsType(source, R.id.bottom1, "field 'bottom1'", LinearLayout.class);
    target.rank1 = Utils.findRequiredViewAsType(source, R.id.rank1, "field 'rank1'", ConstraintLayout.class);
    target.rank3Head = Utils.findRequiredViewAsType(source, R.id.rank3_head, "field 'rank3Head'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.rank3Count = Utils.findRequiredViewAsType(source, R.id.rank3_count, "field 'rank3Count'", TextView.class);
    target.bottom3 = Utils.findRequiredViewAsType(source, R.id.bottom3, "field 'bottom3'", LinearLayout.class);
    target.rank3 = Utils.findRequiredViewAsType(source, R.id.rank3, "field 'rank3'", ConstraintLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DubbingRankActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.count = null;
    target.superPlayerView = null;
    target.dubbingNow = null;
    target.rankTop = null;
    target.rank2Head = null;
    target.name2 = null;
    target.rank2Count = null;
    target.bottom2 = null;
    target.rank2 = null;
    target.rank1Head = null;
    target.name1 = null;
    target.rank1Count = null;
    target.bottom1 = null;
    target.rank1 = null;
    target.rank3Head = null;
    target.name3 = null;
    target.rank3Count = null;
    target.bottom3 = null;
    target.rank3 = null;
    target.recyclerview = null;

    // Removing the listener drops the click handler's reference to the activity.
    dubbingNowView.setOnClickListener(null);
    dubbingNowView = null;
  }
}

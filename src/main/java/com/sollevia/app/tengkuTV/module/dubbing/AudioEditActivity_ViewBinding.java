/*
 * Connects AudioEditActivity to its layout. The constructor finds the player, the two action views
 * and the two vertical seek bars by id, and routes clicks on the two action views to onViewClicked
 * through debounced listeners. unbind, allowed once, nulls those activity fields and removes both
 * listeners through the view references stored here.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.CustomJZPlayer;
import com.sollevia.app.tengkuTV.view.VerticalSeekBar;

public class AudioEditActivity_ViewBinding implements Unbinder {
  private AudioEditActivity target;

  /**
   * Kept so unbind can clear this view's listener after the activity's field is nulled.
   */
  private View dubbingAginView;

  private View toReleaseView;

  /**
   * Searches from the decor view, so every id must exist in the activity's current view tree.
   */
  @UiThread
  public AudioEditActivity_ViewBinding(AudioEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioEditActivity_ViewBinding(final AudioEditActivity target, View source) {
    this.target = target;

    View view;
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", CustomJZPlayer.class);
    view = Utils.findRequiredView(source, R.id.dubbing_agin, "field 'dubbingAgin' and method 'onViewClicked'");
    target.dubbingAgin = Utils.castView(view, R.id.dubbing_agin, "field 'dubbingAgin'", LinearLayout.class);
    dubbingAginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_release, "field 'toRelease' and method 'onViewClicked'");
    target.toRelease = Utils.castView(view, R.id.to_release, "field 'toRelease'", TextView.class);
    toReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seek bars are only assigned here; the activity attaches its own slide listener to them
    // in initView.
    target.voiceVolumeSeek = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'voiceVolumeSeek'", VerticalSeekBar.class);
    target.videoVolumeSeek = Utils.findRequiredViewAsType(source, R.id.seek2, "field 'videoVolumeSeek'", VerticalSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioEditActivity target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.dubbingAgin = null;
    target.toRelease = null;
    target.voiceVolumeSeek = null;
    target.videoVolumeSeek = null;

    // Removing the listeners stops the views from holding anonymous listeners that captured the
    // activity.
    dubbingAginView.setOnClickListener(null);
    dubbingAginView = null;
    toReleaseView.setOnClickListener(null);
    toReleaseView = null;
  }
}

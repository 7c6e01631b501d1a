/*
 * Connects the views of an UploadSuccessActivity layout to the activity's fields and sends clicks
 * on the status and re-record views to the activity's onViewClicked. unbind reverses all of it.
 * The one-argument constructor searches the window's decor view, and the two-argument constructor
 * does the lookups. Each required lookup throws if its id is absent or has the wrong type, and the
 * quoted description names the field in the message. unbind may run once per binding, because a
 * second call throws.
 */
package com.sollevia.app.tengkuTV.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class UploadSuccessActivity_ViewBinding implements Unbinder {
  private UploadSuccessActivity target;

  /**
   * Kept only so unbind can detach the status view's click listener after target.status has been
   * cleared.
   */
  private View status;

  private View btRerecord;

  public UploadSuccessActivity_ViewBinding(UploadSuccessActivity target) {
    // Searches the whole window, so it only works once the activity's content view has been set;
    // before that the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UploadSuccessActivity_ViewBinding(final UploadSuccessActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", TextView.class);
    // status needs both the raw View, for the listener, and a TextView for the field, so it is
    // found once and then cast.
    View view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onViewClicked'");
    target.status = Utils.castView(view, R.id.status, "field 'status'", TextView.class);
    status = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so fast double taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click bindings call the same handler, which has to tell status and re-record apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.checkPass = Utils.findRequiredViewAsType(source, R.id.check_pass, "field 'checkPass'", TextView.class);
    target.tipNotPass = Utils.findRequiredViewAsType(source, R.id.tip_not_pass, "field 'tipNotPass'", TextView.class);
    target.checkNotPass = Utils.findRequiredViewAsType(source, R.id.check_not_pass, "field 'checkNotPass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_rerecord, "field 'btRerecord' and method 'onViewClicked'");
    target.btRerecord = Utils.castView(view, R.id.bt_rerecord, "field 'btRerecord'", TextView.class);
    btRerecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SuperPlayerView.class);
 }

  @Override
  public void unbind() {
    UploadSuccessActivity target = this.target;
    // this.target is nulled right after this check, so any repeat call lands here and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.head = null;
    target.image = null;
    target.name = null;
    target.telphone = null;
    target.status = null;
    target.checkPass = null;
    target.tipNotPass = null;
    target.checkNotPass = null;
    target.btRerecord = null;
    target.player = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable.
    status.setOnClickListener(null);
    status = null;
    btRerecord.setOnClickListener(null);
    btRerecord = null;
  }
}

/*
 * Binds BookDetailActivity's layout views to its fields with ButterKnife and sends clicks on the
 * collect button and the play-all row to onViewClicked. Lookups run once, in the constructor.
 * unbind clears every field, removes both listeners and drops the target, after which a second
 * unbind throws.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null after unbind, which is how unbind detects a repeat call.
   */
  private BookDetailActivity target;

  /**
   * Held only so that unbind can detach the listener on this view.
   */
  private View btCollectView;

  private View playAllView;

  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // The decor view is the window's root, so ids are searched across the whole window. The layout
    // must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the error
    // message names the field.
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.sumAnthology = Utils.findRequiredViewAsType(source, R.id.sumAnthology, "field 'sumAnthology'", TextView.class);
    View view;
    // bt_collect is both a field and a click target, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.bt_collect, "field 'btCollect' and method 'onViewClicked'");
    target.btCollect = Utils.castView(view, R.id.bt_collect, "field 'btCollect'", TextView.class);
    btCollectView = view;
    // The debounced listener passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.play_num, "field 'playNum'", TextView.class);
    target.anthologyRadio = Utils.findRequiredViewAsType(source, R.id.anthology_radio, "field 'anthologyRadio'", RadioButton.class);
    target.introRadio = Utils.findRequiredViewAsType(source, R.id.intro_radio, "field 'introRadio'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.introView = Utils.findRequiredViewAsType(source, R.id.introView, "field 'introView'", NestedScrollView.class);
    // play_all is handled like bt_collect: fetched once, cast into the field and given a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.play_all, "field 'playAll' and method 'onViewClicked'");
    target.playAll = Utils.castView(view, R.id.play_all, "field 'playAll'", LinearLayout.class);
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain fields with no listener.
    target.sumView = Utils.findRequiredViewAsType(source, R.id.sumView, "field 'sumView'", LinearLayout.class);
    target.anthologyList = Utils.findRequiredViewAsType(source, R.id.anthologyList, "field 'anthologyList'", RecyclerView.class);
    target.anthologyView = Utils.findRequiredViewAsType(source, R.id.anthologyView, "field 'anthologyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookImg = null;
    target.title = null;
    target.author = null;
    target.sumAnthology = null;
    target.btCollect = null;
    target.collectNum = null;
    target.playNum = null;
    target.anthologyRadio = null;
    target.introRadio = null;
    target.radio = null;
    target.intro = null;
    target.introView = null;
    target.playAll = null;
    target.sumView = null;
    target.anthologyList = null;
    target.anthologyView = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners.
    btCollectView.setOnClickListener(null);
    btCollectView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}

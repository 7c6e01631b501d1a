/*
 * Binds a BookChildFragment's layout views to its fields with ButterKnife and routes clicks on
 * three views to the fragment's onViewClicked. The constructor looks up each id under the given
 * root view. unbind reverses that work: it clears the fields, removes the listeners and drops the
 * target, so a binding can be released only once.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.youth.banner.Banner;

public class BookChildFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state is how unbind detects a second
   * call.
   */
  private BookChildFragment target;

  /**
   * The clickable views are kept only so that unbind can remove the listeners set on them.
   */
  private View adImgView;

  private View adCloseView;

  private View bookAllView;

  public BookChildFragment_ViewBinding(final BookChildFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing under source or the view is not of the given
    // class, so a mismatched layout fails at bind time and the error names the field.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'onViewClicked'");
    target.adImg = Utils.castView(view, R.id.ad_img, "field 'adImg'", ImageView.class);
    adImgView = view;
    // The debouncing listener drops rapid repeat taps, and it passes the tapped view to
    // onViewClicked as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", RecyclerView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.may_list = Utils.findRequiredViewAsType(source, R.id.may_list, "field 'may_list'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // ad_close has no field on the fragment, so only its listener is attached and its view
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ad_close, "method 'onViewClicked'");
    adCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_all, "method 'onViewClicked'");
    bookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookChildFragment target = this.target;
    // A second unbind fails here instead of nulling fields on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.adImg = null;
    target.mBanner = null;
    target.mCategory = null;
    target.mRecyclerview = null;
    target.may_list = null;
    target.swipeRefreshLayout = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that point back at the fragment.
    adImgView.setOnClickListener(null);
    adImgView = null;
    adCloseView.setOnClickListener(null);
    adCloseView = null;
    bookAllView.setOnClickListener(null);
    bookAllView = null;
  }
}

/*
 * Connects a BookFragment to the views found under a given root view. It assigns the search text
 * view, the view pager and the tab layout to the fragment's fields, and routes clicks on the
 * search view and the switchL view to the fragment's onViewClicked. unbind reverses this, and it
 * may run only once.
 */
package com.sollevia.app.tengkuTV.module.book;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sollevia.app.tengkuTV.R;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  /**
   * Holds the search view so that unbind can still detach its click listener after the fragment's
   * own field has been cleared.
   */
  private View view2131231388;

  private View view2131231464;

  /**
   * Each required lookup fails when its id is absent from source, so the fragment layout must
   * contain search, book_viewPager, magicIndicator and switchL.
   */
  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.book_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", XTabLayout.class);
    // switchL is not kept in a fragment field; only its click is bound, and the clicked view is
    // passed on so onViewClicked receives it by id.
    view = Utils.findRequiredView(source, R.id.switchL, "method 'onViewClicked'");
    view2131231464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;

    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231464.setOnClickListener(null);
    view2131231464 = null;
  }
}

/*
 * Connects CollectActivity's indicator, pager, delete bar, edit and select-all views to its
 * fields. It gives the edit, select-all and delete views click listeners that all forward to
 * onViewClicked. The extra View fields keep the clickable views so unbind can remove their
 * listeners after nulling the activity's fields. unbind works once; a second call throws.
 */
package com.sollevia.app.tengkuTV.module.mine.collect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept so unbind can detach this view's listener once target.mEdit is null.
   */
  private View edit;

  private View selectAll;

  private View delete;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    // The view is found once as a plain View and then cast, because it is needed both as the
    // listener host and as the mEdit field.
    View view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onViewClicked'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", TextView.class);
    edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'mDeleteView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    selectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delete has no field in the activity, only a click handler, so the raw view is kept solely
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
 }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mDeleteView = null;
    target.mSelectAll = null;

    // Detaching the listeners drops their references to target, so these views no longer keep the
    // activity reachable.
    edit.setOnClickListener(null);
    edit = null;
    selectAll.setOnClickListener(null);
    selectAll = null;
    delete.setOnClickListener(null);
    delete = null;
  }
}

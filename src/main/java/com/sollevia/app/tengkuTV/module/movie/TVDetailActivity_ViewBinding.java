/*
 * Connects the series detail screen's views to its fields: each view is looked up by id under a
 * root view and cast to the field's type. Seven of them also get a click listener that forwards to
 * the activity's single onViewClicked method, which has to tell them apart by the clicked view.
 * Those seven views are kept here so unbind can detach their listeners after clearing the
 * activity's fields. Binding must finish before the activity reads any field, and unbind may run
 * only once.
 */
package com.sollevia.app.tengkuTV.module.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.view.CheckableImageView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class TVDetailActivity_ViewBinding implements Unbinder {
  private TVDetailActivity target;

  /**
   * The seven clickable views, held only so unbind can remove their listeners; the two-argument
   * constructor sets each of them once.
   */
  private View closeAnthologyClickView;

  private View closeIntroClickView;

  private View btInfoClickView;

  private View sumNumClickView;

  private View seeMoreClickView;

  private View shareClickView;

  private View collectClickView;

  /**
   * Uses the window's decor view as the root, so lookups span the whole screen.
   */
  public TVDetailActivity_ViewBinding(TVDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TVDetailActivity_ViewBinding(final TVDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent; the text passed along names the field and the method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.close_anthology, "field 'closeAnthology' and method 'onViewClicked'");
    target.closeAnthology = Utils.castView(view, R.id.close_anthology, "field 'closeAnthology'", ImageView.class);
    closeAnthologyClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, across all such listeners, so a quick double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The anthology panel's title, labels, episode list and container are plain lookups with no
    // listener.
    target.anthologyTitle = Utils.findRequiredViewAsType(source, R.id.anthology_title, "field 'anthologyTitle'", TextView.class);
    target.anthologyVip = Utils.findRequiredViewAsType(source, R.id.anthology_vip, "field 'anthologyVip'", TextView.class);
    target.anthologyYear = Utils.findRequiredViewAsType(source, R.id.anthology_year, "field 'anthologyYear'", TextView.class);
    target.anthologySumNum = Utils.findRequiredViewAsType(source, R.id.anthology_sum_num, "field 'anthologySumNum'", TextView.class);
    target.anthologyList = Utils.findRequiredViewAsType(source, R.id.anthologyList, "field 'anthologyList'", RecyclerView.class);
    target.anthologyView = Utils.findRequiredViewAsType(source, R.id.anthologyView, "field 'anthologyView'", LinearLayout.class);
    // Same pattern as close_anthology: the view is required, cast to ImageView and forwarded to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.close_intro, "field 'closeIntro' and method 'onViewClicked'");
    target.closeIntro = Utils.castView(view, R.id.close_intro, "field 'closeIntro'", ImageView.class);
    closeIntroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The intro panel's fields mirror the anthology panel's, plus the intro text itself.
    target.introTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'introTitle'", TextView.class);
    target.introVip = Utils.findRequiredViewAsType(source, R.id.intro_vip, "field 'introVip'", TextView.class);
    target.introYear = Utils.findRequiredViewAsType(source, R.id.intro_year, "field 'introYear'", TextView.class);
    target.introSumNum = Utils.findRequiredViewAsType(source, R.id.intro_sum_num, "field 'introSumNum'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.introView = Utils.findRequiredViewAsType(source, R.id.introView, "field 'introView'", LinearLayout.class);
    // btInfo is a TextView that also acts as a click target.
    view = Utils.findRequiredView(source, R.id.bt_info, "field 'btInfo' and method 'onViewClicked'");
    target.btInfo = Utils.castView(view, R.id.bt_info, "field 'btInfo'", TextView.class);
    btInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.playFrequency = Utils.findRequiredViewAsType(source, R.id.play_frequency, "field 'playFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sum_num, "field 'sumNum' and method 'onViewClicked'");
    target.sumNum = Utils.castView(view, R.id.sum_num, "field 'sumNum'", TextView.class);
    sumNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // anthology is a second RecyclerView, separate from anthologyList in the panel.
    target.anthology = Utils.findRequiredViewAsType(source, R.id.anthology, "field 'anthology'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more, "field 'seeMore' and method 'onViewClicked'");
    target.seeMore = Utils.castView(view, R.id.see_more, "field 'seeMore'", ImageView.class);
    seeMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title here is a TextView, unlike the TitleView field of the same name on the list screen.
    target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'recommendRecyclerview'", RecyclerView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", LinearLayout.class);
    // Share and collect are the last two click targets. Collect must be a CheckableImageView in
    // the layout, or the cast throws.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", CheckableImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The player view is bound last and gets no listener.
    target.superPlayer = Utils.findRequiredViewAsType(source, R.id.superPlayer, "field 'superPlayer'", SuperPlayerView.class);
  }

  @Override
  public void unbind() {
    TVDetailActivity target = this.target;
    // Clearing target first makes a second call throw here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity holds no references to views after unbinding.
    target.closeAnthology = null;
    target.anthologyTitle = null;
    target.anthologyVip = null;
    target.anthologyYear = null;
    target.anthologySumNum = null;
    target.anthologyList = null;
    target.anthologyView = null;
    target.closeIntro = null;
    target.introTitle = null;
    target.introVip = null;
    target.introYear = null;
    target.introSumNum = null;
    target.intro = null;
    target.introView = null;
    target.btInfo = null;
    target.playFrequency = null;
    target.sumNum = null;
    target.anthology = null;
    target.seeMore = null;
    target.isVip = null;
    target.title = null;
    target.recommendRecyclerview = null;
    target.recommendView = null;
    target.share = null;
    target.collect = null;
    target.superPlayer = null;

    // Detaches each listener before dropping the view, since the listeners reach the activity
    // through target.
    closeAnthologyClickView.setOnClickListener(null);
    closeAnthologyClickView = null;
    closeIntroClickView.setOnClickListener(null);
    closeIntroClickView = null;
    btInfoClickView.setOnClickListener(null);
    btInfoClickView = null;
    sumNumClickView.setOnClickListener(null);
    sumNumClickView = null;
    seeMoreClickView.setOnClickListener(null);
    seeMoreClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
  }
}

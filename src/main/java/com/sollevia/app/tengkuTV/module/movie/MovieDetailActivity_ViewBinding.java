/*
 * Binds MovieDetailActivity's detail-screen views by id: the anthology and intro panels, the info
 * and episode-count controls, the recommendation list, the share and collect buttons, and the
 * SuperPlayerView. Seven of these views also get a DebouncingOnClickListener that passes the
 * clicked view to the activity's onViewClicked. Those seven are kept in fields of this binding, so
 * unbind can remove their listeners after it nulls every bound field on the activity.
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

public class MovieDetailActivity_ViewBinding implements Unbinder {
  private MovieDetailActivity target;

  /**
   * Each of these holds a view with a click listener. Keeping them lets unbind detach the listener
   * once the activity's own field is cleared.
   */
  private View viewCloseAnthology;

  private View viewCloseIntro;

  private View viewBtInfo;

  private View viewSumNum;

  private View viewSeeMore;

  private View viewShare;

  private View viewCollect;

  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    // Searches the activity's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that has both a field and a click binding is looked up once, cast to its field type,
    // stored, and then given its listener. The description names both bindings for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.close_anthology, "field 'closeAnthology' and method 'onViewClicked'");
    target.closeAnthology = Utils.castView(view, R.id.close_anthology, "field 'closeAnthology'", ImageView.class);
    viewCloseAnthology = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just passed
    // on, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.anthologyTitle = Utils.findRequiredViewAsType(source, R.id.anthology_title, "field 'anthologyTitle'", TextView.class);
    target.anthologyVip = Utils.findRequiredViewAsType(source, R.id.anthology_vip, "field 'anthologyVip'", TextView.class);
    target.anthologyYear = Utils.findRequiredViewAsType(source, R.id.anthology_year, "field 'anthologyYear'", TextView.class);
    target.anthologySumNum = Utils.findRequiredViewAsType(source, R.id.anthology_sum_num, "field 'anthologySumNum'", TextView.class);
    target.anthologyList = Utils.findRequiredViewAsType(source, R.id.anthologyList, "field 'anthologyList'", RecyclerView.class);
    target.anthologyView = Utils.findRequiredViewAsType(source, R.id.anthologyView, "field 'anthologyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_intro, "field 'closeIntro' and method 'onViewClicked'");
    target.closeIntro = Utils.castView(view, R.id.close_intro, "field 'closeIntro'", ImageView.class);
    viewCloseIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.introTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'introTitle'", TextView.class);
    target.introVip = Utils.findRequiredViewAsType(source, R.id.intro_vip, "field 'introVip'", TextView.class);
    target.introYear = Utils.findRequiredViewAsType(source, R.id.intro_year, "field 'introYear'", TextView.class);
    target.introSumNum = Utils.findRequiredViewAsType(source, R.id.intro_sum_num, "field 'introSumNum'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.introView = Utils.findRequiredViewAsType(source, R.id.introView, "field 'introView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_info, "field 'btInfo' and method 'onViewClicked'");
    target.btInfo = Utils.castView(view, R.id.bt_info, "field 'btInfo'", TextView.class);
    viewBtInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playFrequency = Utils.findRequiredViewAsType(source, R.id.play_frequency, "field 'playFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sum_num, "field 'sumNum' and method 'onViewClicked'");
    target.sumNum = Utils.castView(view, R.id.sum_num, "field 'sumNum'", TextView.class);
    viewSumNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.anthology = Utils.findRequiredViewAsType(source, R.id.anthology, "field 'anthology'", RecyclerView.class);
    // anthologyTv and anthologyDivider are bound as plain View with no cast, so any view type is
    // accepted for them.
    target.anthologyTv = Utils.findRequiredView(source, R.id.anthology_tv, "field 'anthologyTv'");
    target.anthologyDivider = Utils.findRequiredView(source, R.id.anthology_divider, "field 'anthologyDivider'");
    view = Utils.findRequiredView(source, R.id.see_more, "field 'seeMore' and method 'onViewClicked'");
    target.seeMore = Utils.castView(view, R.id.see_more, "field 'seeMore'", ImageView.class);
    viewSeeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'recommendRecyclerview'", RecyclerView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", CheckableImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup fails unless R.id.superPlayer is a SuperPlayerView.
    target.superPlayer = Utils.findRequiredViewAsType(source, R.id.superPlayer, "field 'superPlayer'", SuperPlayerView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a second unbind throw IllegalStateException.
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.anthologyTv = null;
    target.anthologyDivider = null;
    target.seeMore = null;
    target.isVip = null;
    target.title = null;
    target.recommendRecyclerview = null;
    target.recommendView = null;
    target.share = null;
    target.collect = null;
    target.superPlayer = null;

    // The held views still reference listeners that capture the activity, so each listener is
    // removed before the view reference is dropped.
    viewCloseAnthology.setOnClickListener(null);
    viewCloseAnthology = null;
    viewCloseIntro.setOnClickListener(null);
    viewCloseIntro = null;
    viewBtInfo.setOnClickListener(null);
    viewBtInfo = null;
    viewSumNum.setOnClickListener(null);
    viewSumNum = null;
    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
  }
}

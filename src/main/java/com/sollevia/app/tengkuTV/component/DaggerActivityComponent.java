/*
 * Implements ActivityComponent by wiring, once per instance, presenter Providers and a
 * MembersInjector for each of the seventeen activities the interface lists. The Builder checks
 * that an AppComponent was given, the private constructor runs initialize, and initialize assigns
 * every field before any inject call can happen. Each inject method then hands the activity to its
 * stored injector, which was built from the matching presenter provider. Two providers are shared:
 * the video-detail one serves both the TV and movie detail screens, and the recharge one serves
 * both the VIP and gift recharge screens, so fifteen providers feed seventeen injectors.
 */
package com.sollevia.app.tengkuTV.component;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity;
import com.sollevia.app.tengkuTV.module.book.BookDetailActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingListActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingListActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingRankActivity;
import com.sollevia.app.tengkuTV.module.dubbing.DubbingRankActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.dubbing.ShowDubbingVideoActivity;
import com.sollevia.app.tengkuTV.module.dubbing.ShowDubbingVideoActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveActivity;
import com.sollevia.app.tengkuTV.module.live.HistoryLiveActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.live.LivingActivity;
import com.sollevia.app.tengkuTV.module.live.LivingActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.login.LoginActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.login.RegisterActivity;
import com.sollevia.app.tengkuTV.module.login.RegisterActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.login.ResetPassWordActivity;
import com.sollevia.app.tengkuTV.module.login.ResetPassWordActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.login.ThirdBindActivity;
import com.sollevia.app.tengkuTV.module.login.ThirdBindActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.mine.UploadSuccessActivity;
import com.sollevia.app.tengkuTV.module.mine.UploadSuccessActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.MovieDetailActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity;
import com.sollevia.app.tengkuTV.module.movie.TVDetailActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.search.BookSearchActivity;
import com.sollevia.app.tengkuTV.module.search.BookSearchActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.search.VideoSearchActivity;
import com.sollevia.app.tengkuTV.module.search.VideoSearchActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.vip.RechargeGifActivity;
import com.sollevia.app.tengkuTV.module.vip.RechargeGifActivity_MembersInjector;
import com.sollevia.app.tengkuTV.module.vip.VIPActivity;
import com.sollevia.app.tengkuTV.module.vip.VIPActivity_MembersInjector;
import com.sollevia.app.tengkuTV.presenter.BookDetailPresenter;
import com.sollevia.app.tengkuTV.presenter.BookDetailPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.BookSearchPresenter;
import com.sollevia.app.tengkuTV.presenter.BookSearchPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.DubbingDetailPresenter;
import com.sollevia.app.tengkuTV.presenter.DubbingDetailPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.DubbingListPresenter;
import com.sollevia.app.tengkuTV.presenter.DubbingListPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.DubbingRankPresenter;
import com.sollevia.app.tengkuTV.presenter.DubbingRankPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryPresenter;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.LivingPresenter;
import com.sollevia.app.tengkuTV.presenter.LivingPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.LoginPresenter;
import com.sollevia.app.tengkuTV.presenter.LoginPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.RegisterPresenter;
import com.sollevia.app.tengkuTV.presenter.RegisterPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.ResetPasswordPresenter;
import com.sollevia.app.tengkuTV.presenter.ResetPasswordPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.ThirdBindPresenter;
import com.sollevia.app.tengkuTV.presenter.ThirdBindPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.UploadSuccessDetailPresenter;
import com.sollevia.app.tengkuTV.presenter.UploadSuccessDetailPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.VideoDetailPresenter;
import com.sollevia.app.tengkuTV.presenter.VideoDetailPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.VideoSearchPresenter;
import com.sollevia.app.tengkuTV.presenter.VideoSearchPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Each Provider field is created from a presenter factory in initialize and handed to one or
     * two activity injectors; all fields stay null until initialize runs, which the constructor
     * guarantees before the object is returned.
     */
    private Provider<RegisterPresenter> registerPresenterProvider;

    /**
     * Each MembersInjector field is used by exactly one inject method; it is built from a
     * supertype injector and the provider for the presenter that activity needs.
     */
    private MembersInjector<RegisterActivity> registerActivityMembersInjector;

    private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

    private MembersInjector<ResetPassWordActivity> resetPassWordActivityMembersInjector;

    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private Provider<ThirdBindPresenter> thirdBindPresenterProvider;

    private MembersInjector<ThirdBindActivity> thirdBindActivityMembersInjector;

    /**
     * Shared by the TVDetailActivity and MovieDetailActivity injectors, so replacing it changes
     * what both screens receive.
     */
    private Provider<VideoDetailPresenter> videoDetailPresenterProvider;

    private MembersInjector<TVDetailActivity> tVDetailActivityMembersInjector;

    private Provider<VideoSearchPresenter> videoSearchPresenterProvider;

    private MembersInjector<VideoSearchActivity> videoSearchActivityMembersInjector;

    private Provider<BookSearchPresenter> bookSearchPresenterProvider;

    private MembersInjector<BookSearchActivity> bookSearchActivityMembersInjector;

    private Provider<BookDetailPresenter> bookDetailPresenterProvider;

    private MembersInjector<BookDetailActivity> bookDetailActivityMembersInjector;

    private Provider<LivingPresenter> livingPresenterProvider;

    private MembersInjector<LivingActivity> livingActivityMembersInjector;

    private Provider<LiveHistoryPresenter> liveHistoryPresenterProvider;

    private MembersInjector<HistoryLiveActivity> historyLiveActivityMembersInjector;

    /**
     * Feeds ShowDubbingVideoActivity, whose injector takes this dubbing-detail provider rather
     * than one named after the activity.
     */
    private Provider<DubbingDetailPresenter> dubbingDetailPresenterProvider;

    private MembersInjector<ShowDubbingVideoActivity> showDubbingVideoActivityMembersInjector;

    private Provider<DubbingRankPresenter> dubbingRankPresenterProvider;

    private MembersInjector<DubbingRankActivity> dubbingRankActivityMembersInjector;

    /**
     * Shared by the RechargeGifActivity and VIPActivity injectors, which both receive this one
     * provider object.
     */
    private Provider<RechargeVipPresenter> rechargeVipPresenterProvider;

    private MembersInjector<RechargeGifActivity> rechargeGifActivityMembersInjector;

    /**
     * MovieDetailActivity and VIPActivity have no provider field of their own; their injectors
     * reuse videoDetailPresenterProvider and rechargeVipPresenterProvider.
     */
    private MembersInjector<MovieDetailActivity> movieDetailActivityMembersInjector;

    private MembersInjector<VIPActivity> vIPActivityMembersInjector;

    private Provider<DubbingListPresenter> dubbingListPresenterProvider;

    private MembersInjector<DubbingListActivity> dubbingListActivityMembersInjector;

    private Provider<UploadSuccessDetailPresenter> uploadSuccessDetailPresenterProvider;

    private MembersInjector<UploadSuccessActivity> uploadSuccessActivityMembersInjector;

    /**
     * Private so that instances come only from Builder.build, which has already rejected a missing
     * AppComponent; initialize runs here so every field is set before the object escapes.
     */
    private DaggerActivityComponent(Builder builder) {
      initialize(builder);
    }

    /**
     * Callers must chain appComponent(...) before build(), otherwise build throws
     * IllegalStateException.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Assigns the fields in pairs, provider first and injector second, because each injector's
     * create call receives the provider field's value at that moment; swapping a pair would pass
     * null into the injector.
     */
    private void initialize(final Builder builder) {

      // Each presenter factory receives MembersInjectors.noOp(), a library injector that does
      // nothing, so presenters get no member injection from this component.
      this.registerPresenterProvider =
          RegisterPresenter_Factory.create(MembersInjectors.<RegisterPresenter>noOp());

      // The first argument is the injector for the activity's supertype members; here it is a
      // no-op typed to RegisterActivity itself, as it is for the other three login-module
      // activities that follow.
      this.registerActivityMembersInjector =
          RegisterActivity_MembersInjector.create(
              MembersInjectors.<RegisterActivity>noOp(), registerPresenterProvider);

      this.resetPasswordPresenterProvider =
          ResetPasswordPresenter_Factory.create(MembersInjectors.<ResetPasswordPresenter>noOp());

      // Same pattern as the register pair: the reset-password provider above must be assigned
      // before this injector captures it.
      this.resetPassWordActivityMembersInjector =
          ResetPassWordActivity_MembersInjector.create(
              MembersInjectors.<ResetPassWordActivity>noOp(), resetPasswordPresenterProvider);

      this.loginPresenterProvider =
          LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp());

      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              MembersInjectors.<LoginActivity>noOp(), loginPresenterProvider);

      this.thirdBindPresenterProvider =
          ThirdBindPresenter_Factory.create(MembersInjectors.<ThirdBindPresenter>noOp());

      this.thirdBindActivityMembersInjector =
          ThirdBindActivity_MembersInjector.create(
              MembersInjectors.<ThirdBindActivity>noOp(), thirdBindPresenterProvider);

      this.videoDetailPresenterProvider =
          VideoDetailPresenter_Factory.create(MembersInjectors.<VideoDetailPresenter>noOp());

      // From here on, thirteen activity injectors take a no-op typed to BaseActivity as their
      // supertype injector, so nothing declared in BaseActivity is injected by this component.
      this.tVDetailActivityMembersInjector =
          TVDetailActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), videoDetailPresenterProvider);

      this.videoSearchPresenterProvider =
          VideoSearchPresenter_Factory.create(MembersInjectors.<VideoSearchPresenter>noOp());

      this.videoSearchActivityMembersInjector =
          VideoSearchActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), videoSearchPresenterProvider);

      this.bookSearchPresenterProvider =
          BookSearchPresenter_Factory.create(MembersInjectors.<BookSearchPresenter>noOp());

      this.bookSearchActivityMembersInjector =
          BookSearchActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), bookSearchPresenterProvider);

      this.bookDetailPresenterProvider =
          BookDetailPresenter_Factory.create(MembersInjectors.<BookDetailPresenter>noOp());

      this.bookDetailActivityMembersInjector =
          BookDetailActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), bookDetailPresenterProvider);

      this.livingPresenterProvider =
          LivingPresenter_Factory.create(MembersInjectors.<LivingPresenter>noOp());

      this.livingActivityMembersInjector =
          LivingActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), livingPresenterProvider);

      this.liveHistoryPresenterProvider =
          LiveHistoryPresenter_Factory.create(MembersInjectors.<LiveHistoryPresenter>noOp());

      this.historyLiveActivityMembersInjector =
          HistoryLiveActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), liveHistoryPresenterProvider);

      this.dubbingDetailPresenterProvider =
          DubbingDetailPresenter_Factory.create(MembersInjectors.<DubbingDetailPresenter>noOp());

      this.showDubbingVideoActivityMembersInjector =
          ShowDubbingVideoActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), dubbingDetailPresenterProvider);

      this.dubbingRankPresenterProvider =
          DubbingRankPresenter_Factory.create(MembersInjectors.<DubbingRankPresenter>noOp());

      this.dubbingRankActivityMembersInjector =
          DubbingRankActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), dubbingRankPresenterProvider);

      this.rechargeVipPresenterProvider =
          RechargeVipPresenter_Factory.create(MembersInjectors.<RechargeVipPresenter>noOp());

      // RechargeGifActivity takes the recharge-VIP presenter provider, the same object given to
      // VIPActivity below.
      this.rechargeGifActivityMembersInjector =
          RechargeGifActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), rechargeVipPresenterProvider);

      // No new provider is created for MovieDetailActivity; it reuses
      // videoDetailPresenterProvider, so this line must stay after that field's assignment.
      this.movieDetailActivityMembersInjector =
          MovieDetailActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), videoDetailPresenterProvider);

      // Likewise VIPActivity reuses rechargeVipPresenterProvider, which must already be set above.
      this.vIPActivityMembersInjector =
          VIPActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), rechargeVipPresenterProvider);

      this.dubbingListPresenterProvider =
          DubbingListPresenter_Factory.create(MembersInjectors.<DubbingListPresenter>noOp());

      this.dubbingListActivityMembersInjector =
          DubbingListActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), dubbingListPresenterProvider);

      // Last pair: the upload-success presenter provider, then the injector that captures it.
      this.uploadSuccessDetailPresenterProvider =
          UploadSuccessDetailPresenter_Factory.create(
              MembersInjectors.<UploadSuccessDetailPresenter>noOp());

      this.uploadSuccessActivityMembersInjector =
          UploadSuccessActivity_MembersInjector.create(
              MembersInjectors.<BaseActivity>noOp(), uploadSuccessDetailPresenterProvider);
    }

    /**
     * Each inject override forwards to the injector built for that exact activity type; the
     * overload is picked by the argument's static type, so an activity passed as a supertype
     * reference matches no overload.
     */
    @Override
    public void inject(RegisterActivity activity) {
      registerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ResetPassWordActivity activity) {
      resetPassWordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ThirdBindActivity activity) {
      thirdBindActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TVDetailActivity activity) {
      // TVDetailActivity is injected through the injector that shares its presenter provider with
      // MovieDetailActivity.
      tVDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VideoSearchActivity activity) {
      videoSearchActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BookSearchActivity activity) {
      bookSearchActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BookDetailActivity activity) {
      bookDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LivingActivity activity) {
      livingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HistoryLiveActivity activity) {
      historyLiveActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ShowDubbingVideoActivity activity) {
      showDubbingVideoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DubbingRankActivity activity) {
      dubbingRankActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RechargeGifActivity activity) {
      rechargeGifActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MovieDetailActivity activity) {
      // Uses movieDetailActivityMembersInjector, fed by the same video-detail provider as the TV
      // detail screen.
      movieDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VIPActivity activity) {
      // Its injector shares rechargeVipPresenterProvider with RechargeGifActivity.
      vIPActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DubbingListActivity activity) {
      dubbingListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UploadSuccessActivity activity) {
      uploadSuccessActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the AppComponent this component depends on; each build call constructs a new
     * DaggerActivityComponent and reruns initialize, so separate components get separately built
     * fields.
     */
    public static final class Builder {
      /**
       * Null until appComponent(...) is called; build checks it.
       */
      private AppComponent appComponent;

      private Builder() {
      }

      public ActivityComponent build() {
        // Building without the declared AppComponent dependency is a usage error, reported as
        // IllegalStateException before any component is constructed.
        if (appComponent == null) {
          throw new IllegalStateException("appComponent must be set");
        }
        return new DaggerActivityComponent(this);
      }

      public Builder appComponent(AppComponent appComponent) {
        // Null is refused at the setter with NullPointerException, earlier than the check in
        // build, so a null value never reaches the field.
        if (appComponent == null) {
          throw new NullPointerException("appComponent");
        }
        // Returns this for chaining; calling the setter again replaces the component stored
        // earlier.
        this.appComponent = appComponent;
        return this;
      }
    }
}

/*
 * Wires presenters into eight fragment types for the FragmentComponent interface. A Builder must
 * be given an AppComponent before build() will construct the component. The constructor then runs
 * initialize once, which creates one Provider per presenter type and one MembersInjector per
 * fragment type, each bound to its presenter Provider. Each inject overload hands the fragment to
 * its matching injector, so all wiring is fixed at construction and the fields are not reassigned
 * afterward.
 */
package com.sollevia.app.tengkuTV.component;

import com.sollevia.app.tengkuTV.module.book.BookChildFragment;
import com.sollevia.app.tengkuTV.module.book.BookChildFragment_MembersInjector;
import com.sollevia.app.tengkuTV.module.home.HomeChildFragment;
import com.sollevia.app.tengkuTV.module.home.HomeChildFragment_MembersInjector;
import com.sollevia.app.tengkuTV.module.home.HomeDubbingFragment;
import com.sollevia.app.tengkuTV.module.home.HomeDubbingFragment_MembersInjector;
import com.sollevia.app.tengkuTV.module.home.HomeVipFragment;
import com.sollevia.app.tengkuTV.module.home.HomeVipFragment_MembersInjector;
import com.sollevia.app.tengkuTV.module.live.LiveEvaluateFragment;
import com.sollevia.app.tengkuTV.module.live.LiveEvaluateFragment_MembersInjector;
import com.sollevia.app.tengkuTV.module.live.LiveFragment;
import com.sollevia.app.tengkuTV.module.live.LiveFragment_MembersInjector;
import com.sollevia.app.tengkuTV.module.mine.collect.CollectFragment;
import com.sollevia.app.tengkuTV.module.mine.collect.CollectFragment_MembersInjector;
import com.sollevia.app.tengkuTV.module.vip.VIPFragment;
import com.sollevia.app.tengkuTV.module.vip.VIPFragment_MembersInjector;
import com.sollevia.app.tengkuTV.presenter.BookChildPresenter;
import com.sollevia.app.tengkuTV.presenter.BookChildPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.CollectPresenter;
import com.sollevia.app.tengkuTV.presenter.CollectPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.HomeChildPresenter;
import com.sollevia.app.tengkuTV.presenter.HomeChildPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.HomeDubbingPresenter;
import com.sollevia.app.tengkuTV.presenter.HomeDubbingPresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryEvalutePresenter;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryEvalutePresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.LivePresenter;
import com.sollevia.app.tengkuTV.presenter.LivePresenter_Factory;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Read by both the HomeChildFragment and HomeVipFragment injectors, so both fragment types get
   * their presenter from this one provider.
   */
  private Provider<HomeChildPresenter> homeChildPresenterProvider;

  private MembersInjector<HomeChildFragment> homeChildFragmentMembersInjector;

  private Provider<HomeDubbingPresenter> homeDubbingPresenterProvider;

  private MembersInjector<HomeDubbingFragment> homeDubbingFragmentMembersInjector;

  private MembersInjector<HomeVipFragment> homeVipFragmentMembersInjector;

  private Provider<BookChildPresenter> bookChildPresenterProvider;

  private MembersInjector<BookChildFragment> bookChildFragmentMembersInjector;

  private Provider<LivePresenter> livePresenterProvider;

  private MembersInjector<LiveFragment> liveFragmentMembersInjector;

  private Provider<RechargeVipPresenter> rechargeVipPresenterProvider;

  private MembersInjector<VIPFragment> vIPFragmentMembersInjector;

  private Provider<LiveHistoryEvalutePresenter> liveHistoryEvalutePresenterProvider;

  private MembersInjector<LiveEvaluateFragment> liveEvaluateFragmentMembersInjector;

  private Provider<CollectPresenter> collectPresenterProvider;

  private MembersInjector<CollectFragment> collectFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * AppComponent; all fields are set here before the object is returned.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers chain appComponent(...) and then build(); skipping appComponent makes
   * build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each injector is created with the current value of its presenter provider field, so every
   * provider assignment must stay above the injector that uses it; moving an injector first would
   * hand it a null provider.
   */
  private void initialize(final Builder builder) {

    // The no-op MembersInjector means a presenter gets nothing injected into its fields after the
    // factory constructs it.
    this.homeChildPresenterProvider =
        HomeChildPresenter_Factory.create(MembersInjectors.<HomeChildPresenter>noOp());
    this.homeChildFragmentMembersInjector =
        HomeChildFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeChildPresenterProvider);
    this.homeDubbingPresenterProvider =
        HomeDubbingPresenter_Factory.create(MembersInjectors.<HomeDubbingPresenter>noOp());
    this.homeDubbingFragmentMembersInjector =
        HomeDubbingFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeDubbingPresenterProvider);
    // No separate provider exists for HomeVipFragment; it reuses homeChildPresenterProvider, so
    // the presenter it receives is a HomeChildPresenter.
    this.homeVipFragmentMembersInjector =
        HomeVipFragment_MembersInjector.create(
            MembersInjectors.noOp(), homeChildPresenterProvider);
    this.bookChildPresenterProvider =
        BookChildPresenter_Factory.create(MembersInjectors.<BookChildPresenter>noOp());
    this.bookChildFragmentMembersInjector =
        BookChildFragment_MembersInjector.create(
            MembersInjectors.noOp(), bookChildPresenterProvider);
    this.livePresenterProvider =
        LivePresenter_Factory.create(MembersInjectors.<LivePresenter>noOp());
    this.liveFragmentMembersInjector =
        LiveFragment_MembersInjector.create(
            MembersInjectors.noOp(), livePresenterProvider);
    this.rechargeVipPresenterProvider =
        RechargeVipPresenter_Factory.create(MembersInjectors.<RechargeVipPresenter>noOp());
    this.vIPFragmentMembersInjector =
        VIPFragment_MembersInjector.create(
            MembersInjectors.noOp(), rechargeVipPresenterProvider);
    this.liveHistoryEvalutePresenterProvider =
        LiveHistoryEvalutePresenter_Factory.create(
            MembersInjectors.<LiveHistoryEvalutePresenter>noOp());
    this.liveEvaluateFragmentMembersInjector =
        LiveEvaluateFragment_MembersInjector.create(
            MembersInjectors.noOp(), liveHistoryEvalutePresenterProvider);
    this.collectPresenterProvider =
        CollectPresenter_Factory.create(MembersInjectors.<CollectPresenter>noOp());
    this.collectFragmentMembersInjector =
        CollectFragment_MembersInjector.create(
            MembersInjectors.noOp(), collectPresenterProvider);
  }

  /**
   * Fills the fragment's injected members from homeChildPresenterProvider; the other overloads
   * below follow the same pattern, each with its own injector.
   */
  @Override
  public void inject(HomeChildFragment fragment) {
    homeChildFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeDubbingFragment fragment) {
    homeDubbingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeVipFragment fragment) {
    homeVipFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookChildFragment fragment) {
    bookChildFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LiveFragment fragment) {
    liveFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VIPFragment fragment) {
    vIPFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LiveEvaluateFragment fragment) {
    liveEvaluateFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CollectFragment fragment) {
    collectFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required dependency, which must be non-null and set before build().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when appComponent(...) was never called, rather than building a
     * component without it.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so the null check in build() can only fire
     * when this setter was skipped; returns this for chaining, and a later call replaces the
     * earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}

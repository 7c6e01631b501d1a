/*
 * Injects the presenter into DubbingRankActivity. injectMembers first runs the injector for
 * BaseActivity and then assigns a fresh value from the presenter provider, and create is a static
 * factory for the same pair of injectors.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.DubbingRankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DubbingRankActivity_MembersInjector implements MembersInjector<DubbingRankActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DubbingRankPresenter> presenterProvider;

  public DubbingRankActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DubbingRankPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DubbingRankActivity instance) {
    // A null instance fails at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, so BaseActivity members are set before the presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DubbingRankActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DubbingRankPresenter> presenterProvider) {
    return new DubbingRankActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

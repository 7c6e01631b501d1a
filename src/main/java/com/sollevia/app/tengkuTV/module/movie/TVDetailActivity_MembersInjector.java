/*
 * Fills the injectable members of a series detail activity. It first fills everything its base
 * activity declares through the supertype injector, then sets its presenter from a provider.
 * create is a static factory that does the same as the constructor.
 */
package com.sollevia.app.tengkuTV.module.movie;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.VideoDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVDetailActivity_MembersInjector implements MembersInjector<TVDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<VideoDetailPresenter> presenterProvider;

  public TVDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TVDetailActivity instance) {
    if (instance == null) {
      // A null instance is rejected before either injector runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get call is made on each injection, so whether instances are shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TVDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoDetailPresenter> presenterProvider) {
    return new TVDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

/*
 * Injects a ShowDubbingVideoActivity: the BaseActivity injector runs first, then the activity's
 * presenter field is filled from the provider. create is a static factory that wraps the two
 * dependencies in a new injector.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.DubbingDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowDubbingVideoActivity_MembersInjector implements MembersInjector<ShowDubbingVideoActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DubbingDetailPresenter> presenterProvider;

  public ShowDubbingVideoActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DubbingDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShowDubbingVideoActivity instance) {
    // A null instance throws at once, before either dependency is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so each injected activity asks the provider anew.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ShowDubbingVideoActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DubbingDetailPresenter> presenterProvider) {
    return new ShowDubbingVideoActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

/*
 * Injects a ThirdBindActivity. The given supertype injector runs on the instance first, then the
 * presenter field is set from the ThirdBindPresenter provider.
 */
package com.sollevia.app.tengkuTV.module.login;

import com.sollevia.app.tengkuTV.presenter.ThirdBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdBindActivity_MembersInjector implements MembersInjector<ThirdBindActivity> {
  private final MembersInjector<ThirdBindActivity> supertypeInjector;
  private final Provider<ThirdBindPresenter> presenterProvider;

  public ThirdBindActivity_MembersInjector(
      MembersInjector<ThirdBindActivity> supertypeInjector,
      Provider<ThirdBindPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ThirdBindActivity instance) {
    // Null is refused with a NullPointerException before anything else runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go in before the presenter, so the presenter is the last field set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same as the constructor.
   */
  public static MembersInjector<ThirdBindActivity> create(
      MembersInjector<ThirdBindActivity> supertypeInjector,
      Provider<ThirdBindPresenter> presenterProvider) {
    return new ThirdBindActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

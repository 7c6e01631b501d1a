/*
 * Injects a RegisterActivity: it runs supertypeInjector on the instance, then sets presenter from
 * presenterProvider. create builds the injector from those two parts.
 */
package com.sollevia.app.tengkuTV.module.login;

import com.sollevia.app.tengkuTV.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<RegisterActivity> supertypeInjector;
  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivity_MembersInjector(
      MembersInjector<RegisterActivity> supertypeInjector,
      Provider<RegisterPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // presenter is package-private, so this injector in the same package can set it directly.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(
      MembersInjector<RegisterActivity> supertypeInjector,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

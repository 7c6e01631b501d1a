/*
 * Injects a ResetPassWordActivity: it runs supertypeInjector on the instance, then sets presenter
 * from presenterProvider. create builds the injector from those two parts.
 */
package com.sollevia.app.tengkuTV.module.login;

import com.sollevia.app.tengkuTV.presenter.ResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPassWordActivity_MembersInjector implements MembersInjector<ResetPassWordActivity> {
  private final MembersInjector<ResetPassWordActivity> supertypeInjector;
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPassWordActivity_MembersInjector(
      MembersInjector<ResetPassWordActivity> supertypeInjector,
      Provider<ResetPasswordPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResetPassWordActivity instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // presenter is package-private, so this injector in the same package can set it directly.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ResetPassWordActivity> create(
      MembersInjector<ResetPassWordActivity> supertypeInjector,
      Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPassWordActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

/*
 * Injects a LivingActivity in two steps: it hands the instance to the supertype injector, then
 * stores a presenter from the provider. create builds the injector from those two parts.
 */
package com.sollevia.app.tengkuTV.module.live;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.LivingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LivingActivity's injected fields. BaseActivity's own fields are filled first, then the
 * presenter.
 */
public final class LivingActivity_MembersInjector implements MembersInjector<LivingActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<LivingPresenter> presenterProvider;

  public LivingActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LivingPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LivingActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // presenter is package-private in LivingActivity, so it can be assigned directly from this
    // class in the same package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LivingActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LivingPresenter> presenterProvider) {
    return new LivingActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

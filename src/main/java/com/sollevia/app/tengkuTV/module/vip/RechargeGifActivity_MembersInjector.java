/*
 * Fills RechargeGifActivity's injected field. injectMembers rejects a null instance, runs
 * BaseActivity's injector first and then sets presenter from the provider, so each call gets
 * whatever instance the provider returns. create is a static factory over the same two
 * dependencies.
 */
package com.sollevia.app.tengkuTV.module.vip;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeGifActivity_MembersInjector
    implements MembersInjector<RechargeGifActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<RechargeVipPresenter> presenterProvider;

  public RechargeGifActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RechargeVipPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RechargeGifActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RechargeGifActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RechargeVipPresenter> presenterProvider) {
    return new RechargeGifActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

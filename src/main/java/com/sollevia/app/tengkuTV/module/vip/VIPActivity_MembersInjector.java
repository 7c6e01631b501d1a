/*
 * Fills VIPActivity's injected members: BaseActivity's injected members come first, through
 * supertypeInjector, and then the presenter field is filled from its provider. create is the
 * factory that builds this injector from those two dependencies.
 */
package com.sollevia.app.tengkuTV.module.vip;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPActivity_MembersInjector implements MembersInjector<VIPActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RechargeVipPresenter> presenterProvider;

  public VIPActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RechargeVipPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VIPActivity instance) {
    // A null instance fails fast with a message instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call obtains a presenter from the provider; whether it is a new one depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VIPActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RechargeVipPresenter> presenterProvider) {
    return new VIPActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

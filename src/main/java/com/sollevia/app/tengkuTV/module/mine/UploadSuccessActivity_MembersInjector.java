/*
 * Fills the injectable fields of an UploadSuccessActivity: first the BaseActivity members through
 * the supertype injector, then the presenter field from its Provider. A null instance throws
 * NullPointerException before anything is injected. create is a plain factory for the same
 * constructor.
 */
package com.sollevia.app.tengkuTV.module.mine;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.UploadSuccessDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadSuccessActivity_MembersInjector implements MembersInjector<UploadSuccessActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<UploadSuccessDetailPresenter> presenterProvider;

  public UploadSuccessActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UploadSuccessDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UploadSuccessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so each activity receives whatever instance the
    // provider returns.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UploadSuccessActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UploadSuccessDetailPresenter> presenterProvider) {
    return new UploadSuccessActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

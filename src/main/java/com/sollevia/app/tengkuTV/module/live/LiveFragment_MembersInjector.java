/*
 * Fills LiveFragment's injected fields: it runs the BaseFragment injector for inherited members,
 * then assigns the presenter from its provider.
 */
package com.sollevia.app.tengkuTV.module.live;

import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.presenter.LivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<LivePresenter> presenterProvider;

  public LiveFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<LivePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // A null target is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    // A fresh provider lookup happens on each injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LiveFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<LivePresenter> presenterProvider) {
    return new LiveFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}

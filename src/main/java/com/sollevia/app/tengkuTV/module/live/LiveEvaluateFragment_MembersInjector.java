/*
 * Fills LiveEvaluateFragment's injected fields: it first runs the BaseFragment injector for
 * inherited members, then assigns the presenter from its provider.
 */
package com.sollevia.app.tengkuTV.module.live;

import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryEvalutePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveEvaluateFragment_MembersInjector implements MembersInjector<LiveEvaluateFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<LiveHistoryEvalutePresenter> presenterProvider;

  public LiveEvaluateFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<LiveHistoryEvalutePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LiveEvaluateFragment instance) {
    // A null target is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    // A fresh provider lookup happens on each injection; whether it returns a shared instance
    // depends on the provider's binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LiveEvaluateFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LiveHistoryEvalutePresenter> presenterProvider) {
    return new LiveEvaluateFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}

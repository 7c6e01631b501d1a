/*
 * Fills the injected fields of HistoryLiveActivity. injectMembers first runs the injector for
 * BaseActivity and then sets presenter from the provider. Each call takes a new get() from the
 * provider. create is a static factory that does the same as the constructor.
 */
package com.sollevia.app.tengkuTV.module.live;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.LiveHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryLiveActivity_MembersInjector
    implements MembersInjector<HistoryLiveActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<LiveHistoryPresenter> presenterProvider;

  public HistoryLiveActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LiveHistoryPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HistoryLiveActivity instance) {
    // A null activity is rejected before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, and then this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Takes the same two arguments as the constructor and returns a new injector built from them.
   */
  public static MembersInjector<HistoryLiveActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LiveHistoryPresenter> presenterProvider) {
    return new HistoryLiveActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

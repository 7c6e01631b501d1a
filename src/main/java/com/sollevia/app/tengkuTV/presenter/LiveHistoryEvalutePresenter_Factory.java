/*
 * Provides LiveHistoryEvalutePresenter objects to the dependency graph by constructing one per get
 * call and injecting its members with the injector passed to create or to the constructor.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LiveHistoryEvalutePresenter_Factory
    implements Factory<LiveHistoryEvalutePresenter> {
  private final MembersInjector<LiveHistoryEvalutePresenter> membersInjector;

  public LiveHistoryEvalutePresenter_Factory(
      MembersInjector<LiveHistoryEvalutePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LiveHistoryEvalutePresenter get() {
    LiveHistoryEvalutePresenter presenter = new LiveHistoryEvalutePresenter();
    // Injection comes after construction and before return, so the caller receives a fully
    // injected presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LiveHistoryEvalutePresenter> create(
      MembersInjector<LiveHistoryEvalutePresenter> membersInjector) {
    return new LiveHistoryEvalutePresenter_Factory(membersInjector);
  }
}

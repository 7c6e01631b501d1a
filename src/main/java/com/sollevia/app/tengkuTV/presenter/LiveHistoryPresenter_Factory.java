/*
 * Supplies LiveHistoryPresenter objects: get constructs a new one with no arguments, then injects
 * its members through the MembersInjector held since construction.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LiveHistoryPresenter_Factory implements Factory<LiveHistoryPresenter> {
  private final MembersInjector<LiveHistoryPresenter> membersInjector;

  public LiveHistoryPresenter_Factory(MembersInjector<LiveHistoryPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LiveHistoryPresenter get() {
    LiveHistoryPresenter presenter = new LiveHistoryPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Convenience factory method; it only wraps the injector, and building happens later in get.
   */
  public static Factory<LiveHistoryPresenter> create(
      MembersInjector<LiveHistoryPresenter> membersInjector) {
    return new LiveHistoryPresenter_Factory(membersInjector);
  }
}

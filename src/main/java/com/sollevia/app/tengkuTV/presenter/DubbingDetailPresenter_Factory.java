/*
 * Builds DubbingDetailPresenter objects: get calls the no-argument constructor and then injects
 * members with the MembersInjector supplied to the constructor or to create.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DubbingDetailPresenter_Factory implements Factory<DubbingDetailPresenter> {
  /**
   * Set once at construction and reused for every presenter this factory builds.
   */
  private final MembersInjector<DubbingDetailPresenter> membersInjector;

  public DubbingDetailPresenter_Factory(MembersInjector<DubbingDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DubbingDetailPresenter get() {
    DubbingDetailPresenter presenter = new DubbingDetailPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DubbingDetailPresenter> create(
      MembersInjector<DubbingDetailPresenter> membersInjector) {
    return new DubbingDetailPresenter_Factory(membersInjector);
  }
}

/*
 * Supplies DubbingListPresenter objects; construction and member injection happen together inside
 * get, and create simply wraps the constructor.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DubbingListPresenter_Factory implements Factory<DubbingListPresenter> {
  private final MembersInjector<DubbingListPresenter> membersInjector;

  public DubbingListPresenter_Factory(MembersInjector<DubbingListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DubbingListPresenter get() {
    DubbingListPresenter presenter = new DubbingListPresenter();
    // The presenter is returned only after injection, so callers never see it with its injected
    // members unset.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DubbingListPresenter> create(
      MembersInjector<DubbingListPresenter> membersInjector) {
    return new DubbingListPresenter_Factory(membersInjector);
  }
}

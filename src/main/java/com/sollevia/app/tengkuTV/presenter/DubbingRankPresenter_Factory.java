/*
 * Produces DubbingRankPresenter objects by constructing one per get call and passing it to the
 * stored MembersInjector before returning it.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DubbingRankPresenter_Factory implements Factory<DubbingRankPresenter> {
  private final MembersInjector<DubbingRankPresenter> membersInjector;

  public DubbingRankPresenter_Factory(MembersInjector<DubbingRankPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DubbingRankPresenter get() {
    DubbingRankPresenter presenter = new DubbingRankPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DubbingRankPresenter> create(
      MembersInjector<DubbingRankPresenter> membersInjector) {
    // Does not build a presenter itself; each later get call builds a new one.
    return new DubbingRankPresenter_Factory(membersInjector);
  }
}

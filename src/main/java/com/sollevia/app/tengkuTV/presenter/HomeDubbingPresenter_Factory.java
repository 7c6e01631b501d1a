/*
 * Builds HomeDubbingPresenter objects for injection; get calls the empty constructor and then lets
 * the stored MembersInjector fill any injected members.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeDubbingPresenter_Factory implements Factory<HomeDubbingPresenter> {
  private final MembersInjector<HomeDubbingPresenter> membersInjector;

  public HomeDubbingPresenter_Factory(MembersInjector<HomeDubbingPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeDubbingPresenter get() {
    HomeDubbingPresenter presenter = new HomeDubbingPresenter();
    // Runs after construction, because injection needs an existing object; each get yields a
    // separate presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeDubbingPresenter> create(
      MembersInjector<HomeDubbingPresenter> membersInjector) {
    return new HomeDubbingPresenter_Factory(membersInjector);
  }
}

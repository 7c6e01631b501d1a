/*
 * Creates a new LivePresenter on each get call and runs member injection on it through the stored
 * MembersInjector before returning it.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  private final MembersInjector<LivePresenter> membersInjector;

  public LivePresenter_Factory(MembersInjector<LivePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LivePresenter get() {
    LivePresenter presenter = new LivePresenter();
    // Without this step the presenter keeps default values in its injected members.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LivePresenter> create(MembersInjector<LivePresenter> membersInjector) {
    return new LivePresenter_Factory(membersInjector);
  }
}

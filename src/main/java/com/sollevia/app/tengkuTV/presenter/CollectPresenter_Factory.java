/*
 * Hands out CollectPresenter objects for dependency injection, constructing each one and then
 * injecting its members through the stored MembersInjector.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CollectPresenter_Factory implements Factory<CollectPresenter> {
  private final MembersInjector<CollectPresenter> membersInjector;

  public CollectPresenter_Factory(MembersInjector<CollectPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CollectPresenter get() {
    // A fresh object on every get, so this factory keeps no instance of its own.
    CollectPresenter presenter = new CollectPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CollectPresenter> create(
      MembersInjector<CollectPresenter> membersInjector) {
    return new CollectPresenter_Factory(membersInjector);
  }
}

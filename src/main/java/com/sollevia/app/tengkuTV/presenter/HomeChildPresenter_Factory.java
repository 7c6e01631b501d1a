/*
 * Creates HomeChildPresenter objects for injection: a plain constructor call followed by member
 * injection through the injector held in a final field.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeChildPresenter_Factory implements Factory<HomeChildPresenter> {
  private final MembersInjector<HomeChildPresenter> membersInjector;

  public HomeChildPresenter_Factory(MembersInjector<HomeChildPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeChildPresenter get() {
    HomeChildPresenter presenter = new HomeChildPresenter();
    // Must follow construction; without it, members injected into the presenter stay at their
    // defaults.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeChildPresenter> create(
      MembersInjector<HomeChildPresenter> membersInjector) {
    return new HomeChildPresenter_Factory(membersInjector);
  }
}

/*
 * Produces LivingPresenter objects for injection; each get builds a separate instance with the
 * plain constructor and then injects its members.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LivingPresenter_Factory implements Factory<LivingPresenter> {
  private final MembersInjector<LivingPresenter> membersInjector;

  public LivingPresenter_Factory(MembersInjector<LivingPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LivingPresenter get() {
    LivingPresenter presenter = new LivingPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Stores the given injector in a new factory; no presenter is created until get.
   */
  public static Factory<LivingPresenter> create(MembersInjector<LivingPresenter> membersInjector) {
    return new LivingPresenter_Factory(membersInjector);
  }
}

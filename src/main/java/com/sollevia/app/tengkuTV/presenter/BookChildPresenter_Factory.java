/*
 * Supplies BookChildPresenter objects to the dependency graph: get builds one with the no-argument
 * constructor, then passes it to the stored MembersInjector.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BookChildPresenter_Factory implements Factory<BookChildPresenter> {
  private final MembersInjector<BookChildPresenter> membersInjector;

  public BookChildPresenter_Factory(MembersInjector<BookChildPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public BookChildPresenter get() {
    // A new presenter is made per call, so callers never share one instance.
    BookChildPresenter presenter = new BookChildPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<BookChildPresenter> create(
      MembersInjector<BookChildPresenter> membersInjector) {
    return new BookChildPresenter_Factory(membersInjector);
  }
}

/*
 * Produces BookDetailPresenter objects for injection, pairing plain construction with the
 * MembersInjector given when the factory is created.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BookDetailPresenter_Factory implements Factory<BookDetailPresenter> {
  private final MembersInjector<BookDetailPresenter> membersInjector;

  public BookDetailPresenter_Factory(MembersInjector<BookDetailPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public BookDetailPresenter get() {
    BookDetailPresenter presenter = new BookDetailPresenter();
    // Runs after the constructor because members can only be injected into an object that already
    // exists; without it, injected fields stay unset.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<BookDetailPresenter> create(
      MembersInjector<BookDetailPresenter> membersInjector) {
    return new BookDetailPresenter_Factory(membersInjector);
  }
}

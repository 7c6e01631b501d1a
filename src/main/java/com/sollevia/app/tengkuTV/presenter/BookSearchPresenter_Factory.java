/*
 * Creates BookSearchPresenter objects on demand; get constructs each one and hands it to the
 * MembersInjector before returning it.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BookSearchPresenter_Factory implements Factory<BookSearchPresenter> {
  private final MembersInjector<BookSearchPresenter> membersInjector;

  public BookSearchPresenter_Factory(MembersInjector<BookSearchPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public BookSearchPresenter get() {
    BookSearchPresenter presenter = new BookSearchPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point equivalent to the constructor; it stores the injector and builds nothing
   * until get is called.
   */
  public static Factory<BookSearchPresenter> create(
      MembersInjector<BookSearchPresenter> membersInjector) {
    return new BookSearchPresenter_Factory(membersInjector);
  }
}

/*
 * Fills the injectable members of a BookSearchActivity. injectMembers first runs the BaseActivity
 * injector so that inherited fields are set, then assigns presenter from presenterProvider. A null
 * instance is rejected with NullPointerException before any injection, and create is a static
 * factory wrapping the two dependencies.
 */
package com.sollevia.app.tengkuTV.module.search;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.BookSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookSearchActivity_MembersInjector implements MembersInjector<BookSearchActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<BookSearchPresenter> presenterProvider;

  public BookSearchActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookSearchPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BookSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes a fresh get() from the provider, so scoping is decided by whatever supplied
    // presenterProvider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BookSearchActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookSearchPresenter> presenterProvider) {
    return new BookSearchActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

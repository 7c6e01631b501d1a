/*
 * Injects a BookDetailActivity through Dagger. injectMembers first passes the instance to the
 * BaseActivity injector and then assigns presenter from the provider. A null instance throws a
 * NullPointerException before any field is touched, and create is a static factory that builds the
 * injector from the same two arguments.
 */
package com.sollevia.app.tengkuTV.module.book;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.BookDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailActivity_MembersInjector implements MembersInjector<BookDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<BookDetailPresenter> presenterProvider;

  public BookDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled first, then the activity's own field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BookDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BookDetailPresenter> presenterProvider) {
    return new BookDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

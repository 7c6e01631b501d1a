/*
 * Injects a BookChildFragment through Dagger. injectMembers first hands the instance to the
 * injector for BaseFragment so inherited members are filled, and then sets the fragment's
 * presenter field from the provider. A null instance is refused with a NullPointerException before
 * either step.
 */
package com.sollevia.app.tengkuTV.module.book;

import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.presenter.BookChildPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookChildFragment_MembersInjector
    implements MembersInjector<BookChildFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<BookChildPresenter> presenterProvider;

  public BookChildFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookChildPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BookChildFragment instance) {
    // Rejects null up front, so neither injector touches a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go in before the fragment's own field, following the class hierarchy from
    // base to subclass.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BookChildFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BookChildPresenter> presenterProvider) {
    return new BookChildFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}

/*
 * Fills a MovieDetailActivity's fields through Dagger. BaseActivity's members are injected first,
 * and then presenter is set from the provider. A null instance throws NullPointerException before
 * any injection happens. create only wraps the two arguments, and each injectMembers call asks the
 * provider for a presenter again.
 */
package com.sollevia.app.tengkuTV.module.movie;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.VideoDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailActivity_MembersInjector implements MembersInjector<MovieDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<VideoDetailPresenter> presenterProvider;

  public MovieDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MovieDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MovieDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoDetailPresenter> presenterProvider) {
    return new MovieDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

/*
 * Fills the injected fields of a VideoSearchActivity for Dagger, first the base-class members
 * through the supertype injector, then the presenter field from its provider.
 */
package com.sollevia.app.tengkuTV.module.search;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.VideoSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoSearchActivity_MembersInjector implements MembersInjector<VideoSearchActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<VideoSearchPresenter> presenterProvider;

  public VideoSearchActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoSearchPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoSearchActivity instance) {
    // A null activity fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The presenter comes from the provider each time an activity is injected; whether it is a
    // fresh instance depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that pairs the base-class injector with the presenter provider.
   */
  public static MembersInjector<VideoSearchActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoSearchPresenter> presenterProvider) {
    return new VideoSearchActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

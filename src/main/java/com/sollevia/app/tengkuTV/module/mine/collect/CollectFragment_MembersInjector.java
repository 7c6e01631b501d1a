/*
 * Fills a CollectFragment's injectable members: first whatever the BaseFragment injector sets,
 * then the presenter field from its provider. create builds an injector from those two
 * collaborators.
 */
package com.sollevia.app.tengkuTV.module.mine.collect;

import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.presenter.CollectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectFragment_MembersInjector
    implements MembersInjector<CollectFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CollectPresenter> presenterProvider;

  public CollectFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CollectPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CollectFragment instance) {
    // Fails at once on null instead of letting the supertype injector receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so its members are set before the fragment's own
    // presenter.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection; whether each fragment receives a new presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CollectFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CollectPresenter> presenterProvider) {
    return new CollectFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}

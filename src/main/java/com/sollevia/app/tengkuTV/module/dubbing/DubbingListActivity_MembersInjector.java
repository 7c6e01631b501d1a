/*
 * Injects a DubbingListActivity by first running the injector for its BaseActivity members and
 * then setting its presenter field from the provider, so each injection gets whatever instance the
 * provider supplies at that moment.
 */
package com.sollevia.app.tengkuTV.module.dubbing;

import com.sollevia.app.tengkuTV.base.BaseActivity;
import com.sollevia.app.tengkuTV.presenter.DubbingListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DubbingListActivity_MembersInjector implements MembersInjector<DubbingListActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<DubbingListPresenter> presenterProvider;

    public DubbingListActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<DubbingListPresenter> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DubbingListActivity instance) {
        // A null activity is rejected with NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are injected before the subclass's presenter field is set.
            supertypeInjector.injectMembers(instance);
            instance.presenter = presenterProvider.get();
        }
    }

    public static MembersInjector<DubbingListActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<DubbingListPresenter> presenterProvider) {
        return new DubbingListActivity_MembersInjector(supertypeInjector, presenterProvider);
    }
}

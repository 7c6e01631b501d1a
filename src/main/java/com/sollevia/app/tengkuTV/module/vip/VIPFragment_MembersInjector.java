/*
 * Injects VIPFragment's dependencies. The BaseFragment injector runs first, and then the presenter
 * field gets the value returned by presenterProvider.get().
 */
package com.sollevia.app.tengkuTV.module.vip;

import com.sollevia.app.tengkuTV.base.BaseFragment;
import com.sollevia.app.tengkuTV.presenter.RechargeVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPFragment_MembersInjector implements MembersInjector<VIPFragment> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<RechargeVipPresenter> presenterProvider;

    public VIPFragment_MembersInjector(
            MembersInjector<BaseFragment> supertypeInjector,
            Provider<RechargeVipPresenter> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(VIPFragment instance) {
        // A null instance fails fast here, before either injector touches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before the fragment's own presenter field.
        supertypeInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<VIPFragment> create(
            MembersInjector<BaseFragment> supertypeInjector,
            Provider<RechargeVipPresenter> presenterProvider) {
        return new VIPFragment_MembersInjector(supertypeInjector, presenterProvider);
    }
}

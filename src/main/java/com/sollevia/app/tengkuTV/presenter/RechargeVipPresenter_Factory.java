/*
 * Supplies RechargeVipPresenter objects on demand. Each get call constructs a new presenter and
 * fills its injectable fields through the injector passed to the constructor, and no instance is
 * kept between calls.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RechargeVipPresenter_Factory implements Factory<RechargeVipPresenter> {
    private final MembersInjector<RechargeVipPresenter> membersInjector;

    public RechargeVipPresenter_Factory(MembersInjector<RechargeVipPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public RechargeVipPresenter get() {
        RechargeVipPresenter presenter = new RechargeVipPresenter();
        // Injection runs before the return, so callers never get the presenter with its fields
        // unset.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<RechargeVipPresenter> create(MembersInjector<RechargeVipPresenter> membersInjector) {
        return new RechargeVipPresenter_Factory(membersInjector);
    }
}

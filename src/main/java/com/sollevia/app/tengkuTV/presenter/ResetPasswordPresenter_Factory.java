/*
 * Creates ResetPasswordPresenter instances: get calls the empty constructor, then the held members
 * injector sets its fields, and every instance this factory returns uses that same injector.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
    private final MembersInjector<ResetPasswordPresenter> membersInjector;

    public ResetPasswordPresenter_Factory(MembersInjector<ResetPasswordPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ResetPasswordPresenter get() {
        // A new object is made on every call, so two get calls never share presenter state.
        ResetPasswordPresenter presenter = new ResetPasswordPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<ResetPasswordPresenter> create(MembersInjector<ResetPasswordPresenter> membersInjector) {
        return new ResetPasswordPresenter_Factory(membersInjector);
    }
}

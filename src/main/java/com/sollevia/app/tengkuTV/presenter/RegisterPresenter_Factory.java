/*
 * Produces RegisterPresenter objects for the dependency graph by constructing one per get call and
 * then injecting its members.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private final MembersInjector<RegisterPresenter> membersInjector;

    public RegisterPresenter_Factory(MembersInjector<RegisterPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public RegisterPresenter get() {
        RegisterPresenter presenter = new RegisterPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    /**
     * Static entry point that wraps the given injector; it does the same as calling the
     * constructor directly.
     */
    public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> membersInjector) {
        return new RegisterPresenter_Factory(membersInjector);
    }
}

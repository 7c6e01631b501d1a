/*
 * Builds LoginPresenter instances for the dependency graph. Each get call creates a new presenter
 * with its no-argument constructor, then passes it to the stored members injector, so every call
 * yields a separate object with its fields injected.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;

    public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public LoginPresenter get() {
        LoginPresenter presenter = new LoginPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector) {
        return new LoginPresenter_Factory(membersInjector);
    }
}

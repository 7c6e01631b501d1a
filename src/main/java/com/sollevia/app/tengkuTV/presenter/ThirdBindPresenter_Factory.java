/*
 * Supplies ThirdBindPresenter objects, each newly constructed and then field-injected by the
 * injector given to the constructor or to create.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ThirdBindPresenter_Factory implements Factory<ThirdBindPresenter> {
    /**
     * Set once and used for every presenter this factory builds; the injection into each one
     * happens inside get.
     */
    private final MembersInjector<ThirdBindPresenter> membersInjector;

    public ThirdBindPresenter_Factory(MembersInjector<ThirdBindPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ThirdBindPresenter get() {
        ThirdBindPresenter presenter = new ThirdBindPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<ThirdBindPresenter> create(MembersInjector<ThirdBindPresenter> membersInjector) {
        return new ThirdBindPresenter_Factory(membersInjector);
    }
}

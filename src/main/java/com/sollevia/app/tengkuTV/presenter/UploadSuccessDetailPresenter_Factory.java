/*
 * Provides UploadSuccessDetailPresenter instances. get builds one with the empty constructor, then
 * runs the stored members injector on it before returning, so each call returns a new presenter
 * with its fields injected.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UploadSuccessDetailPresenter_Factory implements Factory<UploadSuccessDetailPresenter> {
    private final MembersInjector<UploadSuccessDetailPresenter> membersInjector;

    public UploadSuccessDetailPresenter_Factory(MembersInjector<UploadSuccessDetailPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public UploadSuccessDetailPresenter get() {
        UploadSuccessDetailPresenter presenter = new UploadSuccessDetailPresenter();
        // Fields are filled here rather than through constructor arguments, because the
        // presenter's constructor takes none.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<UploadSuccessDetailPresenter> create(MembersInjector<UploadSuccessDetailPresenter> membersInjector) {
        return new UploadSuccessDetailPresenter_Factory(membersInjector);
    }
}

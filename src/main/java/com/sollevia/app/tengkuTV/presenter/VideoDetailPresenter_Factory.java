/*
 * Hands out VideoDetailPresenter objects for the dependency graph. get constructs each one new and
 * then injects its fields with the injector captured when the factory was made.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoDetailPresenter_Factory implements Factory<VideoDetailPresenter> {
    private final MembersInjector<VideoDetailPresenter> membersInjector;

    public VideoDetailPresenter_Factory(MembersInjector<VideoDetailPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public VideoDetailPresenter get() {
        VideoDetailPresenter presenter = new VideoDetailPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    /**
     * Convenience call to the constructor that returns the factory typed as its interface.
     */
    public static Factory<VideoDetailPresenter> create(MembersInjector<VideoDetailPresenter> membersInjector) {
        return new VideoDetailPresenter_Factory(membersInjector);
    }
}

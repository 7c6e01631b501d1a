/*
 * Supplies VideoSearchPresenter instances. It creates a new one on each get call and runs the held
 * members injector on it, so nothing is cached between calls.
 */
package com.sollevia.app.tengkuTV.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoSearchPresenter_Factory implements Factory<VideoSearchPresenter> {
    private final MembersInjector<VideoSearchPresenter> membersInjector;

    public VideoSearchPresenter_Factory(MembersInjector<VideoSearchPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public VideoSearchPresenter get() {
        VideoSearchPresenter presenter = new VideoSearchPresenter();
        // Injection must follow construction; skipping it would return a presenter with its
        // injected fields unset.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<VideoSearchPresenter> create(MembersInjector<VideoSearchPresenter> membersInjector) {
        return new VideoSearchPresenter_Factory(membersInjector);
    }
}

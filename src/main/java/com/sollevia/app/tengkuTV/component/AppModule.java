package com.sollevia.app.tengkuTV.component;

import android.content.Context;

import com.sollevia.app.tengkuTV.CustomApp;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application as the Context that AppComponent exposes.
 */
@Module
public class AppModule {
    private final CustomApp application;

    public AppModule(CustomApp application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }
}

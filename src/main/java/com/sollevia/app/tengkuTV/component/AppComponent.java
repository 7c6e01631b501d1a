/*
 * Exposes the Context bound by AppModule so that dependent components such as ActivityComponent
 * can obtain it.
 */
package com.sollevia.app.tengkuTV.component;

import android.content.Context;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
    Context getContext();
}

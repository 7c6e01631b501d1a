package com.sollevia.app.tengkuTV.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's compiler generates GlideApp, GlideRequests and GlideRequest from
 * it in this package.
 */
@GlideModule
public class TengkuGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

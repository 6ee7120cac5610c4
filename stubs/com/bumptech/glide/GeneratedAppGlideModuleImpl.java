/*
 * Stand-in for the class that Glide's annotation processor generates for an app with an
 * AppGlideModule (the build runs no annotation processing): Glide finds it by this name and
 * hands it the app's module, com.zenlenix.glidemodel.AppBaseGlideModule, so the app's model
 * loaders (app and APK icons, PDF and video thumbnails, audio covers) are registered.
 */
package com.bumptech.glide;

import android.content.Context;
import com.bumptech.glide.module.AppGlideModule;
import com.zenlenix.glidemodel.AppBaseGlideModule;
import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new AppBaseGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}

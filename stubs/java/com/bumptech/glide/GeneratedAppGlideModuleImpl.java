// What Glide's annotation processor would generate from the app's @GlideModule (the build runs no
// processor): Glide loads this class by name at its first use; it applies OkHttpImageGlideModule and
// hands out GlideRequests as the request managers.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.image.GlideRequests;
import com.ralbenor.platformsdk.logic.core.image.OkHttpImageGlideModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpImageGlideModule appGlideModule = new OkHttpImageGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}

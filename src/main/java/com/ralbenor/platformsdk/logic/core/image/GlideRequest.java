/*
 * Glide request builder that keeps fluent chains typed by casting each parent result back to
 * GlideRequest. This relies on the parent returning this builder or a clone that keeps its runtime
 * class. Helpers under new names return GlideRequest<TranscodeType>, while same-name overrides
 * keep wider declared return types and need a cast at the call site. GlideRequests.as constructs
 * it, which is what lets the asBitmap and asDrawable casts there succeed.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.util.Objects;

/**
 * The class extends the raw RequestBuilder, so TranscodeType never reaches the parent and every
 * cast to GlideRequest<TranscodeType> is unchecked.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {
    /**
     * transcodeClass is the type the builder produces, such as Bitmap.class when the builder comes
     * from GlideRequests.asBitmap.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The range is checked here before the parent sees it: 0.5 passes and 1.5 throws. NaN
        // makes both comparisons false and is passed on to the parent.
        if (sizeMultiplier < 0 || sizeMultiplier > 1) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The cast holds because cloning keeps this builder's runtime class.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        GlideRequest<TranscodeType> copy = (GlideRequest<TranscodeType>)super.clone();
        return copy;
    }

    /**
     * This method is not marked as an override, yet it overrides the parent method with a narrower
     * return type, so calls through either type land here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.diskCacheStrategy(strategy);
    }

    /**
     * A new name is needed because placeholder(int) below is already overridden with a
     * BaseRequestOptions return type, and Java cannot add a second method with the same
     * parameters; errorRes, overrideSize and applyRequestOptions exist for the same reason.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>)super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>)super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> errorRes(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>)super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>)super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequest<TranscodeType>)super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions transitionOptions) {
        // A null argument fails here with this message before the parent runs.
        Objects.requireNonNull(transitionOptions, "Argument must not be null");
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> applyRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>)super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> presetOption() {
        // Applies the parent's disallowHardwareConfig preset, cast to this builder type.
        return (GlideRequest<TranscodeType>)disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions transform(@NonNull Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * The parent's return value is discarded and this instance is returned, keeping the chain on
     * the same builder object.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder addListener(@Nullable RequestListener listener) {
        super.addListener(listener);
        return this;
    }

    /**
     * Same-name overrides like this one declare the parent's return type, so even though the
     * object is a GlideRequest, callers must cast to reach the typed helpers.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        return (GlideRequest) super.apply(requestOptions);
    }

    /**
     * Each load overload passes its model on unchanged, null included, and returns the builder as
     * a raw GlideRequest; GlideRequests.load(String) calls the String overload on a Drawable
     * builder.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    /**
     * The overrides in this group declare BaseRequestOptions, the widest return type, so a caller
     * chaining from them sees only the options API.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions decode(@NonNull Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequest) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequest) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    /**
     * Option and value are passed through as raw types, so a mismatched pair is not caught at
     * compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions signature(@NonNull Key key) {
        return (GlideRequest) super.signature(key);
    }
}

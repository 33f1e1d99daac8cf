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
 * Builder whose overrides return GlideRequest so chained calls keep access to the named helper
 * methods below.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Both ends are inclusive: 0 and 1 are accepted, while -0.1 or 1.5 throw.
        if (sizeMultiplier < 0 || sizeMultiplier > 1) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        // Stored without calling the parent, so any extra handling the parent would do for this
        // value is skipped.
        this.M = sizeMultiplier;

        return this;
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        GlideRequest<TranscodeType> copy = (GlideRequest<TranscodeType>)super.clone();
        return copy;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.h(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholderRes(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>)super.j(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>)super.n(skip);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> errorRes(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>)super.t(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>)super.z(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> overrideSize(int width, int height) {
        return (GlideRequest<TranscodeType>)super.s(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        Objects.requireNonNull(transitionOptions, "Argument must not be null");
        // Sets the transition and clears N, the same flag pair the parent method writes.
        H = transitionOptions;
        N = false;
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> applyRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>)super.H_2(requestOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> presetOption() {
        // Applies whatever preset the parent g() defines, cast to this builder type.
        return (GlideRequest<TranscodeType>)g();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions A(@NonNull Transformation transformation) {
        return (GlideRequest) B(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions F(boolean flag) {
        return (GlideRequest) super.F(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder G(@Nullable RequestListener listener) {
        // Calls the parent for its effect but returns this, so the chain stays a GlideRequest.
        super.G(listener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder H_2(@NonNull BaseRequestOptions requestOptions) {
        return (GlideRequest) super.H_2(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder O(@Nullable Uri uri) {
        I = uri;
        O = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder P(@Nullable File file) {
        I = file;
        O = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder Q(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest) super.Q(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder R(@Nullable Object model) {
        I = model;
        O = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder S(@Nullable String string) {
        I = string;
        O = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull BaseRequestOptions requestOptions) {
        // Delegates to H_2 rather than the parent's a, so merged options go through the builder's
        // own apply path.
        return (GlideRequest) super.H_2(requestOptions);
    }

    @Override
    @CheckResult
    public BaseRequestOptions e_4() {
        // Points to this class's clone so the copy stays a GlideRequest.
        return clone();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions f(@NonNull Class resourceClass) {
        return (GlideRequest) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions h(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest) super.h(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions i(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest) super.i(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j(@DrawableRes int resourceId) {
        return (GlideRequest) super.j(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n(boolean skip) {
        return (GlideRequest) super.n(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions p() {
        return (GlideRequest) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions q() {
        return (GlideRequest) super.q();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions s(int width, int height) {
        return (GlideRequest) super.s(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions t(@DrawableRes int resourceId) {
        return (GlideRequest) super.t(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions u(@NonNull Priority priority) {
        return (GlideRequest) super.u(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions w(@NonNull Option option, @NonNull Object value) {
        return (GlideRequest) super.w(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions x(@NonNull Key key) {
        return (GlideRequest) super.x(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions y(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest) super.y(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions z(boolean flag) {
        return (GlideRequest) super.z(flag);
    }
}

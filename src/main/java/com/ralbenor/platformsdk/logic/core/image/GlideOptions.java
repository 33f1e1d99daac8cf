package com.ralbenor.platformsdk.logic.core.image;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * @introduction: glide自定义配置选项
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Options subclass whose overrides cast the parent's result back to GlideOptions so chained
     * calls keep this type.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions A(@NonNull Transformation transformation) {
        // The second argument passes true to B, in the same way the request builder does.
        return (GlideOptions) B(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions F(boolean z) {
        return (GlideOptions) super.F(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions applyGlideOptions(@NonNull BaseRequestOptions<?> options) {
        // Merges the given options into this instance; GlideRequests uses this to convert plain
        // options.
        return (GlideOptions) super.a(options);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull BaseRequestOptions options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Uses e_4 rather than Object.clone, so the copy comes from the parent's own copy logic.
        return (GlideOptions) super.e_4();
    }

    @Override
    @NonNull
    public BaseRequestOptions d() {
        return (GlideOptions) super.d();
    }

    @Override
    @CheckResult
    public BaseRequestOptions e_4() {
        return (GlideOptions) super.e_4();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions f(@NonNull Class resourceClass) {
        return (GlideOptions) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g() {
        return (GlideOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions h(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.h(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions i(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.i(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j(@DrawableRes int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k(@NonNull DecodeFormat format) {
        return (GlideOptions) super.k(format);
    }

    @Override
    @NonNull
    public BaseRequestOptions m() {
        // Sets the flag directly and returns this without a cast or copy, unlike the other
        // overrides.
        t = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n(boolean skip) {
        return (GlideOptions) super.n(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions q() {
        return (GlideOptions) super.q();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions s(int width, int height) {
        return (GlideOptions) super.s(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions t(@DrawableRes int resourceId) {
        return (GlideOptions) super.t(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions u(@NonNull Priority priority) {
        return (GlideOptions) super.u(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions w(@NonNull Option option, @NonNull Object value) {
        return (GlideOptions) super.w(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions x(@NonNull Key key) {
        return (GlideOptions) super.x(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions y(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.y(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions z(boolean flag) {
        return (GlideOptions) super.z(flag);
    }
}

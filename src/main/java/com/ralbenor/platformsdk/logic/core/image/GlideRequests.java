package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out GlideRequest builders and stores options as GlideOptions.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                       @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void q(@NonNull RequestOptions toSet) {
        // Options already of the custom type are stored as given; any other type is copied into a
        // new GlideOptions first.
        if (toSet instanceof GlideOptions) {
            super.q(toSet);
        } else {
            super.q(new GlideOptions().applyGlideOptions(toSet));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> c() {
        return (GlideRequest<Bitmap>)super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> k() {
        return (GlideRequest<Drawable>)super.k();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadResource(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // Loads a resource id through a Drawable builder; a null id is passed on to Q unchanged.
        return (GlideRequest<Drawable>)k().Q(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder n(@Nullable String string) {
        RequestBuilder builder = k();
        // The builder's return value is ignored because S returns the same instance.
        builder.S(string);
        return (GlideRequest) builder;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull Class resourceType) {
        // Every typed builder comes from here, which makes c() and k() return the GlideRequest
        // type they cast to.
        return new GlideRequest<>(this.b, this, resourceType, this.c);
    }
}

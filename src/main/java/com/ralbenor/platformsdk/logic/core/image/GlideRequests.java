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
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the custom type are stored as given; any other type is copied into a
        // new GlideOptions first.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().applyGlideOptions(toSet));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>)super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>)super.asDrawable();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadResource(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // Loads a resource id through a Drawable builder; a null id is passed on to load unchanged.
        return (GlideRequest<Drawable>)asDrawable().load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        RequestBuilder builder = asDrawable();
        // The builder's return value is ignored because load returns the same instance.
        builder.load(string);
        return (GlideRequest) builder;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceType) {
        // Every typed builder comes from here, which makes asBitmap() and asDrawable() return the
        // GlideRequest type they cast to.
        return new GlideRequest<>(this.glide, this, resourceType, this.context);
    }
}

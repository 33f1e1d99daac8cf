/*
 * Every public method reduces to one Glide request. with picks the RequestManager for the host,
 * each call builds fresh RequestOptions, and show, showWithListener, showProgress or
 * showWithFallback loads the model into the target. Because with checks the runtime type, an
 * Activity passed through a Context parameter still binds to that Activity's lifecycle. Listener
 * variants adapt Glide's RequestListener through the private Done callback, and blur builds one or
 * more BlurTransformation passes. Cache operations use the process-wide Glide instance instead of
 * a host's RequestManager.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.platformsdk.logic.core.image.listener.IGetDrawableListener;
import com.ralbenor.platformsdk.logic.core.image.listener.IImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.logic.core.image.listener.OnGlideImageViewListener;
import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * ImageLoaderV4 的默认实现：每个方法用 Glide 加载，宿主可以是 Context、Activity 或 Fragment，
 * 请求随宿主的生命周期暂停和取消。
 */
public class GlideImageLoaderClient implements IImageLoaderClient {

    /**
     * Order matters: Fragment is checked first, then Activity, and any other host is cast to
     * Context, so an object that is neither throws ClassCastException. An application context ties
     * requests to the application lifecycle, so those requests are not paused or cleared with a
     * page.
     */
    private static RequestManager with(Object host) {
        if (host instanceof Fragment) {
            return Glide.with((Fragment) host);
        }
        if (host instanceof Activity) {
            return Glide.with((Activity) host);
        }
        return Glide.with((Context) host);
    }

    /**
     * Central loader: apply merges the options into the request, and into(imageView) cancels any
     * earlier request on the same view before starting this one.
     */
    private static void show(Object host, Object model, RequestOptions options, ImageView imageView) {
        with(host).load(model).apply(options).into(imageView);
    }

    /**
     * A new RequestOptions is built on each call, so setting error here never affects another
     * request's options.
     */
    private static RequestOptions error(int errorRes) {
        return new RequestOptions().error(errorRes);
    }

    /** 加载结束时把结果交给 onDone：成功时 exception 为 null */
    private interface Done {
        void onDone(@Nullable Drawable drawable, @Nullable Exception exception);
    }

    /**
     * Both callbacks return false, so Glide still runs its default handling and the target shows
     * the resource or the error drawable. A null GlideException is replaced by a plain Exception
     * naming the model, so done always receives a non-null exception on failure.
     */
    private static RequestListener<Drawable> listener(final Done done) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                done.onDone(null, e != null ? e : new Exception("image load failed: " + model));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                done.onDone(resource, null);
                return false;
            }
        };
    }

    /**
     * On success the listener gets the drawable's intrinsic size in pixels, which is -1 for
     * drawables that have none, such as a ColorDrawable. A null listener makes the load silent,
     * but the image is still displayed.
     */
    private static void showWithListener(Object host, String url, ImageView imageView, RequestOptions options, final IImageLoaderListener l) {
        with(host).load(url).apply(options).listener(listener((drawable, e) -> {
            if (l == null) {
                return;
            }
            // drawable is non-null exactly when the load succeeded, because listener passes null
            // on failure.
            if (drawable != null) {
                l.onLoadingComplete(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                l.onLoadingFailed(e);
            }
        })).into(imageView);
    }

    /**
     * Works like showWithListener but hands the drawable itself to OnGlideImageViewListener.
     */
    private static void showProgress(Object host, String url, ImageView imageView, RequestOptions options, final OnGlideImageViewListener l) {
        with(host).load(url).apply(options).listener(listener((drawable, e) -> {
            if (l == null) {
                return;
            }
            if (drawable != null) {
                l.onLoadingComplete(drawable);
            } else {
                l.onLoadingFailed(e);
            }
        })).into(imageView);
    }

    /**
     * onProgress is called once, at the end: 1 of 1 with a null exception on success, 0 of 1 with
     * the exception on failure, and the fourth argument is always true.
     */
    private static void showProgress(Object host, final String url, ImageView imageView, int width, int height, final OnProgressListener l) {
        // The override applies only when both sides are positive; for example, 300 by 0 keeps
        // Glide's default of sizing to the target.
        RequestOptions options = width > 0 && height > 0 ? new RequestOptions().override(width, height) : new RequestOptions();
        with(host).load(url).apply(options).listener(listener((drawable, e) -> {
            if (l != null) {
                l.onProgress(url, drawable != null ? 1 : 0, 1, true, e);
            }
        })).into(imageView);
    }

    /**
     * A pass count below 1 still gives one pass. For example, passes 3 gives three
     * BlurTransformations chained by MultiTransformation, each blurring the previous output, while
     * a single pass is applied alone without the wrapper.
     */
    private static RequestOptions blur(int radius, int sampling, int passes) {
        Transformation<Bitmap>[] blurs = new BlurTransformation[Math.max(1, passes)];
        for (int i = 0; i < blurs.length; i++) {
            blurs[i] = new BlurTransformation(radius, sampling);
        }
        return RequestOptions.bitmapTransform(blurs.length == 1 ? blurs[0] : new MultiTransformation<>(blurs));
    }

    /**
     * Glide sets itself up lazily on the first Glide.with or Glide.get call, so this method does
     * nothing.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Only the memory cache is dropped, so, like clearMemoryCache, this must run on the main
     * thread; disk cache and running requests follow their hosts' lifecycles.
     */
    @Override
    public void destroy(Context context) {
        clearMemoryCache(context);
    }

    /**
     * These four overloads differ only in model type (File, Uri, resource id or URL string), and
     * Glide picks the matching loader for each.
     */
    @Override
    public void displayImage(Context context, File imageFile, ImageView imageView) {
        show(context, imageFile, new RequestOptions(), imageView);
    }

    @Override
    public void displayImage(Context context, Uri imageUri, ImageView imageView) {
        show(context, imageUri, new RequestOptions(), imageView);
    }

    @Override
    public void displayImage(Context context, int resId, ImageView imageView) {
        show(context, resId, new RequestOptions(), imageView);
    }

    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView) {
        show(context, imgUrl, new RequestOptions(), imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String imgUrl, ImageView imageView) {
        show(fragment, imgUrl, new RequestOptions(), imageView);
    }

    @Override
    public void displayImageByNet(Context context, String imgUrl, ImageView imageView, int placeHolderRes, Transformation transformation) {
        // The placeholder shows while loading and remains on failure, since no error drawable is
        // set. Setting a transform turns off the transformation Glide would otherwise derive from
        // the ImageView's scale type.
        show(context, imgUrl, new RequestOptions().placeholder(placeHolderRes).transform(transformation), imageView);
    }

    @Override
    public void displayImageByNet(Activity activity, String imgUrl, ImageView imageView, int placeHolderRes, Transformation transformation) {
        show(activity, imgUrl, new RequestOptions().placeholder(placeHolderRes).transform(transformation), imageView);
    }

    @Override
    public void displayImageByNet(Fragment fragment, String imgUrl, ImageView imageView, int placeHolderRes, Transformation transformation) {
        show(fragment, imgUrl, new RequestOptions().placeholder(placeHolderRes).transform(transformation), imageView);
    }

    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes) {
        // errorRes shows when the load fails; there is no placeholder, so the view stays empty
        // while loading.
        show(context, imgUrl, error(errorRes), imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes) {
        show(fragment, imgUrl, error(errorRes), imageView);
    }

    @Override
    public void displayAllTypeImage(Context context, String imgUrl, ImageView imageView) {
        // Glide 按内容识别 gif / webp / 静态图
        show(context, imgUrl, new RequestOptions(), imageView);
    }

    @Override
    public void displayAllTypeImage(Context context, int resId, ImageView imageView) {
        show(context, resId, new RequestOptions(), imageView);
    }

    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView, boolean skipMemoryCache) {
        // skipMemoryCache true bypasses the memory cache for both reading and writing; disk
        // caching still applies.
        show(context, imgUrl, new RequestOptions().skipMemoryCache(skipMemoryCache), imageView);
    }

    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes, ImageSize imageSize) {
        // imageSize is dereferenced directly, so it must be non-null; its width and height become
        // the decode size in place of the view's size.
        show(context, imgUrl, error(errorRes).override(imageSize.getWidth(), imageSize.getHeight()), imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes, ImageSize imageSize) {
        show(fragment, imgUrl, error(errorRes).override(imageSize.getWidth(), imageSize.getHeight()), imageView);
    }

    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes, IImageLoaderListener iImageLoaderListener) {
        showWithListener(context, imgUrl, imageView, error(errorRes), iImageLoaderListener);
    }

    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView, IImageLoaderListener iImageLoaderListener) {
        // With no error drawable, a failed load leaves the view empty, and the listener gets
        // onLoadingFailed.
        showWithListener(context, imgUrl, imageView, new RequestOptions(), iImageLoaderListener);
    }

    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes, boolean skipMemoryCache) {
        show(context, imgUrl, error(errorRes).skipMemoryCache(skipMemoryCache), imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes, boolean skipMemoryCache) {
        show(fragment, imgUrl, error(errorRes).skipMemoryCache(skipMemoryCache), imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes, IImageLoaderListener iImageLoaderListener) {
        showWithListener(fragment, imgUrl, imageView, error(errorRes), iImageLoaderListener);
    }

    @Override
    public void displayImage(Fragment fragment, String imgUrl, ImageView imageView, IImageLoaderListener iImageLoaderListener) {
        showWithListener(fragment, imgUrl, imageView, new RequestOptions(), iImageLoaderListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Context context, String imgUrl, TransitionOptions requestManager, ImageView imageView) {
        // The raw TransitionOptions skips the compile-time check that it fits a Drawable request,
        // hence the unchecked suppression; no other options are applied.
        with(context).load(imgUrl).transition(requestManager).into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Activity context, String imgUrl, TransitionOptions requestManager, ImageView imageView) {
        with(context).load(imgUrl).transition(requestManager).into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Fragment fragment, String imgUrl, TransitionOptions requestManager, ImageView imageView) {
        with(fragment).load(imgUrl).transition(requestManager).into(imageView);
    }

    @Override
    public void displayImageInResource(Context context, int resId, ImageView imageView) {
        // Same request as displayImage with a resource id.
        show(context, resId, new RequestOptions(), imageView);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView) {
        show(fragment, resId, new RequestOptions(), imageView);
    }

    @Override
    public void displayImageInResource(Context context, int resId, ImageView imageView, int errorRes) {
        show(context, resId, error(errorRes), imageView);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView, int errorRes) {
        show(fragment, resId, error(errorRes), imageView);
    }

    @Override
    public void displayImageThumbnail(Context context, String imgUrl, float sizeMultiplier, ImageView imageView) {
        // sizeMultiplier is a fraction of the target size; for example, 0.1 first shows a
        // one-tenth-size decode of the same URL while the full image loads.
        with(context).load(imgUrl).thumbnail(sizeMultiplier).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Context context, String imgUrl, String thumbUrl, int errorRes, ImageView imageView) {
        // The thumbnail is a separate request for thumbUrl that runs in parallel. It shows until
        // the main image arrives and is discarded if it finishes later. errorRes applies only to
        // the main request.
        with(context).load(imgUrl).apply(error(errorRes)).thumbnail(with(context).load(thumbUrl)).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Activity activity, String imgUrl, String thumbUrl, int errorRes, ImageView imageView) {
        // with(activity) is called twice, and both calls return the same Activity-scoped
        // RequestManager.
        with(activity).load(imgUrl).apply(error(errorRes)).thumbnail(with(activity).load(thumbUrl)).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Fragment fragment, String imgUrl, float sizeMultiplier, ImageView imageView) {
        with(fragment).load(imgUrl).thumbnail(sizeMultiplier).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Fragment fragment, String imgUrl, String thumbUrl, int errorRes, ImageView imageView) {
        with(fragment).load(imgUrl).apply(error(errorRes)).thumbnail(with(fragment).load(thumbUrl)).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Activity activity, String imgUrl, float sizeMultiplier, ImageView imageView) {
        with(activity).load(imgUrl).thumbnail(sizeMultiplier).into(imageView);
    }

    @Override
    public void displayCircleImage(Context context, String imageUrl, ImageView imageView, int errorRes) {
        // circleCrop center-crops the image to a square and masks it to a circle.
        show(context, imageUrl, error(errorRes).circleCrop(), imageView);
    }

    @Override
    public void displayCircleImage(Fragment fragment, String imageUrl, ImageView imageView, int errorRes) {
        show(fragment, imageUrl, error(errorRes).circleCrop(), imageView);
    }

    @Override
    public void displayRoundImage(Context context, String imageUrl, ImageView imageView, int round) {
        // RoundedCorners requires a positive radius, so a round value below 1 is raised to 1; for
        // example, round 0 gives 1px corners.
        show(context, imageUrl, RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, round))), imageView);
    }

    @Override
    public void displayRoundImage(Context context, int imageRes, ImageView imageView, int round, int border) {
        // The second argument, border, is passed as the transformation's margin. No center crop
        // runs first, unlike displayCropRoundImage.
        show(context, imageRes, RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, border)), imageView);
    }

    @Override
    public void displayRoundImage(Context context, String imageUrl, ImageView imageView, int round, int border) {
        show(context, imageUrl, RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, border)), imageView);
    }

    @Override
    public void displayRoundImage(Fragment fragment, String imageUrl, ImageView imageView, int round, int border) {
        show(fragment, imageUrl, RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, border)), imageView);
    }

    @Override
    public void displayRoundImage(Context context, String imageUrl, ImageView imageView, int round, int border, RoundedCornersTransformation.CornerType cornerType) {
        // cornerType chooses which corners are rounded, for example only the top ones.
        show(context, imageUrl, RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, border, cornerType)), imageView);
    }

    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int errorRes, BitmapTransformation bitmapTransformation) {
        show(context, imageUrl, error(errorRes).transform(bitmapTransformation), imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int errorRes, BitmapTransformation bitmapTransformation) {
        show(fragment, imageUrl, error(errorRes).transform(bitmapTransformation), imageView);
    }

    @Override
    public void displayImageRequestOptions(Context context, String imageUrl, ImageView imageView, RequestOptions options) {
        // The caller's options are used as given; no error drawable or placeholder is added.
        show(context, imageUrl, options, imageView);
    }

    @Override
    public void displayBlurImage(Context context, String imageUrl, ImageView imageView, int radius, int sampling) {
        // sampling is the downscale factor applied before blurring: 4 blurs a quarter-size bitmap
        // and 1 keeps full size. The resource-id overload fixes sampling at 1.
        show(context, imageUrl, blur(radius, sampling, 1), imageView);
    }

    @Override
    public void displayBlurImage(Fragment fragment, String imageUrl, ImageView imageView, int radius, int sampling) {
        show(fragment, imageUrl, blur(radius, sampling, 1), imageView);
    }

    @Override
    public void displayBlurImage(Context context, int resId, ImageView imageView, int radius) {
        show(context, resId, blur(radius, 1, 1), imageView);
    }

    @Override
    public void displayNewBlurImage(Context context, String imageUrl, ImageView imageView, int radius, int sampling) {
        // Same request as displayBlurImage with the same radius and sampling.
        show(context, imageUrl, blur(radius, sampling, 1), imageView);
    }

    /**
     * For example, strength 3 with radius 10 blurs three times in sequence; strength 0 or less
     * still blurs once.
     */
    @Override
    public void displayNewBlurImage(Context context, String imageUrl, ImageView imageView, int radius, int sampling, int strength) {
        // strength：模糊叠加的次数
        show(context, imageUrl, blur(radius, sampling, strength), imageView);
    }

    @Override
    public void displayImageFitCenter(Context context, String imageUrl, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view, keeps its aspect ratio and
        // crops nothing.
        show(context, imageUrl, new RequestOptions().fitCenter(), imageView);
    }

    @Override
    public void displayImageInResource(Context context, int resId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        show(context, resId, RequestOptions.bitmapTransform(bitmapTransformation), imageView);
    }

    @Override
    public void displayImageInResourceTransform(Context context, int resId, ImageView imageView, Transformation multiTransformation, int errorRes) {
        // multiTransformation is raw, so its bitmap type is not checked at compile time; errorRes
        // shows if the resource cannot be loaded.
        show(context, resId, error(errorRes).transform(multiTransformation), imageView);
    }

    @Override
    public void displayImageInResourceTransform(Activity activity, int resId, ImageView imageView, Transformation multiTransformation, int errorRes) {
        show(activity, resId, error(errorRes).transform(multiTransformation), imageView);
    }

    @Override
    public void displayImageInResourceTransform(Fragment fragment, int resId, ImageView imageView, Transformation multiTransformation, int errorRes) {
        show(fragment, resId, error(errorRes).transform(multiTransformation), imageView);
    }

    @Override
    public void displayImageInResource(Context context, int resId, ImageView imageView, int errorRes, BitmapTransformation bitmapTransformation) {
        show(context, resId, error(errorRes).transform(bitmapTransformation), imageView);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        // bitmapTransform sets no error drawable, so a failed load leaves the view empty.
        show(fragment, resId, RequestOptions.bitmapTransform(bitmapTransformation), imageView);
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resId, ImageView imageView, int errorRes, BitmapTransformation bitmapTransformation) {
        show(fragment, resId, error(errorRes).transform(bitmapTransformation), imageView);
    }

    @Override
    public void glidePauseRequests(Context context) {
        // pauseRequests cancels loads in progress on that host's RequestManager and holds new ones
        // until resumeRequests; images that already finished stay shown.
        with(context).pauseRequests();
    }

    @Override
    public void glidePauseRequests(Activity activity) {
        with(activity).pauseRequests();
    }

    @Override
    public void glidePauseRequests(Fragment fragment) {
        with(fragment).pauseRequests();
    }

    @Override
    public void glideResumeRequests(Context context) {
        with(context).resumeRequests();
    }

    @Override
    public void glideResumeRequests(Activity activity) {
        with(activity).resumeRequests();
    }

    @Override
    public void glideResumeRequests(Fragment fragment) {
        with(fragment).resumeRequests();
    }

    @Override
    public void clear(Context context, ImageView imageView) {
        // clear cancels the view's pending load and releases its resource so Glide can reuse it;
        // the view then shows the request's placeholder, if there is one.
        with(context).clear(imageView);
    }

    @Override
    public void clear(Activity activity, ImageView imageView) {
        with(activity).clear(imageView);
    }

    @Override
    public void clear(Fragment fragment, ImageView imageView) {
        with(fragment).clear(imageView);
    }

    @Override
    public void clearMemoryCache(Context context) {
        // clearMemory must run on the main thread; it empties the memory cache and the bitmap
        // pool.
        Glide.get(context).clearMemory();
    }

    /**
     * Each call starts a new unmanaged thread and returns at once, so the cache may still be
     * clearing when the caller continues.
     */
    @Override
    public void clearDiskCache(final Context context) {
        // Glide 要求在子线程清理磁盘缓存
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    @Override
    public File getCacheDir(Context context) {
        // getPhotoCacheDir returns Glide's default disk-cache folder inside the app cache
        // directory, and may be null when no cache directory is available.
        return Glide.getPhotoCacheDir(context);
    }

    @Override
    public void preloadDrawableToCache(Context context, String imageUrl) {
        // preload fetches the image at its original size with no view, so later loads of the same
        // URL can skip the network.
        with(context).load(imageUrl).preload();
    }

    @Override
    public void displayCropRoundImage(Context context, String imageUrl, ImageView imageView, int round, int border, RoundedCornersTransformation.CornerType cornerTypes) {
        // CenterCrop runs first to fill the target size, then the corners are rounded on the
        // cropped bitmap; in the reverse order the crop would cut off the rounded edges.
        show(context, imageUrl, RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(round, border, cornerTypes))), imageView);
    }

    @Override
    public void displayBlurImage(Context context, String url, int blurRadio, final IGetDrawableListener iGetDrawableListener) {
        // Loads into a CustomTarget with no view, which defaults to the original size. The
        // drawable reaches the listener only on success, and nothing is reported on failure.
        // onLoadCleared is empty, so the listener must not keep using the drawable once Glide
        // clears it.
        with(context).load(url).apply(blur(blurRadio, 1, 1)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (iGetDrawableListener != null) {
                    iGetDrawableListener.getDrawable(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void downDrawableFromCache(Context context, String url, int size, SimpleTarget<Drawable> simpleTarget) {
        // override(size) sets both the target width and the target height to size.
        with(context).load(url).override(size).into(simpleTarget);
    }

    @Override
    public void downDrawableFromCache(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        // Without an override, the target's own size decides the decode size, and SimpleTarget's
        // default is the original size.
        with(context).load(url).into(simpleTarget);
    }

    @Override
    public void downBitmapFromCache(Context context, String url, int size, SimpleTarget<Bitmap> simpleTarget) {
        // asBitmap must come before load so the request decodes to a Bitmap for the
        // SimpleTarget<Bitmap>.
        with(context).asBitmap().load(url).override(size).into(simpleTarget);
    }

    @Override
    public void downBitmapFromCache(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        with(context).asBitmap().load(url).into(simpleTarget);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Context context, String imageUrl, ImageView imageView) {
        // disallowHardwareConfig keeps the bitmap in a software config, so its pixels can be read
        // or drawn on a software Canvas.
        show(context, imageUrl, new RequestOptions().disallowHardwareConfig(), imageView);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Activity activity, String imageUrl, ImageView imageView) {
        show(activity, imageUrl, new RequestOptions().disallowHardwareConfig(), imageView);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Fragment fragment, String imageUrl, ImageView imageView) {
        show(fragment, imageUrl, new RequestOptions().disallowHardwareConfig(), imageView);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Activity activity, String imageUrl, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        // diskCacheStrategy chooses what goes to disk: NONE caches nothing, DATA only the source
        // bytes, RESOURCE only the decoded result, and ALL both.
        show(activity, imageUrl, new RequestOptions().diskCacheStrategy(diskCacheStrategy), imageView);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Context context, String imageUrl, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        show(context, imageUrl, new RequestOptions().diskCacheStrategy(diskCacheStrategy), imageView);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Fragment fragment, String imageUrl, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        show(fragment, imageUrl, new RequestOptions().diskCacheStrategy(diskCacheStrategy), imageView);
    }

    @Override
    public void disPlayImageProgress(Context context, String imageUrl, ImageView imageView, int resId, int errorResId, OnGlideImageViewListener onGlideImageViewListener) {
        // A placeholder shows while loading and errorResId shows on failure. The listener gets the
        // drawable or the exception, and because the shared RequestListener returns false, the
        // error drawable still shows.
        showProgress(context, imageUrl, imageView, new RequestOptions().placeholder(resId).error(errorResId), onGlideImageViewListener);
    }

    @Override
    public void disPlayImageProgress(Context context, String imageUrl, ImageView imageView, OnGlideImageViewListener onGlideImageViewListener) {
        showProgress(context, imageUrl, imageView, new RequestOptions(), onGlideImageViewListener);
    }

    @Override
    public void disPlayImageProgress(Activity activity, String imageUrl, ImageView imageView, int resId, int errorResId, OnGlideImageViewListener onGlideImageViewListener) {
        showProgress(activity, imageUrl, imageView, new RequestOptions().placeholder(resId).error(errorResId), onGlideImageViewListener);
    }

    @Override
    public void disPlayImageProgress(Activity activity, String imageUrl, ImageView imageView, OnGlideImageViewListener onGlideImageViewListener) {
        showProgress(activity, imageUrl, imageView, new RequestOptions(), onGlideImageViewListener);
    }

    @Override
    public void disPlayImageProgress(Fragment fragment, String imageUrl, ImageView imageView, int resId, int errorResId, OnGlideImageViewListener onGlideImageViewListener) {
        showProgress(fragment, imageUrl, imageView, new RequestOptions().placeholder(resId).error(errorResId), onGlideImageViewListener);
    }

    @Override
    public void disPlayImageProgress(Fragment fragment, String imageUrl, ImageView imageView, OnGlideImageViewListener onGlideImageViewListener) {
        showProgress(fragment, imageUrl, imageView, new RequestOptions(), onGlideImageViewListener);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Context context, String imageUrl, ImageView imageView, int originalWidth, int originalHeight, OnProgressListener onProgressListener) {
        showProgress(context, imageUrl, imageView, originalWidth, originalHeight, onProgressListener);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Activity activity, String imageUrl, ImageView imageView, int originalWidth, int originalHeight, OnProgressListener onProgressListener) {
        showProgress(activity, imageUrl, imageView, originalWidth, originalHeight, onProgressListener);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Fragment fragment, String imageUrl, ImageView imageView, int originalWidth, int originalHeight, OnProgressListener onProgressListener) {
        showProgress(fragment, imageUrl, imageView, originalWidth, originalHeight, onProgressListener);
    }

    /** disAsynchronous 为 true 时不做渐显动画，图片就绪即显示 */
    private static RequestOptions skipMemory(boolean disAsynchronous, boolean skipMemoryCache) {
        // For example, (true, false) gives dontAnimate with normal memory caching.
        RequestOptions options = new RequestOptions().skipMemoryCache(skipMemoryCache);
        return disAsynchronous ? options.dontAnimate() : options;
    }

    @Override
    public void disPlayImageSkipMemoryCache(Context context, String imageUrl, ImageView imageView, boolean disAsynchronous, boolean skipMemoryCache) {
        show(context, imageUrl, skipMemory(disAsynchronous, skipMemoryCache), imageView);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Activity activity, String imageUrl, ImageView imageView, boolean disAsynchronous, boolean skipMemoryCache) {
        show(activity, imageUrl, skipMemory(disAsynchronous, skipMemoryCache), imageView);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Fragment fragment, String imageUrl, ImageView imageView, boolean disAsynchronous, boolean skipMemoryCache) {
        show(fragment, imageUrl, skipMemory(disAsynchronous, skipMemoryCache), imageView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Context context, String imageUrl, ImageView imageView) {
        // With onlyRetrieveFromCache(true) the request never reaches the network or source. A
        // cache miss fails the load, and the view stays empty because no error drawable is set.
        show(context, imageUrl, new RequestOptions().onlyRetrieveFromCache(true), imageView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Activity activity, String imageUrl, ImageView imageView) {
        show(activity, imageUrl, new RequestOptions().onlyRetrieveFromCache(true), imageView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Fragment fragment, String imageUrl, ImageView imageView) {
        show(fragment, imageUrl, new RequestOptions().onlyRetrieveFromCache(true), imageView);
    }

    /**
     * The error builder is a full second request on the same host that starts only if the first
     * fails, so errorUrl is never fetched on success. If errorUrl also fails, no further fallback
     * follows.
     */
    private static void showWithFallback(Object host, String orignUrl, String errorUrl, ImageView imageView) {
        RequestBuilder<Drawable> fallback = with(host).load(errorUrl);
        with(host).load(orignUrl).error(fallback).into(imageView);
    }

    @Override
    public void disPlayImageErrorReload(Context context, String orignUrl, String errorUrl, ImageView imageView) {
        showWithFallback(context, orignUrl, errorUrl, imageView);
    }

    @Override
    public void disPlayImageErrorReload(Activity activity, String orignUrl, String errorUrl, ImageView imageView) {
        showWithFallback(activity, orignUrl, errorUrl, imageView);
    }

    @Override
    public void disPlayImageErrorReload(Fragment fragment, String orignUrl, String errorUrl, ImageView imageView) {
        showWithFallback(fragment, orignUrl, errorUrl, imageView);
    }
}

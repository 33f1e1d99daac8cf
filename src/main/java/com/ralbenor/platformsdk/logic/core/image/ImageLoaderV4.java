/*
 * Routes every image request through one shared loader object that holds a replaceable backend
 * client. The first getInstance call builds that object with a GlideImageLoaderClient as its
 * backend. Every display, clear, cache, pause and preload method then tests the backend for null
 * and hands over its arguments unchanged, so no method here loads, transforms or caches anything
 * itself. setImageLoaderClient swaps the backend at run time. destroy tears down both the backend
 * and the shared object, so the next getInstance starts over with a fresh default client.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralbenor.platformsdk.logic.core.image.listener.IGetDrawableListener;
import com.ralbenor.platformsdk.logic.core.image.listener.IImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.logic.core.image.listener.OnGlideImageViewListener;
import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements the same interface it wraps, so it can be used wherever an IImageLoaderClient is
 * expected while the backend behind it is exchanged.
 */
public class ImageLoaderV4 implements IImageLoaderClient {

    /**
     * Volatile, so a thread that reads a non-null reference outside the lock also sees the fully
     * built object. destroy sets it back to null, which lets getInstance build a new one.
     */
    private static volatile ImageLoaderV4 instance;
    /**
     * The backend that every call is forwarded to. It starts as the Glide client, can be replaced
     * or set to null by setImageLoaderClient, and is set to null by destroy. Every method tests it
     * before use, so while it is null each void method does nothing and getCacheDir returns null.
     */
    private IImageLoaderClient client;

    /**
     * Private, so getInstance is the only way to obtain an object. The default backend is built
     * here, so it exists before the first request, but its init is not called here.
     */
    private ImageLoaderV4() {
        client = new GlideImageLoaderClient();
    }

    /**
     * Double-checked locking: the unlocked test skips the lock once the object exists, and the
     * second test inside the lock stops two threads that both saw null from each building one.
     * After destroy, the next call builds a new object with a new Glide client. References taken
     * earlier still point at the old object, whose backend is null.
     */
    public static ImageLoaderV4 getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderV4.class) {
                if (instance == null) {
                    instance = new ImageLoaderV4();
                }
            }
        }
        return instance;
    }

    // 空实现：默认客户端在构造时创建，切换客户端请使用 setImageLoaderClient
    @Override
    public void init(Context context) {

    }

    /**
     * Clears the current backend's memory cache first, even when the same client is passed again;
     * in that case nothing else happens and init is not repeated. A different client replaces the
     * old one. The old client only loses its memory cache here; its destroy is not called. Passing
     * null leaves no backend, so every later call on this object is a no-op until a client is set
     * again.
     */
    public void setImageLoaderClient(Context context, IImageLoaderClient client) {
        if (this.client != null) {
            this.client.clearMemoryCache(context);
        }
        // This is a reference comparison, so a second instance of the same client class counts as
        // different and is installed and initialised.
        if (this.client != client) {
            this.client = client;
            if (this.client != null) {
                // init runs only on a newly installed, non-null client, and only after it has
                // become the current backend.
                this.client.init(context);
            }
        }
    }

    /**
     * Each forwarding method below has this shape: one null test, then the call of the same name
     * with the same arguments in the same order. Which backend overload runs is fixed at compile
     * time by this method's parameter types, so the Activity, Fragment and Context versions stay
     * separate all the way through.
     */
    @Override
    public void clear(Activity activity, ImageView imageView) {
        if (client != null) {
            client.clear(activity, imageView);
        }
    }

    /**
     * Inside an Activity, disPlayImageErrorReload(this, errorUrl, url, view) binds to this
     * overload rather than the Context one, because Activity is the more specific type. Both URLs
     * go through as given, null included.
     */
    @Override
    public void disPlayImageErrorReload(Activity activity, String errorUrl, String url, ImageView imageView) {
        if (client != null) {
            client.disPlayImageErrorReload(activity, errorUrl, url, imageView);
        }
    }

    /**
     * If the backend is null, the view is left exactly as it was; nothing is cleared or set.
     */
    @Override
    public void disPlayImageOnlyRetrieveFromCache(Activity activity, String url, ImageView imageView) {
        if (client != null) {
            client.disPlayImageOnlyRetrieveFromCache(activity, url, imageView);
        }
    }

    @Override
    public void disPlayImageProgress(Activity activity, String imageUrl, ImageView imageView, OnGlideImageViewListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgress(activity, imageUrl, imageView, onProgressListener);
        }
    }

    /**
     * roundedPX and raid are forwarded as given. No range check is done here, so zero or negative
     * values reach the backend unchanged.
     */
    @Override
    public void disPlayImageProgressByOnProgressListener(Activity activity, String imageUrl, ImageView imageView,
                                                         int roundedPX, int raid, OnProgressListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgressByOnProgressListener(activity, imageUrl, imageView, roundedPX, raid, onProgressListener);
        }
    }

    /**
     * The two flags are forwarded in the order memory, then disk. Both are boolean, so passing
     * them swapped at a call site compiles and is not caught here.
     */
    @Override
    public void disPlayImageSkipMemoryCache(Activity activity, String imageUrl, ImageView imageView, boolean bySkipMemoryCache, boolean bySkipDiskCache) {
        if (client != null) {
            client.disPlayImageSkipMemoryCache(activity, imageUrl, imageView, bySkipMemoryCache, bySkipDiskCache);
        }
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Activity activity, String imageUrl, ImageView imageView) {
        if (client != null) {
            client.disPlayImagedisallowHardwareConfig(activity, imageUrl, imageView);
        }
    }

    /**
     * The int parameter decides the overload: a call with a resource id binds here, and a call
     * with a String binds to the displayAllTypeImage version further down.
     */
    @Override
    public void displayAllTypeImage(Context context, int resorceId, ImageView imageView) {
        if (client != null) {
            client.displayAllTypeImage(context, resorceId, imageView);
        }
    }

    @Override
    public void displayBlurImage(Context context, String imageUrl, ImageView imageView, int roundedPX, int raid) {
        if (client != null) {
            client.displayBlurImage(context, imageUrl, imageView, roundedPX, raid);
        }
    }

    @Override
    public void displayCircleImage(Fragment fragment, String imageUrl, ImageView imageView, int lineWidth) {
        if (client != null) {
            client.displayCircleImage(fragment, imageUrl, imageView, lineWidth);
        }
    }

    /**
     * One of several displayImage overloads chosen by source type: Uri here, and int, String and
     * File further down. Each goes to the backend overload with the same signature.
     */
    @Override
    public void displayImage(Context context, Uri imageUrl, ImageView imageView) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView);
        }
    }

    /**
     * The DiskCacheStrategy is Glide's own object and passes through untouched, so a null strategy
     * reaches the backend as null.
     */
    @Override
    public void displayImageByDiskCacheStrategy(Activity activity, String imgUrl, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        if (client != null) {
            client.displayImageByDiskCacheStrategy(activity, imgUrl, diskCacheStrategy, imageView);
        }
    }

    /**
     * The Transformation is raw-typed and forwarded as is, and lineWidth travels beside it without
     * any check.
     */
    @Override
    public void displayImageByNet(Fragment fragment, String imageUrl, ImageView imageView, int lineWidth, Transformation transformation) {
        if (client != null) {
            client.displayImageByNet(fragment, imageUrl, imageView, lineWidth, transformation);
        }
    }

    /**
     * TransitionOptions is also used raw. Whatever options object the caller builds reaches the
     * backend as the same reference.
     */
    @Override
    public void displayImageByTransition(Activity activity, String imageUrl, TransitionOptions genericTransitionOptions, ImageView imageView) {
        if (client != null) {
            client.displayImageByTransition(activity, imageUrl, genericTransitionOptions, imageView);
        }
    }

    /**
     * The Fragment and Context forms of displayImageInResource differ only in the first argument.
     * Both forward the resource id without checking that it is non-zero.
     */
    @Override
    public void displayImageInResource(Fragment fragment, int resorceId, ImageView imageView) {
        if (client != null) {
            client.displayImageInResource(fragment, resorceId, imageView);
        }
    }

    @Override
    public void displayImageInResource(Context context, int resorceId, ImageView imageView) {
        if (client != null) {
            client.displayImageInResource(context, resorceId, imageView);
        }
    }

    /**
     * The Context, Activity and Fragment forms of displayImageInResourceTransform all pass the
     * transformation together with roundedPX. This class does not combine the two or pick between
     * them.
     */
    @Override
    public void displayImageInResourceTransform(Context context, int resId, ImageView imageView, Transformation transformation, int roundedPX) {
        if (client != null) {
            client.displayImageInResourceTransform(context, resId, imageView, transformation, roundedPX);
        }
    }

    @Override
    public void displayImageInResourceTransform(Activity activity, int resId, ImageView imageView, Transformation transformation, int roundedPX) {
        if (client != null) {
            client.displayImageInResourceTransform(activity, resId, imageView, transformation, roundedPX);
        }
    }

    /**
     * The fourth int is named placeholderId here but roundedPX in the Fragment and Context
     * overloads of the same name. The value goes through unchanged, so its meaning is set by the
     * backend overload that receives it.
     */
    @Override
    public void displayImageThumbnail(Activity activity, String imgUrl, String thumbnailUrl, int placeholderId, ImageView imageView) {
        if (client != null) {
            client.displayImageThumbnail(activity, imgUrl, thumbnailUrl, placeholderId, imageView);
        }
    }

    /**
     * The two displayNewBlurImage overloads differ only in the trailing placeholderId. The shorter
     * one below adds no default here; it calls the backend's shorter version.
     */
    @Override
    public void displayNewBlurImage(Context context, String imageUrl, ImageView imageView, int roundedPX, int raid, int placeholderId) {
        if (client != null) {
            client.displayNewBlurImage(context, imageUrl, imageView, roundedPX, raid, placeholderId);
        }
    }

    @Override
    public void displayNewBlurImage(Context context, String imageUrl, ImageView imageView, int roundedPX, int raid) {
        if (client != null) {
            client.displayNewBlurImage(context, imageUrl, imageView, roundedPX, raid);
        }
    }

    /**
     * width, height and the CornerType go through unchanged. This class does not compare them with
     * the view's own size.
     */
    @Override
    public void displayRoundImage(Context context, String imageUrl, ImageView imageView, int width, int height, RoundedCornersTransformation.CornerType corner) {
        if (client != null) {
            client.displayRoundImage(context, imageUrl, imageView, width, height, corner);
        }
    }

    @Override
    public void displayCropRoundImage(Context context, String imageUrl, ImageView imageView, int width, int height, RoundedCornersTransformation.CornerType corner) {
        if (client != null) {
            client.displayCropRoundImage(context, imageUrl, imageView, width, height, corner);
        }
    }

    /**
     * The SimpleTarget receives the result from the backend. This method returns at once and
     * yields nothing itself, and if the backend is null the target is never called back.
     */
    @Override
    public void downBitmapFromCache(Context context, String url, int placeholderId, SimpleTarget<Bitmap> simpleTarget) {
        if (client != null) {
            client.downBitmapFromCache(context, url, placeholderId, simpleTarget);
        }
    }

    @Override
    public void downDrawableFromCache(Context context, String url, int placeholderId, SimpleTarget<Drawable> simpleTarget) {
        if (client != null) {
            client.downDrawableFromCache(context, url, placeholderId, simpleTarget);
        }
    }

    /**
     * Pause and resume come in Activity, Context and Fragment forms. This class keeps no record of
     * what was paused, so resuming is left entirely to the caller.
     */
    @Override
    public void glidePauseRequests(Activity activity) {
        if (client != null) {
            client.glidePauseRequests(activity);
        }
    }

    @Override
    public void glideResumeRequests(Activity activity) {
        if (client != null) {
            client.glideResumeRequests(activity);
        }
    }

    @Override
    public void glidePauseRequests(Context context) {
        if (client != null) {
            client.glidePauseRequests(context);
        }
    }

    @Override
    public void glideResumeRequests(Context context) {
        if (client != null) {
            client.glideResumeRequests(context);
        }
    }

    /**
     * This is the same call setImageLoaderClient makes on the outgoing backend before replacing
     * it.
     */
    @Override
    public void clearMemoryCache(Context context) {
        if (client != null) {
            client.clearMemoryCache(context);
        }
    }

    @Override
    public void clearDiskCache(Context context) {
        if (client != null) {
            client.clearDiskCache(context);
        }
    }

    /**
     * The only method that returns a value. Callers must handle null, which comes back both when
     * no backend is set and whenever the backend itself returns null.
     */
    @Override
    public File getCacheDir(Context context) {
        if (client != null) {
            return client.getCacheDir(context);
        }
        // Reached after destroy, or after setImageLoaderClient was given null.
        return null;
    }

    /**
     * The clear overloads exist for Activity, Fragment and Context. Each passes the view to the
     * backend overload that takes the same owner type.
     */
    @Override
    public void clear(Fragment fragment, ImageView imageView) {
        if (client != null) {
            client.clear(fragment, imageView);
        }
    }

    @Override
    public void clear(Context context, ImageView imageView) {
        if (client != null) {
            client.clear(context, imageView);
        }
    }

    @Override
    public void disPlayImageErrorReload(Fragment fragment, String errorUrl, String url, ImageView imageView) {
        if (client != null) {
            client.disPlayImageErrorReload(fragment, errorUrl, url, imageView);
        }
    }

    @Override
    public void disPlayImageErrorReload(Context context, String errorUrl, String url, ImageView imageView) {
        if (client != null) {
            client.disPlayImageErrorReload(context, errorUrl, url, imageView);
        }
    }

    /**
     * With no backend this returns without touching the view, so the view keeps any image it
     * already shows.
     */
    @Override
    public void disPlayImageOnlyRetrieveFromCache(Fragment fragment, String url, ImageView imageView) {
        if (client != null) {
            client.disPlayImageOnlyRetrieveFromCache(fragment, url, imageView);
        }
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Context context, String url, ImageView imageView) {
        if (client != null) {
            client.disPlayImageOnlyRetrieveFromCache(context, url, imageView);
        }
    }

    /**
     * The Context form of the progress call takes the same OnGlideImageViewListener. It is not
     * called when the backend is null, so a caller waiting on it gets no event.
     */
    @Override
    public void disPlayImageProgress(Context context, String imageUrl, ImageView imageView, OnGlideImageViewListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgress(context, imageUrl, imageView, onProgressListener);
        }
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Fragment fragment, String imageUrl, ImageView imageView,
                                                         int roundedPX, int raid, OnProgressListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgressByOnProgressListener(fragment, imageUrl, imageView, roundedPX, raid, onProgressListener);
        }
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Context context, String imageUrl, ImageView imageView,
                                                         int roundedPX, int raid, OnProgressListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgressByOnProgressListener(context, imageUrl, imageView, roundedPX, raid, onProgressListener);
        }
    }

    @Override
    public void disPlayImageSkipMemoryCache(Fragment fragment, String imageUrl, ImageView imageView, boolean bySkipMemoryCache, boolean bySkipDiskCache) {
        if (client != null) {
            client.disPlayImageSkipMemoryCache(fragment, imageUrl, imageView, bySkipMemoryCache, bySkipDiskCache);
        }
    }

    @Override
    public void disPlayImageSkipMemoryCache(Context context, String imageUrl, ImageView imageView, boolean bySkipMemoryCache, boolean bySkipDiskCache) {
        if (client != null) {
            client.disPlayImageSkipMemoryCache(context, imageUrl, imageView, bySkipMemoryCache, bySkipDiskCache);
        }
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Fragment fragment, String imageUrl, ImageView imageView) {
        if (client != null) {
            client.disPlayImagedisallowHardwareConfig(fragment, imageUrl, imageView);
        }
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Context context, String imageUrl, ImageView imageView) {
        if (client != null) {
            client.disPlayImagedisallowHardwareConfig(context, imageUrl, imageView);
        }
    }

    /**
     * The String counterpart of the int displayAllTypeImage above. A null URL still selects this
     * overload only if the argument's static type is String.
     */
    @Override
    public void displayAllTypeImage(Context context, String imageUrl, ImageView imageView) {
        if (client != null) {
            client.displayAllTypeImage(context, imageUrl, imageView);
        }
    }

    /**
     * This blur form takes a resource id and raid only, with no roundedPX, unlike the URL forms on
     * either side.
     */
    @Override
    public void displayBlurImage(Context context, int resId, ImageView imageView, int raid) {
        if (client != null) {
            client.displayBlurImage(context, resId, imageView, raid);
        }
    }

    @Override
    public void displayBlurImage(Fragment fragment, String imageUrl, ImageView imageView, int roundedPX, int raid) {
        if (client != null) {
            client.displayBlurImage(fragment, imageUrl, imageView, roundedPX, raid);
        }
    }

    @Override
    public void displayCircleImage(Context context, String imageUrl, ImageView imageView, int lineWidth) {
        if (client != null) {
            client.displayCircleImage(context, imageUrl, imageView, lineWidth);
        }
    }

    /**
     * A call of displayImage with an int id binds here. A String binds to the next overload, so a
     * numeric id passed as text goes down the URL path.
     */
    @Override
    public void displayImage(Context context, int resId, ImageView imageView) {
        if (client != null) {
            client.displayImage(context, resId, imageView);
        }
    }

    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView);
        }
    }

    /**
     * Fragment counterpart of the plain URL call, forwarded to the backend's Fragment overload.
     */
    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView) {
        if (client != null) {
            client.displayImage(fragment, imageUrl, imageView);
        }
    }

    /**
     * With the boolean last, displayImage(ctx, url, view, true) binds here. An int fourth argument
     * binds to the placeholderId overload further down instead.
     */
    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, boolean isSkipMemoryCache) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView, isSkipMemoryCache);
        }
    }

    /**
     * The placeholder id and the cache flag are forwarded together. A zero placeholder is not
     * replaced with any default here.
     */
    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId, boolean isSkipMemoryCache) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView, placeholderId, isSkipMemoryCache);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int placeholderId, boolean isSkipMemoryCache) {
        if (client != null) {
            client.displayImage(fragment, imageUrl, imageView, placeholderId, isSkipMemoryCache);
        }
    }

    /**
     * The listener is handed to the backend and is not called when the backend is null, so a
     * caller waiting on it sees no event.
     */
    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView, imageLoaderListener);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        if (client != null) {
            client.displayImage(fragment, imageUrl, imageView, imageLoaderListener);
        }
    }

    /**
     * The File form; the parameter is named imageUrl but holds a File, which reaches the backend's
     * File overload.
     */
    @Override
    public void displayImage(Context context, File imageUrl, ImageView imageView) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView);
        }
    }

    @Override
    public void displayImageByDiskCacheStrategy(Fragment fragment, String imgUrl, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        if (client != null) {
            client.displayImageByDiskCacheStrategy(fragment, imgUrl, diskCacheStrategy, imageView);
        }
    }

    @Override
    public void displayImageByDiskCacheStrategy(Context context, String imgUrl, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        if (client != null) {
            client.displayImageByDiskCacheStrategy(context, imgUrl, diskCacheStrategy, imageView);
        }
    }

    @Override
    public void displayImageByNet(Activity activity, String imageUrl, ImageView imageView, int lineWidth, Transformation transformation) {
        if (client != null) {
            client.displayImageByNet(activity, imageUrl, imageView, lineWidth, transformation);
        }
    }

    @Override
    public void displayImageByNet(Context context, String imageUrl, ImageView imageView, int lineWidth, Transformation transformation) {
        if (client != null) {
            client.displayImageByNet(context, imageUrl, imageView, lineWidth, transformation);
        }
    }

    @Override
    public void displayImageByTransition(Fragment fragment, String imageUrl, TransitionOptions genericTransitionOptions, ImageView imageView) {
        if (client != null) {
            client.displayImageByTransition(fragment, imageUrl, genericTransitionOptions, imageView);
        }
    }

    @Override
    public void displayImageByTransition(Context context, String imageUrl, TransitionOptions genericTransitionOptions, ImageView imageView) {
        if (client != null) {
            client.displayImageByTransition(context, imageUrl, genericTransitionOptions, imageView);
        }
    }

    /**
     * The BitmapTransformation is forwarded as given. Overloads further down add a placeholderId
     * before it, and the argument count decides which one runs.
     */
    @Override
    public void displayImageInResource(Context context, int resorceId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        if (client != null) {
            client.displayImageInResource(context, resorceId, imageView, bitmapTransformation);
        }
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resorceId, ImageView imageView, BitmapTransformation bitmapTransformation) {
        if (client != null) {
            client.displayImageInResource(fragment, resorceId, imageView, bitmapTransformation);
        }
    }

    @Override
    public void displayImageInResourceTransform(Fragment fragment, int resId, ImageView imageView, Transformation transformation, int roundedPX) {
        if (client != null) {
            client.displayImageInResourceTransform(fragment, resId, imageView, transformation, roundedPX);
        }
    }

    /**
     * Here the fourth int is named roundedPX, where the Activity version above names it
     * placeholderId. Either way, this method forwards the number unchanged.
     */
    @Override
    public void displayImageThumbnail(Fragment fragment, String imgUrl, String thumbnailUrl, int roundedPX, ImageView imageView) {
        if (client != null) {
            client.displayImageThumbnail(fragment, imgUrl, thumbnailUrl, roundedPX, imageView);
        }
    }

    /**
     * The overloads with roundedPX and raid, with roundedPX only, and with width, height and a
     * corner type are separate backend calls, chosen by argument count and types.
     */
    @Override
    public void displayRoundImage(Context context, String imageUrl, ImageView imageView, int roundedPX, int raid) {
        if (client != null) {
            client.displayRoundImage(context, imageUrl, imageView, roundedPX, raid);
        }
    }

    @Override
    public void displayRoundImage(Context context, String imageUrl, ImageView imageView, int roundedPX) {
        if (client != null) {
            client.displayRoundImage(context, imageUrl, imageView, roundedPX);
        }
    }

    @Override
    public void glidePauseRequests(Fragment fragment) {
        if (client != null) {
            client.glidePauseRequests(fragment);
        }
    }

    @Override
    public void glideResumeRequests(Fragment fragment) {
        if (client != null) {
            client.glideResumeRequests(fragment);
        }
    }

    /**
     * The rounded progress variant sends roundedPX, raid and the listener on together. The
     * Fragment and Context forms below follow the same order.
     */
    @Override
    public void disPlayImageProgress(Activity activity, String imageUrl, ImageView imageView, int roundedPX, int raid, OnGlideImageViewListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgress(activity, imageUrl, imageView, roundedPX, raid, onProgressListener);
        }
    }

    @Override
    public void disPlayImageProgress(Fragment fragment, String imageUrl, ImageView imageView, int roundedPX, int raid, OnGlideImageViewListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgress(fragment, imageUrl, imageView, roundedPX, raid, onProgressListener);
        }
    }

    /**
     * This takes a float, so displayImageThumbnail(fragment, url, 0.5f, view) binds here. Passing
     * a second String URL selects the two-URL form instead.
     */
    @Override
    public void displayImageThumbnail(Fragment fragment, String thumbnailUrl, float sizeMultiplier, ImageView imageView) {
        if (client != null) {
            client.displayImageThumbnail(fragment, thumbnailUrl, sizeMultiplier, imageView);
        }
    }

    @Override
    public void displayImageThumbnail(Activity activity, String thumbnailUrl, float sizeMultiplier, ImageView imageView) {
        if (client != null) {
            client.displayImageThumbnail(activity, thumbnailUrl, sizeMultiplier, imageView);
        }
    }

    /**
     * The resource-id rounding form takes width and height but no corner type, unlike the URL form
     * with a CornerType above.
     */
    @Override
    public void displayRoundImage(Context context, int resId, ImageView imageView, int width, int height) {
        if (client != null) {
            client.displayRoundImage(context, resId, imageView, width, height);
        }
    }

    @Override
    public void displayRoundImage(Fragment fragment, String imageUrl, ImageView imageView, int roundedPX, int raid) {
        if (client != null) {
            client.displayRoundImage(fragment, imageUrl, imageView, roundedPX, raid);
        }
    }

    @Override
    public void disPlayImageProgress(Fragment fragment, String imageUrl, ImageView imageView, OnGlideImageViewListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgress(fragment, imageUrl, imageView, onProgressListener);
        }
    }

    /**
     * The four-argument form with an int placeholder. It is kept apart from the boolean form above
     * only by the type of the last argument.
     */
    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView, placeholderId);
        }
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resorceId, ImageView imageView, int placeholderId) {
        if (client != null) {
            client.displayImageInResource(fragment, resorceId, imageView, placeholderId);
        }
    }

    @Override
    public void displayImageInResource(Context context, int resorceId, ImageView imageView, int placeholderId) {
        if (client != null) {
            client.displayImageInResource(context, resorceId, imageView, placeholderId);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int placeholderId) {
        if (client != null) {
            client.displayImage(fragment, imageUrl, imageView, placeholderId);
        }
    }

    /**
     * Five-argument resource form: the placeholder comes before the BitmapTransformation, and both
     * are passed on in that order.
     */
    @Override
    public void displayImageInResource(Context context, int resorceId, ImageView imageView, int placeholderId, BitmapTransformation bitmapTransformation) {
        if (client != null) {
            client.displayImageInResource(context, resorceId, imageView, placeholderId, bitmapTransformation);
        }
    }

    @Override
    public void disPlayImageProgress(Context context, String imageUrl, ImageView imageView, int roundedPX, int raid, OnGlideImageViewListener onProgressListener) {
        if (client != null) {
            client.disPlayImageProgress(context, imageUrl, imageView, roundedPX, raid, onProgressListener);
        }
    }

    /**
     * URL counterpart of the form above: the placeholder is followed by the BitmapTransformation,
     * in the same order, for the backend.
     */
    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId, BitmapTransformation bitmapTransformation) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView, placeholderId, bitmapTransformation);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int placeholderId, BitmapTransformation bitmapTransformation) {
        if (client != null) {
            client.displayImage(fragment, imageUrl, imageView, placeholderId, bitmapTransformation);
        }
    }

    /**
     * Context form of the float thumbnail call. The multiplier is not range-checked here.
     */
    @Override
    public void displayImageThumbnail(Context context, String imgUrl, float sizeMultiplier, ImageView imageView) {
        if (client != null) {
            client.displayImageThumbnail(context, imgUrl, sizeMultiplier, imageView);
        }
    }

    /**
     * ImageSize is handed to the backend as the same object. This class reads none of its fields.
     */
    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId, ImageSize imageSize) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView, placeholderId, imageSize);
        }
    }

    @Override
    public void displayImageInResource(Fragment fragment, int resorceId, ImageView imageView, int placeholderId, BitmapTransformation bitmapTransformation) {
        if (client != null) {
            client.displayImageInResource(fragment, resorceId, imageView, placeholderId, bitmapTransformation);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int placeholderId, ImageSize imageSize) {
        if (client != null) {
            client.displayImage(fragment, imageUrl, imageView, placeholderId, imageSize);
        }
    }

    @Override
    public void displayImageThumbnail(Context context, String imgUrl, String thumbnailUrl, int roundedPX, ImageView imageView) {
        if (client != null) {
            client.displayImageThumbnail(context, imgUrl, thumbnailUrl, roundedPX, imageView);
        }
    }

    /**
     * The placeholder is combined with the listener. Like the other listener forms, the listener
     * gets nothing when the backend is null.
     */
    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, int placeholderId, IImageLoaderListener imageLoaderListener) {
        if (client != null) {
            client.displayImage(context, imageUrl, imageView, placeholderId, imageLoaderListener);
        }
    }

    @Override
    public void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int placeholderId, IImageLoaderListener imageLoaderListener) {
        if (client != null) {
            client.displayImage(fragment, imageUrl, imageView, placeholderId, imageLoaderListener);
        }
    }

    /**
     * Unlike most display calls, there is no ImageView. The result goes to the
     * IGetDrawableListener, which is never called when the backend is null.
     */
    @Override
    public void displayBlurImage(Context context, String imageUrl, int radius, IGetDrawableListener glideDrawableListener) {
        if (client != null) {
            client.displayBlurImage(context, imageUrl, radius, glideDrawableListener);
        }
    }

    /**
     * The shorter download forms below leave out the placeholder and call the backend's shorter
     * overloads; they do not fill in a default value.
     */
    @Override
    public void downDrawableFromCache(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        if (client != null) {
            client.downDrawableFromCache(context, url, simpleTarget);
        }
    }

    @Override
    public void downBitmapFromCache(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        if (client != null) {
            client.downBitmapFromCache(context, url, simpleTarget);
        }
    }

    @Override
    public void displayImageFitCenter(Context context, String imgUrl, ImageView imageView) {
        if (client != null) {
            client.displayImageFitCenter(context, imgUrl, imageView);
        }
    }

    /**
     * Nothing is shown. Only the context and URL reach the backend, and with no backend the
     * request is dropped without notice.
     */
    @Override
    public void preloadDrawableToCache(Context context, String imgUrl) {
        if (client != null) {
            client.preloadDrawableToCache(context, imgUrl);
        }
    }

    /**
     * Runs the backend's destroy, drops the backend, then clears the shared reference. instance is
     * cleared even when the backend was already null. Anyone still holding the old object gets
     * no-ops from then on, and getInstance returns a new object with a new Glide client.
     */
    @Override
    public void destroy(Context context) {
        if (client != null) {
            this.client.destroy(context);
            client = null;
        }
        instance = null;
    }

    /**
     * The caller supplies Glide RequestOptions directly. The object is forwarded without anything
     * from this class being merged into it.
     */
    @Override
    public void displayImageRequestOptions(Context context, String imageUrl, ImageView imageView, RequestOptions requestOptions) {
        if (client != null) {
            client.displayImageRequestOptions(context, imageUrl, imageView, requestOptions);
        }
    }

}

/*
 * Declares an image-loading contract made of method families that put an image into an ImageView
 * in one style or another, from plain display through thumbnails, rounded or circular crops, blur,
 * custom transformations, chosen disk-cache strategies, progress callbacks, cache-only loads and a
 * fallback URL. Beside these are methods that pause, resume or clear requests, clear caches and
 * deliver drawables or bitmaps to Glide targets. Most families repeat with a Context, an Activity
 * or an androidx Fragment as the first argument. Several parameters are Glide or
 * glide-transformations types, so callers build them with those libraries. Only signatures and
 * their doc comments live here; loading, threading and caching behavior belong to the implementing
 * class.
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
 * With this many overloads, the compiler picks the method from the static types of the arguments,
 * so two calls that differ only in how a variable is declared can reach different methods.
 */
public interface IImageLoaderClient {
    void init(Context context);

    void destroy(Context context);

    /**
     * These four overloads differ only in the image source: File, Uri, int resource id or String
     * URL. A bare null source matches File, Uri and String alike and does not compile without a
     * cast such as (String) null.
     */
    void displayImage(Context context, File imageFile, ImageView imageView);

    void displayImage(Context context, Uri imageUri, ImageView imageView);

    void displayImage(Context context, int resId, ImageView imageView);

    void displayImage(Context context, String imgUrl, ImageView imageView);

    /**
     * Only androidx.fragment.app.Fragment matches the Fragment overloads; a platform
     * android.app.Fragment fits none of them.
     */
    void displayImage(Fragment fragment, String imgUrl, ImageView imageView);

    /**
     * The last argument is a raw Glide Transformation, so any transformation object is accepted
     * here. The placeholder resource comes before it.
     */
    void displayImageByNet(Context context, String imgUrl, ImageView imageView, int placeHolderRes, Transformation
            transformation);

    /**
     * An Activity is also a Context. An argument declared as Activity resolves to this overload,
     * while the same object held in a Context variable resolves to the Context one above. The same
     * holds for every Activity and Context pair below.
     */
    void displayImageByNet(Activity activity, String imgUrl, ImageView imageView, int placeHolderRes, Transformation
            transformation);

    void displayImageByNet(Fragment fragment, String imgUrl, ImageView imageView, int placeHolderRes, Transformation
            transformation);

    /**
     * The fourth argument's type picks the overload. An int such as a drawable id selects this
     * errorRes form, a boolean selects the skipMemoryCache form, and an IImageLoaderListener
     * selects the listener form.
     */
    void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes);

    void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes);

    void displayAllTypeImage(Context context, String imgUrl, ImageView imageView);

    /**
     * Same name as the String overload above; only the int resource id in place of the URL tells
     * them apart.
     */
    void displayAllTypeImage(Context context, int resId, ImageView imageView);

    void displayImage(Context context, String imgUrl, ImageView imageView, boolean skipMemoryCache);

    void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes, ImageSize imageSize);

    void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes, ImageSize imageSize);

    /**
     * 显示图片，加载完成的时候，获取到图片的宽高,这样可以动态处理imageView的比例等等
     */
    void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes,
                      IImageLoaderListener iImageLoaderListener);

    void displayImage(Context context, String imgUrl, ImageView imageView, IImageLoaderListener iImageLoaderListener);

    /**
     * The error resource comes before the cache flag; no overload takes them in the reverse order,
     * so swapped arguments fail to compile.
     */
    void displayImage(Context context, String imgUrl, ImageView imageView, int errorRes,
                      boolean skipMemoryCache);

    void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes,
                      boolean skipMemoryCache);

    /**
     * 显示图片，加载完成的时候，获取到图片的宽高,这样可以动态处理imageView的比例等等
     */
    void displayImage(Fragment fragment, String imgUrl, ImageView imageView, int errorRes,
                      IImageLoaderListener iImageLoaderListener);

    void displayImage(Fragment fragment, String imgUrl, ImageView imageView, IImageLoaderListener iImageLoaderListener);

    /**
     * The third argument is a Glide TransitionOptions describing how the image appears, for
     * instance DrawableTransitionOptions.withCrossFade(). Unlike most methods here, it comes
     * before the ImageView.
     */
    void displayImageByTransition(Context context, String imgUrl, TransitionOptions requestManager, ImageView imageView);

    void displayImageByTransition(Activity context, String imgUrl, TransitionOptions requestManager, ImageView imageView);

    void displayImageByTransition(Fragment fragment, String imgUrl, TransitionOptions requestManager, ImageView imageView);

    /**
     * 显示本地资源图片
     */
    void displayImageInResource(Context context, int resId, ImageView imageView);

    /**
     * 显示本地资源图片
     */
    void displayImageInResource(Fragment fragment, int resId, ImageView imageView);

    /**
     * 显示本地资源图片
     */
    void displayImageInResource(Context context, int resId, ImageView imageView, int errorRes);

    /**
     * 显示本地资源图片
     */
    void displayImageInResource(Fragment fragment, int resId, ImageView imageView, int errorRes);

    /**
     * Thumbnail overloads come in two shapes: a float sizeMultiplier alone, or a separate
     * thumbnail URL with an error resource. The types differ, so mixing the shapes fails to
     * compile.
     */
    void displayImageThumbnail(Context context, String imgUrl, float sizeMultiplier, ImageView imageView);

    /**
     * imgUrl and thumbUrl are both Strings. The full image URL goes first, and swapping the two
     * still compiles.
     */
    void displayImageThumbnail(Context context, String imgUrl, String thumbUrl, int errorRes, ImageView imageView);

    void displayImageThumbnail(Activity activity, String imgUrl, String thumbUrl, int errorRes, ImageView imageView);


    void displayImageThumbnail(Fragment fragment, String imgUrl, float sizeMultiplier, ImageView imageView);

    void displayImageThumbnail(Fragment fragment, String imgUrl, String thumbUrl, int errorRes, ImageView imageView);

    void displayImageThumbnail(Activity activity, String imgUrl, float sizeMultiplier, ImageView imageView);

    /**
     * Here errorRes is the last argument, after the ImageView, whereas the thumbnail methods put
     * it before the ImageView.
     */
    void displayCircleImage(Context context, String imageUrl, ImageView imageView, int errorRes);

    void displayCircleImage(Fragment fragment, String imageUrl, ImageView imageView, int errorRes);

    /**
     * 处理圆角图片的加载
     */
    void displayRoundImage(Context context, String imageUrl, ImageView imageView, int round);

    /**
     * round and border are adjacent ints, and this overload takes an int resource where the next
     * takes a String URL. Swapping round and border compiles silently, as does passing a resource
     * id where a URL overload was meant only if the value is an int.
     */
    void displayRoundImage(Context context, int imageRes, ImageView imageView, int round, int border);

    void displayRoundImage(Context context, String imageUrl, ImageView imageView, int round, int border);

    void displayRoundImage(Fragment fragment, String imageUrl, ImageView imageView, int round, int border);

    /**
     * CornerType is the enum from glide-transformations' RoundedCornersTransformation and selects
     * which corners are rounded, for example ALL or TOP. The other rounded overloads take no such
     * argument.
     */
    void displayRoundImage(Context context, String imageUrl, ImageView imageView, int round, int border,
                           RoundedCornersTransformation.CornerType cornerType);

    /**
     * Takes a Glide BitmapTransformation, the Bitmap-specific subclass of Transformation.
     * Built-ins such as CircleCrop or CenterCrop fit, but a non-bitmap Transformation does not.
     */
    void displayImage(Context context, String imageUrl, ImageView imageView, int errorRes, BitmapTransformation bitmapTransformation);

    void displayImage(Fragment fragment, String imageUrl, ImageView imageView, int errorRes, BitmapTransformation bitmapTransformation);

    /**
     * RequestOptions 配置去加载图片
     */
    void displayImageRequestOptions(Context context, String imageUrl, ImageView imageView, RequestOptions options);

    /**
     * 对Image 处理半透明高斯模糊出处理
     */
    void displayBlurImage(Context context, String imageUrl, ImageView imageView, int radius, int sampling);

    /**
     * radius and sampling are adjacent ints, so their order is checked only by the caller.
     */
    void displayBlurImage(Fragment fragment, String imageUrl, ImageView imageView, int radius, int sampling);

    /**
     * The resource-id blur form takes a radius but no sampling argument.
     */
    void displayBlurImage(Context context, int resId, ImageView imageView, int radius);

    void displayNewBlurImage(Context context, String imageUrl, ImageView imageView, int radius, int sampling);

    /**
     * 对Image 处理新的高斯模糊加载图片处理
     */
    void displayNewBlurImage(Context context, String imageUrl, ImageView imageView, int radius, int sampling, int
            strength);

    /**
     * 对Image 处理裁剪居中 配置RequestOptions去加载图片
     */
    void displayImageFitCenter(Context context, String imageUrl, ImageView imageView);

    /**
     * 加载本地资源图片 bitmapTransformation
     */
    void displayImageInResource(Context context, int resId, ImageView imageView, BitmapTransformation
            bitmapTransformation);

    /**
     * Accepts any Glide Transformation, so a MultiTransformation can chain several into one
     * argument. errorRes comes last, after the transformation.
     */
    void displayImageInResourceTransform(Context context, int resId, ImageView imageView,
                                         Transformation multiTransformation, int errorRes);

    void displayImageInResourceTransform(Activity activity, int resId, ImageView imageView,
                                         Transformation multiTransformation, int errorRes);

    void displayImageInResourceTransform(Fragment fragment, int resId, ImageView imageView,
                                         Transformation multiTransformation, int errorRes);

    /**
     * 加载本地资源图片 bitmapTransformation
     */
    void displayImageInResource(Context context, int resId, ImageView imageView, int errorRes,
                                BitmapTransformation bitmapTransformation);

    /**
     * Fragment form without an error resource; the next overload adds errorRes before the
     * transformation.
     */
    void displayImageInResource(Fragment fragment, int resId, ImageView imageView, BitmapTransformation bitmapTransformation);

    void displayImageInResource(Fragment fragment, int resId, ImageView imageView, int errorRes,
                                BitmapTransformation bitmapTransformation);

    /**
     * Pause and resume each come in Context, Activity and Fragment forms. Nothing in these
     * signatures ties a pause to its resume, so callers pair them with matching scopes themselves.
     */
    void glidePauseRequests(Context context);

    void glidePauseRequests(Activity activity);

    void glidePauseRequests(Fragment fragment);

    void glideResumeRequests(Context context);

    void glideResumeRequests(Activity activity);

    void glideResumeRequests(Fragment fragment);

    /**
     * final on an interface parameter is not part of the method's contract; implementations may
     * leave it out without affecting callers.
     */
    void clear(Context context, final ImageView imageView);

    void clear(Activity activity, final ImageView imageView);

    void clear(Fragment fragment, final ImageView imageView);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

    File getCacheDir(Context context);

    void preloadDrawableToCache(Context context, String imageUrl);

    /**
     * Takes the same argument list as the CornerType form of displayRoundImage and differs only in
     * name.
     */
    void displayCropRoundImage(Context context, String imageUrl, ImageView imageView, int round, int border,
                               RoundedCornersTransformation.CornerType cornerTypes);

    /**
     * 显示模糊图结合IGetDrawableListener使用 例：加载模糊图给背景
     *
     * @param context
     * @param url
     * @param blurRadio 模糊度
     */
    void displayBlurImage(final Context context, String url, final int blurRadio, IGetDrawableListener
            iGetDrawableListener);

    /**
     * 从缓存中获取drawable
     *
     * @param context
     * @param url
     * @param size
     * @param simpleTarget
     */
    void downDrawableFromCache(Context context, String url, int size, SimpleTarget<Drawable> simpleTarget);

    /**
     * Same as the documented overload above but without the int size argument.
     */
    void downDrawableFromCache(Context context, String url, SimpleTarget<Drawable> simpleTarget);

    /**
     * 从缓存中获取bitmap
     *
     * @param context
     * @param url
     * @param size
     * @param simpleTarget
     */
    void downBitmapFromCache(Context context, String url, int size, SimpleTarget<Bitmap> simpleTarget);

    /**
     * SimpleTarget's type argument decides what arrives: the Bitmap forms here, the Drawable forms
     * just above.
     */
    void downBitmapFromCache(Context context, String url, SimpleTarget<Bitmap> simpleTarget);

    void disPlayImagedisallowHardwareConfig(Context context, String imageUrl, ImageView imageView);

    void disPlayImagedisallowHardwareConfig(Activity activity, String imageUrl, ImageView imageView);

    void disPlayImagedisallowHardwareConfig(Fragment fragment, String imageUrl, ImageView imageView);


    /**
     * 根据磁盘缓存策略创建Drawable
     *
     * @param activity
     * @param imageUrl            图片url
     * @param diskCacheStrategy   磁盘缓存策略
     *                            天加缓存策略之后，如果本地有磁盘缓存，则使用磁盘缓存，如果没有，直接使用网络加载，并不会实时更新
     *                            例：{@link DiskCacheStrategy#DATA}
     *                            {@link DiskCacheStrategy#ALL}
     *                            {@link DiskCacheStrategy#AUTOMATIC}
     *                            {@link DiskCacheStrategy#NONE}
     *                            {@link DiskCacheStrategy#RESOURCE}
     * @param imageView
     */
    void displayImageByDiskCacheStrategy(Activity activity, String imageUrl, DiskCacheStrategy diskCacheStrategy,
                                         ImageView imageView);

    void displayImageByDiskCacheStrategy(Context context, String imageUrl, DiskCacheStrategy diskCacheStrategy,
                                         ImageView imageView);

    void displayImageByDiskCacheStrategy(Fragment fragment, String imageUrl, DiskCacheStrategy diskCacheStrategy,
                                         ImageView imageView);

    /**
     * 设置静态图片，当图片加载成功后就不再十分更新图片
     *
     * @param context
     * @param imageUrl
     * @param resId
     * @param imageView
     */
    void disPlayImageProgress(Context context, String imageUrl, ImageView imageView, int resId,
                              int errorResId, OnGlideImageViewListener onGlideImageViewListener);

    /**
     * The short form drops both resource ids and keeps only the listener.
     */
    void disPlayImageProgress(Context context, String imageUrl, ImageView imageView,
                              OnGlideImageViewListener onGlideImageViewListener);

    /**
     * resId and errorResId are adjacent ints, so swapping them compiles and silently exchanges
     * their roles.
     */
    void disPlayImageProgress(Activity activity, String imageUrl, ImageView imageView, int resId,
                              int errorResId, OnGlideImageViewListener onGlideImageViewListener);

    void disPlayImageProgress(Activity activity, String imageUrl, ImageView imageView,
                              OnGlideImageViewListener onGlideImageViewListener);

    void disPlayImageProgress(Fragment fragment, String imageUrl, ImageView imageView, int resId,
                              int errorResId, OnGlideImageViewListener onGlideImageViewListener);

    void disPlayImageProgress(Fragment fragment, String imageUrl, ImageView imageView,
                              OnGlideImageViewListener onGlideImageViewListener);

    /**
     * 根据OnProgressListener来动态加载图片, @param context  此Context对象请为Application或者是Activity
     *
     * @param originalWidth      图片原始宽，此时就不会再次跟进onLoadImageSize方法额外的加载图片
     * @param originalHeight     图片原始高，此时就不会再次跟进onLoadImageSize方法额外的加载图片
     * @param onProgressListener 加载进度监听处理，包括成功、失败等其他处理后
     *                           {@link com.ralbenor.platformsdk.logic.core.image.listener.OnGlideImageViewListener onLoadingComplete，onLoadingFailed}
     */
    void disPlayImageProgressByOnProgressListener(Context context, String imageUrl, ImageView imageView,
                                                  int originalWidth, int originalHeight, OnProgressListener
                                                          onProgressListener);

    /**
     * Activity form of the progress-listener load; originalWidth and originalHeight are adjacent
     * ints in the same order as the Context form.
     */
    void disPlayImageProgressByOnProgressListener(Activity activity, String imageUrl, ImageView imageView,
                                                  int originalWidth, int originalHeight, OnProgressListener
                                                          onProgressListener);

    void disPlayImageProgressByOnProgressListener(Fragment fragment, String imageUrl, ImageView imageView,
                                                  int originalWidth, int originalHeight, OnProgressListener
                                                          onProgressListener);


    /**
     * 根据参数配置决定加载图片时是否调用Asynchronous方法
     *
     * @param disAsynchronous 是否同步加载图片，true：同步，false：异步
     * @param skipMemoryCache 是否跳过内存缓存
     */
    void disPlayImageSkipMemoryCache(Context context, String imageUrl, ImageView imageView, boolean
            disAsynchronous, boolean skipMemoryCache);

    /**
     * disAsynchronous and skipMemoryCache are adjacent booleans. A call ending in (true, false)
     * sets disAsynchronous to true and skipMemoryCache to false, and reversing them still
     * compiles.
     */
    void disPlayImageSkipMemoryCache(Activity activity, String imageUrl, ImageView imageView, boolean
            disAsynchronous, boolean skipMemoryCache);

    void disPlayImageSkipMemoryCache(Fragment fragment, String imageUrl, ImageView imageView, boolean
            disAsynchronous, boolean skipMemoryCache);

    /**
     * 当加载图片之前，检查是否网络图片是否已经缓存过，如果缓存过就直接加载，没有缓存过就取消加载图片
     *
     * @param context
     * @param imageUrl
     * @param imageView
     */
    void disPlayImageOnlyRetrieveFromCache(Context context, String imageUrl, ImageView imageView);

    void disPlayImageOnlyRetrieveFromCache(Activity activity, String imageUrl, ImageView imageView);

    void disPlayImageOnlyRetrieveFromCache(Fragment fragment, String imageUrl, ImageView imageView);

    /**
     * 加载失败重新加载图片,如果原始Url加载失败，则直接加载errorUrl
     *
     * @param context
     * @param orignUrl
     * @param errorUrl
     * @param imageView
     */
    void disPlayImageErrorReload(Context context, String orignUrl, String errorUrl, ImageView imageView);

    /**
     * orignUrl and errorUrl are both Strings. The URL to try first must precede the fallback, and
     * the compiler cannot catch a swap.
     */
    void disPlayImageErrorReload(Activity activity, String orignUrl, String errorUrl, ImageView imageView);

    void disPlayImageErrorReload(Fragment fragment, String orignUrl, String errorUrl, ImageView imageView);
}

/*
 * Static Fresco helpers: URL rewriters that add size and quality query parameters for the CDN
 * hosts, lookups of an image's file in the main disk cache, disk prefetching, and setters that
 * attach Drawee controllers to SimpleDraweeView instances. The URL calls chain getThumbUrl to
 * getAvatarUrl, then to getUrlWithSize for other hosts, then to getQualityUrl, which resizes via
 * getResizedUrl and appendSizeParams before adding quality via getImageUrlWithQuality. Each view
 * setter builds a new controller, hands over the view's current one as the old controller and
 * routes the Uri through applyUri.
 */
package com.ralsavex.uilib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Preconditions;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.image.CommonImageConfig;

import java.io.File;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App图片工具类
 *
 * @see com.ralsavex.uilib.image.CommonImageConfig 图片加载相关配置
 */
@NBSInstrumented
public final class UIImageUtils {

    /**
     * Result callback used by asyGetBitmapByPath and RequestListener; both deliver on the main
     * thread, and RequestListener passes null to onFailure.
     */
    public interface IProxyListener<T> {

        void onSuccess(T t);

        void onFailure(Exception e);
    }

    /**
     * Marker type with no methods; setImageUrlWithAutoPlay accepts an instance of it.
     */
    public interface OnControllerSetListener {

    }


    /**
     * Thumbnails are requested at size 96 through getAvatarUrl.
     */
    public static String getThumbUrl(String url) {
        return getAvatarUrl(url, 96);
    }

    /**
     * Null or empty input is returned unchanged. For the avatar host the requested size snaps to
     * 46, 64, 96 or 132: 80 becomes 96 and 120 becomes 132. Any size of 0 or less becomes 64,
     * because the first test needs size > 0, and anything above 132 becomes 0.
     */
    public static String getAvatarUrl(String url, int size) {
        if (UtilExport.STRING.isNullOrEmpty(url, false)) {
            return url;
        } else if (UtilExport.URI.isTheSameHost(url, "wx.qlogo.cn")) {
            // 不落在以下区间时为 0
            int avatarSize = 0;
            if (size > 0 && size <= 46) {
                avatarSize = 46;
            } else if (size <= 64) {
                avatarSize = 64;
            } else if (size <= 100) {
                avatarSize = 96;
            } else if (size <= 132) {
                avatarSize = 132;
            }

            // The loop keeps the last '/digits' match in the url, for example '/132' in
            // '.../abc/132'; String.replace then swaps every occurrence of that text, not only the
            // last one.
            Pattern pattern = Pattern.compile("/\\d+");
            Matcher matcher = pattern.matcher(url);

            String s = null;
            while (matcher.find()) {
                s = matcher.group();
            }

            // With no numeric segment, the size is appended as a new path segment.
            if (UtilExport.STRING.isEmpty(s, true)) {
                return url + "/" + avatarSize;
            } else {
                return url.replace(s, "/" + avatarSize);
            }
        } else {
            return getUrlWithSize(url, size);
        }
    }

    /**
     * 获取指定分辨率的图片url
     *
     * @param imagePath 原始图片路径
     * @param size      图片的尺寸 eg：500
     */
    @Deprecated
    public static String getResizedUrl(String imagePath, int size) {
        // Unlike getAvatarUrl, null or empty input yields an empty string here.
        if (UtilExport.STRING.isNullOrEmpty(imagePath, false)) {
            return "";
        }
        // Urls already on this host are returned without size parameters.
        if (UtilExport.URI.isTheSameHost(imagePath, "img.legacycdn.example")) {
            return imagePath;
        }

        // 转化成新域名
        if (!UtilExport.URI.isUrl(imagePath)) {
            imagePath = "https://pic1.imgcdn.example/images/" + imagePath;
        } else if (!imagePath.contains("imgcdn.example")) {
            // zzpic1~9/pic1~9
            imagePath = imagePath.replaceFirst("((zzpic)|(pic))[1-9]\\.legacycdn\\.example", "pic1.imgcdn.example");
        }

        // Only CDN urls get size parameters; other hosts pass through unchanged.
        if (imagePath.contains("imgcdn.example") || imagePath.contains("legacycdn.example")) {
            // 转尺寸
            imagePath = appendSizeParams(imagePath, size);
        }
        return imagePath;
    }

    /**
     * 为图片路径设置 w、h 尺寸参数
     */
    private static String appendSizeParams(String imagePath, int size) {
        // A size of 0 or less leaves the path untouched.
        if (size > 0) {
            Uri uri = Uri.parse(imagePath);
            String query = (uri == null) ? null : uri.getEncodedQuery();
            // 开启抗锯齿且为默认尺寸时改用 500
            if (uri != null && "1".equals(uri.getQueryParameter("antiAliasing")) && size == getDefaultImageSize()) {
                size = 500;
            }
            if (query != null && !query.isEmpty()) {
                // An indexOf('w=') of 0 means w is the first parameter and is matched without '&';
                // a later w is matched with its leading '&', and a missing one is appended. The
                // same is then done for h. Example: query 'a=1' with size 200 becomes
                // 'a=1&w=200&h=200'.
                int widthIndex = query.indexOf("w=");
                String newQuery;
                if (widthIndex == 0) {
                    newQuery = query.replaceFirst("w=[0-9]*", "w=" + size);
                } else if (widthIndex > 0) {
                    newQuery = query.replaceFirst("&w=[0-9]*", "&w=" + size);
                } else {
                    newQuery = query + "&w=" + size;
                }
                int heightIndex = newQuery.indexOf("h=");
                if (heightIndex == 0) {
                    newQuery = newQuery.replaceFirst("h=[0-9]*", "h=" + size);
                } else if (heightIndex > 0) {
                    newQuery = newQuery.replaceFirst("&h=[0-9]*", "&h=" + size);
                } else {
                    newQuery = newQuery + "&h=" + size;
                }
                // The original encoded query text is replaced inside the full path, so the rest of
                // the url keeps its form.
                imagePath = imagePath.replace(query, newQuery);
            } else {
                // With no query, both parameters are added through appendGetParams.
                imagePath = UtilExport.URI.appendGetParams(imagePath, "w=" + size + "&h=" + size);
            }
        }
        return imagePath;
    }

    /**
     * 以90%质量获取指定尺寸的图片
     */
    public static String getUrlWithSize(String imagePath, int widthHeight) {
        // Quality 90 is fixed here; getQualityUrl decides whether it is actually added.
        return getQualityUrl(imagePath, widthHeight, 90);
    }

    /**
     * 获取指定质量的图片
     *
     * @param imagePath   原始图片路径
     * @param widthHeight 图片的尺寸 eg：500
     * @param quality     规定的图片质量 eg：80
     */
    public static String getQualityUrl(String imagePath, int widthHeight, int quality) {
        // Resizing runs first, so a null or empty path comes back as an empty string and is
        // returned at the next check.
        imagePath = getResizedUrl(imagePath, widthHeight);

        if (UtilExport.STRING.isNullOrEmpty(imagePath, false)) {
            return imagePath;
        }

        // 如果是gif,不追加质量参数
        boolean isGif = false;
        // A path that java.net.URL cannot parse is logged and treated as not a GIF.
        try {
            URL urlImage = new URL(imagePath);
            String path = urlImage.getPath();
            isGif = path.endsWith(".gif") || path.endsWith(".GIF");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // GIFs and non-CDN urls get no quality parameter.
        if (!isGif && (imagePath.contains("imgcdn.example") || imagePath.contains("legacycdn.example"))) {
            // 压缩质量
            imagePath = getImageUrlWithQuality(imagePath, quality);
        }
        return imagePath;
    }

    /**
     * 为图片路径增加质量参数
     *
     * @param imagePath 图片路径
     * @param quality   图片质量
     */
    private static String getImageUrlWithQuality(String imagePath, int quality) {
        // Quality 0 disables the parameter, and a url that already holds 't=5&qa=' is left alone,
        // so repeated calls do not add it twice.
        if (quality == 0 || imagePath.contains("t=5&qa=")) {
            return imagePath;
        }

        String format = "t=5&qa=";
        // Example: '.../a.jpg?w=96&h=96' with quality 90 becomes '.../a.jpg?w=96&h=96&t=5&qa=90';
        // a url with no '?' gets '?t=5&qa=90'.
        if (!imagePath.contains("?")) {
            imagePath = imagePath + "?";
        } else {
            imagePath = imagePath + "&";
        }
        return imagePath + format + quality;
    }


    /**
     * 去掉图片路径中的尺寸参数
     *
     * @param imageUrl 图片路径
     */
    public static String stripSizeParams(String imageUrl) {
        // Only urls containing .jpg, .png or .gif anywhere are touched, and imageUrl must be
        // non-null. Existing w and h values become 0, while missing ones are not added; for
        // example 'x.jpg?w=96&h=96' becomes 'x.jpg?w=0&h=0'.
        if (!imageUrl.contains(".jpg") && !imageUrl.contains(".png") && !imageUrl.contains(".gif")) {
            return imageUrl;
        }
        // 将w和h两个参数置0
        Uri uri = Uri.parse(imageUrl);
        String query = (uri == null) ? null : uri.getEncodedQuery();
        if (query != null && !query.isEmpty()) {
            if (query.indexOf("w=") == 0) {
                query = query.replaceFirst("w=[0-9]*", "w=0");
            } else if (query.indexOf("w=") > 0) {
                query = query.replaceFirst("&w=[0-9]*", "&w=0");
            }
            if (query.indexOf("h=") == 0) {
                query = query.replaceFirst("h=[0-9]*", "h=0");
            } else if (query.indexOf("h=") > 0) {
                query = query.replaceFirst("&h=[0-9]*", "&h=0");
            }
            // The query is replaced as text in the whole url, using the encoded form it was read
            // in.
            imageUrl = imageUrl.replace(uri.getEncodedQuery(), query);
        }
        return imageUrl;
    }

    /**
     * 获取缓存中图片的路径
     *
     * @param uri 图片uri
     * @return 返回路径
     */
    @SuppressWarnings("WeakerAccess")
    public static String getCachedFilePath(Uri uri) {
        // Looks only in the main disk cache, under the encoded cache key that the default factory
        // builds for a plain request from this Uri. Returns null for a null Uri, for a Uri that
        // yields no request, or for an uncached image.
        if (uri == null) {
            return null;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        if (imageRequest == null) {
            return null;
        }
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        if (resource == null) {
            return null;
        }
        // The resource is cast to FileBinaryResource, so the disk cache must store files; any
        // other resource type throws ClassCastException.
        File localFile = ((FileBinaryResource) resource).getFile();
        return (localFile != null) ? localFile.getAbsolutePath() : null;
    }

    /**
     * 获取缓存中图片的路径
     *
     * @param url 图片url
     * @return 返回路径
     */
    @SuppressWarnings("WeakerAccess")
    public static String getCachedFilePathByUrl(String url) {
        // Empty urls return null before any parsing.
        if (UtilExport.STRING.isEmpty(url)) {
            return null;
        }
        return getCachedFilePath(Uri.parse(url));
    }

    /**
     * Default size from CommonImageConfig; appendSizeParams compares against it to switch
     * antiAliasing images to 500.
     */
    public static int getDefaultImageSize() {
        return CommonImageConfig.defaultSize;
    }

    /**
     * 预加载url
     */
    public static void prefetchImage(String url) {
        // Empty urls, and urls whose file is already in the main disk cache, are skipped, so a
        // prefetch is only issued for uncached images.
        if (UtilExport.STRING.isEmpty(url)) {
            return;
        }
        String cachedPath = getCachedFilePathByUrl(url);
        if (!UtilExport.STRING.isNullOrEmpty(cachedPath, true)) {
            return;
        }
        // The data source returned by prefetchToDiskCache is not kept, so no completion or failure
        // is observed here.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        if (imageRequest == null) {
            return;
        }
        Context context = UtilExport.APP.getApplicationContext();
        Priority priority = Priority.MEDIUM;
        // 预取到磁盘缓存
        // FULL_FETCH at MEDIUM priority with the application context. Any error is wrapped
        // as a failed data source.
        imagePipeline.prefetchToDiskCache(imageRequest, context, priority);
    }

    /**
     * 异步获取图片的本地路径：本地文件直接返回，网络图片先下载到磁盘缓存，结果在主线程回调
     */
    public static void asyGetBitmapByPath(final String path, final IProxyListener<String> listener) {
        // An existing local file is reported directly; only non-empty paths that are not local
        // files produce a pipeline request.
        final boolean isLocalFile = !UtilExport.STRING.isEmpty(path) && new File(path).exists();
        final ImageRequest imageRequest = isLocalFile || UtilExport.STRING.isEmpty(path) ? null : ImageRequest.fromUri(path);
        if (imageRequest == null) {
            // UiThreadImmediateExecutorService runs the task at once on the main thread or posts
            // it there, so this listener, like the subscriber below, is called on the main thread.
            UiThreadImmediateExecutorService.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (isLocalFile) {
                        listener.onSuccess(path);
                    } else {
                        // Reached for an empty path, or when the path yields no request.
                        listener.onFailure(new IllegalArgumentException("invalid image path: " + path));
                    }
                }
            });
            return;
        }
        Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, UtilExport.APP.getApplicationContext())
                .subscribe(new BaseDataSubscriber<Void>() {
                    @Override
                    public void onNewResultImpl(DataSource<Void> dataSource) {
                        // After the prefetch finishes, the file path is looked up again by the
                        // request's source Uri; null means the image was not found in the main
                        // disk cache.
                        String cachedPath = getCachedFilePath(imageRequest.getSourceUri());
                        if (cachedPath == null) {
                            listener.onFailure(new IllegalStateException("image not in disk cache: " + path));
                        } else {
                            listener.onSuccess(cachedPath);
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<Void> dataSource) {
                        Throwable cause = dataSource.getFailureCause();
                        // Throwables that are not Exceptions, such as Errors, and a null cause are
                        // wrapped in a new Exception, because onFailure takes an Exception.
                        listener.onFailure(cause instanceof Exception ? (Exception) cause : new Exception(cause));
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 为view设置图片
     */
    public static boolean setImageUri(SimpleDraweeView draweeView, Uri imageUri) {
        // No controller listener is attached.
        return setImageUri(draweeView, imageUri, null);
    }

    /**
     * 为view设置图片
     */
    public static boolean setImageUri(SimpleDraweeView draweeView, Uri imageUri, BaseControllerListener<ImageInfo> controllerListener) {
        if (draweeView == null) {
            return false;
        }

        PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
        draweeBuilder.setControllerListener(controllerListener);
        // Passing the current controller lets Fresco reuse it instead of allocating a new one.
        draweeBuilder.setOldController(draweeView.getController());
        draweeBuilder.setAutoPlayAnimations(true);
        // Every view setter hands the Uri, possibly null, to the builder through applyUri.
        applyUri(imageUri, draweeBuilder);
        draweeView.setController(draweeBuilder.build());

        return true;
    }

    /**
     * 为view设置图片
     */
    public static boolean setImageUrl(SimpleDraweeView draweeView, String imageUrl) {
        if (draweeView == null) {
            return false;
        }
        // Blank urls, as isEmpty(imageUrl, true) judges them, become a null Uri.
        return setImageUri(draweeView, UtilExport.STRING.isEmpty(imageUrl, true) ? null : Uri.parse(imageUrl));
    }

    public static void applyUri(@Nullable Uri imageUri,
                                @NonNull PipelineDraweeControllerBuilder builder) {
        builder.setUri(imageUri);
    }

    /**
     * Same as setImageUri with no listener, except that animations do not start on their own.
     */
    public static boolean setImageUrlNoAutoPlay(@Nullable SimpleDraweeView draweeView,
                                                String imageUrl) {
        if (draweeView == null) {
            return false;
        }
        Uri imageUri = UtilExport.STRING.isEmpty(imageUrl, true) ? null : Uri.parse(imageUrl);
        PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
        draweeBuilder.setOldController(draweeView.getController());
        draweeBuilder.setAutoPlayAnimations(false);
        applyUri(imageUri, draweeBuilder);
        draweeView.setController(draweeBuilder.build());
        return true;
    }


    /**
     * Attaches the caller's listener and leaves animations stopped until they are started.
     */
    public static boolean setImageUrlWithListener(SimpleDraweeView draweeView,
                                                  String imageUrl, ControllerListener<ImageInfo> listener) {
        if (draweeView == null) {
            return false;
        }
        Uri imageUri = UtilExport.STRING.isEmpty(imageUrl, true) ? null : Uri.parse(imageUrl);
        PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
        draweeBuilder.setControllerListener(listener);
        draweeBuilder.setOldController(draweeView.getController());
        draweeBuilder.setAutoPlayAnimations(false);
        applyUri(imageUri, draweeBuilder);
        draweeView.setController(draweeBuilder.build());
        return true;
    }

    /**
     * Delegates with no OnControllerSetListener.
     */
    public static boolean setImageUrlWithAutoPlay(SimpleDraweeView draweeView, String imageUrl) {
        return setImageUrlWithAutoPlay(draweeView, imageUrl, null);
    }

    public static boolean setImageUrlWithAutoPlay(SimpleDraweeView draweeView,
                                                  String imageUrl, OnControllerSetListener controllerSetListener) {
        if (draweeView == null) {
            return false;
        }

        Uri imageUri = UtilExport.STRING.isEmpty(imageUrl, true) ? null : Uri.parse(imageUrl);
        PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
        // 图片加载完成后按宽度等比例调整控件高度
        draweeBuilder.setControllerListener(new ImageControllerListener(draweeView));
        draweeBuilder.setOldController(draweeView.getController());
        draweeBuilder.setAutoPlayAnimations(true);
        applyUri(imageUri, draweeBuilder);
        draweeView.setController(draweeBuilder.build());
        return true;
    }

    /**
     * 多路请求，依次尝试加载
     *
     * @param filePath localUrl
     * @param url      netUrl
     */
    @SuppressWarnings("WeakerAccess")
    public static void setImageRequests(SimpleDraweeView draweeView, String filePath, String url) {
        if (draweeView == null) {
            return;
        }

        Uri fileUri = UtilExport.STRING.isEmpty(filePath, true) ? null : Uri.parse("file://" + filePath);
        Uri uri = UtilExport.STRING.isEmpty(url, true) ? null : Uri.parse(url);
        ImageRequest[] requests = {
                ImageRequest.fromUri(fileUri),
                ImageRequest.fromUri(uri),
        };
        AbstractDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
        Preconditions.checkArgument(true, "No requests specified!");
        // The flag tells the builder to try the requests in order.
        draweeBuilder.setFirstAvailableImageRequests(requests, true);
        draweeBuilder.setOldController(draweeView.getController());
        draweeBuilder.setAutoPlayAnimations(false);
        draweeView.setController(draweeBuilder.build());
    }

    /**
     * 设置view截图为占位图
     */
    public static boolean setViewSnapshotPlaceholder(SimpleDraweeView draweeView) {
        if (draweeView == null) {
            return false;
        }
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        if (hierarchy == null) {
            return false;
        }
        // The drawing-cache flag is remembered so the view ends in the same state the caller left
        // it in.
        boolean isDrawingCacheEnabled = draweeView.isDrawingCacheEnabled();
        if (!isDrawingCacheEnabled) {
            draweeView.setDrawingCacheEnabled(true);
        }

        draweeView.buildDrawingCache();
        final Bitmap cache = draweeView.getDrawingCache();
        Bitmap bitmap = null;
        if (cache != null) {
            // Padding is cropped off: a 200x100 cache with 10 px padding on every side gives a
            // 180x80 bitmap starting at (10,10). Padding that leaves no width or height makes
            // createBitmap throw IllegalArgumentException.
            bitmap = Bitmap.createBitmap(cache, draweeView.getPaddingStart(), draweeView.getPaddingTop(),
                    cache.getWidth() - draweeView.getPaddingStart() - draweeView.getPaddingEnd(),
                    cache.getHeight() - draweeView.getPaddingTop() - draweeView.getPaddingBottom());
        }

        // The crop is taken before the flag is restored, since turning the drawing cache off may
        // release the cached bitmap.
        if (!isDrawingCacheEnabled) {
            draweeView.setDrawingCacheEnabled(false);
        }
        if (bitmap == null) {
            // When no snapshot is available, the placeholder is cleared and false is returned.
            hierarchy.setPlaceholderImage(null);
            return false;
        }

        Resources resources = draweeView.getResources();
        BitmapDrawable result = new BitmapDrawable(resources, bitmap);
        // The placeholder reuses the actual image's scale type, so the snapshot lines up with the
        // image that replaces it.
        ScalingUtils.ScaleType actualImageScaleType = hierarchy.getActualImageScaleType();
        hierarchy.setPlaceholderImage(result, actualImageScaleType);
        return true;
    }

    /**
     * 图片预先下载监听
     */
    public interface OnPreDownloadListener {
        /**
         * Callbacks from PreDownloadListener, which passes Fresco's request, request id and
         * prefetch flag unchanged.
         */
        void onDownloadSuccess(@Nullable ImageRequest request, @Nullable String requestId, boolean isPrefetch);

        void onDownloadFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch);
    }

    /**
     * 支持图片预先下载请求进度监听，{@link OnPreDownloadListener}
     */
    public interface OnPreDownloadListenerWithProgress extends OnPreDownloadListener {
        /**
         * Called by ImageDownloadSubscribe with the data source's progress value.
         */
        void onProgress(Float progress);
    }

    /**
     * Declares no methods.
     */
    public interface OnLoadingBitmapListener {
    }
}

/*
 * Keeps a server-supplied set of skeleton images on disk and turns them into screen-sized bitmaps
 * for URLs. fetchResources asks the network for the config, and onLoadResult stores it and sets
 * the persisted switch. It then downloads each route's image on a worker thread, one by one, and
 * clears mLoading on the UI thread when done. getSkeleton finds a group whose key appears in the
 * URL, picks a route with the group's regex, and serves a cached bitmap or decodes and crops the
 * file in handleSkeletonFile. mLoading, mSkeletonGroupMap and the LRU cache are shared by all of
 * these paths.
 */
package com.ralsavex.module.zzwebresource.ability.skeleton;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.interfaces.OnResultCallback;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.network.NetworkRequest;
import com.ralsavex.module.zzwebresource.common.network.NetworkResponse;
import com.ralsavex.module.zzwebresource.common.network.OnResponseCallback;
import com.ralsavex.module.zzwebresource.common.network.response.SkeletonConfigResp;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.DownloadUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.MapUtils;
import com.ralsavex.module.zzwebresource.common.utils.SharePreferencesWrapper;
import com.ralsavex.module.zzwebresource.common.utils.ThreadSwitcher;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.SkeletonGroup;
import com.ralsavex.module.zzwebresource.entity.SkeletonModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkeletonManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SkeletonManager";
    /**
     * 缓存的数量上限
     */
    private static final int CACHE_SIZE = 16;
    /**
     * 缓存
     */
    private LruCache<String, Bitmap> sDirsCaches;
    /**
     * 骨架图信息
     */
    private SkeletonConfigResp mSkeletonGroupMap;
    /**
     * 更新中
     */
    private boolean mLoading = false;
    /**
     * 最后一次更新配置时间
     */
    private long mLastUpdateConfigTime = 0L;

    /**
     * 打印日志
     *
     * @param log 日志内容
     */
    private void debugLog(String log) {
        // When PatchProxy.proxy reports isSupported, the body is skipped and the dispatched result
        // stands in for it. Every method here starts with this guard, each with its own numeric
        // index.
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 9443, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("[%s] %s", TAG, log);
    }

    /**
     * 处理骨架图文件
     *
     * @param skeletonFile 骨架图文件
     * @param height       目标高度
     * @param cacheKey     缓存key
     * @param callback     回调
     */
    private void handleSkeletonFile(File skeletonFile, int height, String cacheKey, OnResultCallback<Bitmap> callback) {
        if (PatchProxy.proxy(new Object[]{skeletonFile, new Integer(height), cacheKey, callback}, this, changeQuickRedirect, false, 9440, new Class[]{File.class, Integer.TYPE, String.class, OnResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Decoding and cropping run on a worker thread. The callback is then posted to the UI
        // thread with the bitmap, or with null if anything failed.
        ThreadSwitcher.runOnWorkThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // preRunMethod and sufRunMethod bracket the run body, and sufRunMethod is also
                // called on the early-return path.
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Void.TYPE).isSupported) {
                    if (nbsHandler != null) {
                        nbsHandler.sufRunMethod();
                    }
                    return;
                }
                Bitmap skeletonBitmap = null;
                FileInputStream fin = null;
                try {
                    // The stream is opened by absolute path and closed in the finally block,
                    // whether decoding succeeds or not.
                    fin = new FileInputStream(skeletonFile.getAbsolutePath());
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fin);
                    // 裁剪
                    int oWidth = bitmap.getWidth();
                    int oHeight = bitmap.getHeight();
                    // The output is always fitted to the full screen width in pixels.
                    float targetWidth = AppUtils.getDisplayMetrics().widthPixels;
                    // A height of zero or less means the screen height. For example,
                    // getSkeleton(url, 0, cb) on a 1080x1920 screen targets 1920.
                    float targetHeight = height <= 0 ? AppUtils.getDisplayMetrics().heightPixels : height;
                    // 宽度缩放到最大
                    float scaleRate = targetWidth / (float) oWidth;
                    // This is the source height after scaling to screen width. For example, a
                    // 750x2000 image on a 1080-wide screen gives scaleRate 1.44 and scaleHeight
                    // 2880.
                    int scaleHeight = (int) ((float) oHeight * scaleRate);
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleRate, scaleRate);
                    int newHeight;
                    // If the scaled image already fits the target height, all source rows are
                    // kept. For example, a 750x1000 image scales to 1440, which is at most 1920,
                    // so newHeight stays 1000.
                    if (scaleHeight <= targetHeight) {
                        // 如果缩放后的高度小于目标高度，新图高度使用old图高度
                        newHeight = oHeight;
                    } else {
                        // newHeight is measured in source pixels, so the target is divided back by
                        // the scale. For example, 1920 / 1.44 = 1333.33 gives 1333 rows, which
                        // come out about 1920 tall after scaling.
                        newHeight = (int) (targetHeight / scaleRate);
                    }
                    // Copies source rows 0 to newHeight and applies the scale matrix with
                    // filtering, so the result is about targetWidth wide and at most about
                    // targetHeight tall.
                    skeletonBitmap = Bitmap.createBitmap(bitmap, 0, 0, oWidth, newHeight, matrix, true);
                    debugLog("骨架屏：命中" + cacheKey);
                } catch (Exception e) {
                    // Any exception from opening, decoding or cropping lands here and leaves
                    // skeletonBitmap null, so the callback receives null.
                    e.printStackTrace();
                    debugLog("骨架屏：bitmap转换异常");
                } finally {
                    FileUtils.closeQuietly(fin);
                }
                // Only successful results are cached, so a failed decode is retried on the next
                // request. The key combines group, route and requested height, not the file.
                if (skeletonBitmap != null) {
                    sDirsCaches.put(cacheKey, skeletonBitmap);
                }
                // A final copy is needed so the UI-thread Runnable can capture the result.
                final Bitmap finalSkeletonBitmap = skeletonBitmap;
                // The cache entry is written before the callback is posted, so a request made from
                // inside the callback already finds the bitmap in the cache.
                ThreadSwitcher.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        if (nbsHandler != null) {
                            nbsHandler.preRunMethod();
                        }
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9453, new Class[0], Void.TYPE).isSupported) {
                            if (nbsHandler != null) {
                                nbsHandler.sufRunMethod();
                            }
                            return;
                        }
                        // The value may be null; callers must treat null as "no skeleton".
                        callback.onResult(finalSkeletonBitmap);
                        if (nbsHandler != null) {
                            nbsHandler.sufRunMethod();
                        }
                    }
                });
                if (nbsHandler != null) {
                    nbsHandler.sufRunMethod();
                }
            }
        });
    }

    /**
     * 在工作线程中处理
     *
     * @param map 骨架图配置
     */
    @WorkerThread
    private void handleSkeletonGroupMapOnWorkThread(@NonNull SkeletonConfigResp map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9437, new Class[]{SkeletonConfigResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Walks every group and route and skips entries that cannot be downloaded. Unlike
        // getSkeleton, the group's regex is not checked here.
        for (Map.Entry<String, SkeletonGroup> group : map.entrySet()) {
            if (group == null) {
                continue;
            }
            // 获取key
            String groupKey = group.getKey();
            // A group key is matched as a substring of URLs in getSkeleton, so an empty key is
            // never useful and is skipped.
            if (TextUtils.isEmpty(groupKey)) {
                continue;
            }
            // 获取value
            SkeletonGroup skeletonGroup = group.getValue();
            // A group with no routes has nothing to download.
            if (skeletonGroup == null || MapUtils.isEmpty(skeletonGroup.getRoutes())) {
                continue;
            }
            Map<String, SkeletonModel> routes = skeletonGroup.getRoutes();
            for (Map.Entry<String, SkeletonModel> route : routes.entrySet()) {
                if (route == null) {
                    continue;
                }
                String routeId = route.getKey();
                if (routeId == null) {
                    continue;
                }
                SkeletonModel skeletonModel = route.getValue();
                // The download URL, image name and id are all required, because the id names the
                // folder and the image name names the saved file.
                if (skeletonModel == null
                        || TextUtils.isEmpty(skeletonModel.getDownloadUrl())
                        || TextUtils.isEmpty(skeletonModel.getImgName())
                        || TextUtils.isEmpty(skeletonModel.getId())) {
                    continue;
                }
                // Calls the SkeletonModel overload synchronously, so downloads run one after
                // another on this worker thread.
                handleSkeletonGroupMapOnWorkThread(skeletonModel);
            }
        }
    }

    /**
     * 结果返回
     *
     * @param skeletonGroupMap 返回结果
     */
    private void onLoadResult(@Nullable SkeletonConfigResp skeletonGroupMap) {
        if (PatchProxy.proxy(new Object[]{skeletonGroupMap}, this, changeQuickRedirect, false, 9436, new Class[]{SkeletonConfigResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null config (network error or nonzero respCode) or an empty one turns the switch off
        // and drops the config. mLoading is cleared at once because no download work follows.
        if (MapUtils.isEmpty(skeletonGroupMap)) {
            mLoading = false;
            mSkeletonGroupMap = null;
            SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_SKELETON, false);
            return;
        }
        // The switch is turned on and the new config stored before any download finishes.
        // getSkeleton still returns null while mLoading is true.
        SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_SKELETON, true);
        mSkeletonGroupMap = skeletonGroupMap;
        ThreadSwitcher.runOnWorkThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9450, new Class[0], Void.TYPE).isSupported) {
                    if (nbsHandler != null) {
                        nbsHandler.sufRunMethod();
                    }
                    return;
                }
                // This blocks until every route's image has been checked, replaced or downloaded.
                handleSkeletonGroupMapOnWorkThread(skeletonGroupMap);
                ThreadSwitcher.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        if (nbsHandler != null) {
                            nbsHandler.preRunMethod();
                        }
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0], Void.TYPE).isSupported) {
                            if (nbsHandler != null) {
                                nbsHandler.sufRunMethod();
                            }
                            return;
                        }
                        // mLoading is cleared on the UI thread only after all downloads. Until
                        // then, getSkeleton and clearMemoryAndFileCache refuse to work, so they
                        // never read or delete files that are being written.
                        mLoading = false;
                        if (nbsHandler != null) {
                            nbsHandler.sufRunMethod();
                        }
                    }
                });
                if (nbsHandler != null) {
                    nbsHandler.sufRunMethod();
                }
            }
        });
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before ZZWebResource is initialized, and does nothing if no bitmap has ever
        // been requested, since the cache is created lazily in getSkeleton.
        if (!ZZWebResource.isInitialized()) {
            return;
        }
        if (sDirsCaches != null) {
            try {
                // Exceptions thrown while evicting are passed to Catcher's exception catcher with
                // the "offline->" prefix, not rethrown.
                sDirsCaches.evictAll();
            } catch (Throwable t) {
                Catcher.exceptionCatcher().onCatchException("offline->", t);
            }

        }
    }

    /**
     * 清空数据
     *
     * @return true:清空成功 false:清空失败
     */
    public boolean clearMemoryAndFileCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9442, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Deleting is refused during a refresh because the worker thread is writing into the same
        // directory. The caller gets false.
        if (mLoading) {
            return false;
        }
        // Drops the config, the in-memory bitmaps and every downloaded image. The switch is left
        // as is, so getSkeleton returns null until a later fetchResources reloads the config.
        mSkeletonGroupMap = null;
        clearCache();
        FileUtils.deleteContents(new File(GlobalConfig.DIR.SKELETON_RESOURCE));
        return true;
    }

    /**
     * 开启骨架屏
     *
     * @param isEnable true:开启 false:关闭
     */
    public void enable(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9434, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!ZZWebResource.isInitialized()) {
            return;
        }
        // Only the persisted switch is written. The next fetch result overwrites it in
        // onLoadResult: true for a non-empty config, false otherwise.
        SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_SKELETON, isEnable);
    }

    /**
     * Must be called on the UI thread, which is also where mLoading is cleared. The network
     * callbacks call onLoadResult to start the download phase.
     */
    @UiThread
    public void fetchResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!ZZWebResource.isInitialized()) {
            return;
        }
        // Only one refresh runs at a time. After this check, a new request also needs 120000 ms
        // since the last successful response. For example, a success at time t blocks calls until
        // t plus two minutes.
        if (mLoading) {
            return;
        }
        // 判断时间
        if (System.currentTimeMillis() - mLastUpdateConfigTime < 120000L) {
            debugLog("距离上次更新小于最小时间间隔，不更新");
            return;
        }
        // The flag is set before the request, so repeated calls return early until onLoadResult
        // clears it.
        mLoading = true;
        // The screen size in pixels is sent with the config request.
        DisplayMetrics dm = AppUtils.getDisplayMetrics();
        NetworkRequest.loadSkeletonConfig(dm.widthPixels, dm.heightPixels, new OnResponseCallback<NetworkResponse<SkeletonConfigResp>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@NonNull NetworkResponse<SkeletonConfigResp> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9447, new Class[]{NetworkResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The timestamp is set on any successful response, even with a nonzero respCode.
                // onError leaves it unchanged, so a failed request can be retried at once.
                mLastUpdateConfigTime = System.currentTimeMillis();
                // A nonzero respCode is treated the same as no config, which turns the switch off.
                onLoadResult(response.getRespCode() == 0 ? response.getRespData() : null);
            }

            @Override
            public void onError(Exception error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9448, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network error clears the config and turns the switch off, just like an empty
                // response.
                onLoadResult(null);
            }
        });
    }

    /**
     * 最近一次更新时间
     *
     * @return 时间戳
     */
    public long getLastUpdateConfigTime() {
        return mLastUpdateConfigTime;
    }

    /**
     * 获取骨架屏
     *
     * @param url              目标URL
     * @param targetHeight     目标骨架图高度
     * @param onResultCallback 回调
     */
    public void getSkeleton(@Nullable String url, int targetHeight, @NonNull OnResultCallback<Bitmap> onResultCallback) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(targetHeight), onResultCallback}, this, changeQuickRedirect, false, 9439, new Class[]{String.class, Integer.TYPE, OnResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every exit path calls the callback exactly once. The early ones do it synchronously on
        // the calling thread, and the decode path later on the UI thread.
        if (!ZZWebResource.isInitialized()) {
            onResultCallback.onResult(null);
            debugLog("骨架屏：没初始化");
            return;
        }
        // The switch defaults to false, so no skeleton is returned until a fetch or enable(true)
        // has stored true.
        if (!SharePreferencesWrapper.get().getBoolean(GlobalConfig.KEY.SWITCH_SKELETON, false)) {
            onResultCallback.onResult(null);
            debugLog("骨架屏：开关关闭");
            return;
        }
        // 更新中不返回
        if (isLoading()) {
            onResultCallback.onResult(null);
            debugLog("骨架屏：正在更新资源，为避免资源冲突，暂时不可用");
            return;
        }
        // 提前拉取资源
        ZZWebResource.lazyFetchResources();
        if (TextUtils.isEmpty(url)) {
            onResultCallback.onResult(null);
            debugLog("骨架屏：url为空");
            return;
        }
        // Either no fetch has succeeded yet, or the config was cleared by an empty result or by
        // clearMemoryAndFileCache.
        if (MapUtils.isEmpty(mSkeletonGroupMap)) {
            // 无任何配置
            debugLog("骨架屏：配置信息为空");
            onResultCallback.onResult(null);
            return;
        }
        debugLog("骨架屏：开始匹配");
        // Groups are tried in map iteration order. The first group whose key is a substring of the
        // URL and whose regex finds a match decides the result.
        for (Map.Entry<String, SkeletonGroup> entry : mSkeletonGroupMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            // The cache is created here, before handleSkeletonFile can run, so the put on the
            // worker thread always finds it non-null.
            if (sDirsCaches == null) {
                sDirsCaches = new LruCache<>(CACHE_SIZE);
            }
            final String cacheKey = entry.getKey();
            // For example, group key "goods" matches a URL containing "/goods/123". Groups with
            // empty keys are skipped.
            if (TextUtils.isEmpty(cacheKey) || !url.contains(cacheKey)) {
                continue;
            }
            debugLog("骨架屏：匹配到对应配置");
            SkeletonGroup skeletonGroupMap = entry.getValue();
            // Once a group key matches, a null group, empty regex or empty routes map ends the
            // lookup with null, and no later group is tried.
            if (skeletonGroupMap == null) {
                onResultCallback.onResult(null);
                return;
            }
            String regex = skeletonGroupMap.getRege();
            if (TextUtils.isEmpty(regex)) {
                onResultCallback.onResult(null);
                debugLog("骨架屏：正则为空");
                return;
            }
            if (MapUtils.isEmpty(skeletonGroupMap.getRoutes())) {
                onResultCallback.onResult(null);
                debugLog("骨架屏：待匹配内容为空");
                return;
            }
            // The regex is compiled on every call. An invalid pattern makes Pattern.compile throw
            // PatternSyntaxException to the caller.
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(url);
            debugLog(StringHelper.concat("骨架屏：rege", regex));
            // Only the first match is used, since every branch in the loop returns. If nothing
            // matches, the loop falls through to the next group.
            while (m.find()) {
                // The whole matched text must equal a route key. For example, regex "\d+" on
                // "/goods/123" gives "123", which must be a key in getRoutes().
                String key = m.group();
                if (TextUtils.isEmpty(key)) {
                    debugLog("骨架屏：正则匹配内容为空");
                    onResultCallback.onResult(null);
                    return;
                }
                if (!skeletonGroupMap.getRoutes().containsKey(key)) {
                    onResultCallback.onResult(null);
                    debugLog("骨架屏：未包含正则内容");
                    return;
                }
                // Cached bitmaps are keyed by group, matched route and requested height.
                final String routeCacheKey = cacheKey + "#" + key + "#" + targetHeight;
                // A hit skips disk access and returns the bitmap synchronously on the calling
                // thread.
                final Bitmap cacheBitmap = sDirsCaches.get(routeCacheKey);
                if (cacheBitmap != null) {
                    // 命中缓存
                    debugLog("骨架屏：成功获取缓存骨架屏");
                    onResultCallback.onResult(cacheBitmap);
                    return;
                }
                SkeletonModel manifest = skeletonGroupMap.getRoutes().get(key);
                if (manifest == null) {
                    onResultCallback.onResult(null);
                    debugLog("骨架屏：对应配置内容为空");
                    return;
                }
                String id = manifest.getId();
                if (TextUtils.isEmpty(id)) {
                    onResultCallback.onResult(null);
                    debugLog("骨架屏：目标id为空");
                    return;
                }
                // Uses the same layout that the download path writes: one folder per model id
                // under SKELETON_RESOURCE.
                final File directory = new File(GlobalConfig.DIR.SKELETON_RESOURCE, id);
                // 目录不存在，不处理
                if (!directory.exists()) {
                    onResultCallback.onResult(null);
                    debugLog("骨架屏：目标id为空");
                    return;
                }
                // The folder is expected to hold a single image, so the first entry is taken.
                // listFiles returns null if the path is not a readable directory.
                File[] listFiles = directory.listFiles();
                if (listFiles == null || listFiles.length == 0) {
                    debugLog("骨架屏：目标资源不存在");
                    onResultCallback.onResult(null);
                    return;
                }
                File skeletonFile = listFiles[0];
                if (!skeletonFile.isFile()) {
                    debugLog("骨架屏：目标资源不存在");
                    onResultCallback.onResult(null);
                    return;
                }
                // The result arrives later on the UI thread, and a successful bitmap is cached
                // under routeCacheKey.
                handleSkeletonFile(skeletonFile, targetHeight, routeCacheKey, onResultCallback);
                return;
            }
            // This group's regex found nothing in the URL, so the next group is tried.
            debugLog("骨架屏：正则未匹配到内容");
        }
        // Reached when no group key appears in the URL or no matching group's regex finds
        // anything.
        onResultCallback.onResult(null);
        debugLog("骨架屏：未找到对应骨架屏");
    }

    /**
     * 判断是否正在加载中
     *
     * @return true:是 false:否
     */
    public boolean isLoading() {
        return mLoading;
    }

    /**
     * 在工作线程处理map
     *
     * @param model skeleton model
     */
    @WorkerThread
    private void handleSkeletonGroupMapOnWorkThread(SkeletonModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 9438, new Class[]{SkeletonModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Creates the root directory on first use. If creation fails, this model is skipped
        // without downloading.
        File file = new File(GlobalConfig.DIR.SKELETON_RESOURCE);
        if (!file.exists()) {
            debugLog("骨架屏：创建总目录");
            if (!file.mkdirs()) {
                debugLog("骨架屏：创建总目录失败");
                return;
            }
        }
        // Each model id gets its own folder, which getSkeleton later reads.
        File idDir = new File(file, model.getId());
        if (!idDir.exists()) {
            debugLog("骨架屏：创建id目录");
            if (!idDir.mkdirs()) {
                debugLog("骨架屏：创建id目录失败");
                return;
            }
        }
        // The first entry is treated as the current image, matching how getSkeleton picks its
        // file.
        File[] listFiles = idDir.listFiles();
        File existFile = null;
        if (listFiles != null && listFiles.length > 0) {
            existFile = listFiles[0];
        }
        // 是否存在
        if (existFile != null && existFile.isFile()) {
            // 新的名字是否相同
            if (TextUtils.equals(model.getImgName(), existFile.getName())) {
                // 相同，不需要更新
                debugLog(StringHelper.newBuilderWith("骨架屏：id:").append(model.getId()).append("不需要更新").toString());
                return;
            }
            // 需要更新，删除旧的
            debugLog(StringHelper.newBuilderWith("骨架屏：id:").append(model.getId()).append("需要更新，删除旧的骨架图").toString());
            // Replacing any image clears the whole bitmap cache, not just this group. Cached
            // bitmaps are keyed by group and route, not id, so a stale one could otherwise stay in use.
            FileUtils.deleteContents(idDir);
            clearCache();
        }
        // The image is saved in the id folder under the model's image name, which is later
        // compared in the step above.
        if (DownloadUtils.downloadFile(model.getDownloadUrl(), idDir.getAbsolutePath(), model.getImgName())) {
            debugLog(StringHelper.newBuilderWith("骨架屏：id:").append(model.getId()).append("下载成功").toString());
        } else {
            debugLog(StringHelper.newBuilderWith("骨架屏：id:").append(model.getId()).append("下载失败").toString());
            // A failed download empties the folder, so getSkeleton finds no file and the next
            // refresh tries the download again.
            FileUtils.deleteContents(idDir);
        }
    }
}

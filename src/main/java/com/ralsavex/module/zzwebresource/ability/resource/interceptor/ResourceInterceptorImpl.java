/*
 * Answers WebView resource requests from offline resource directories. Each request passes the
 * SDK's init, enable and loading checks, schedules a debounced refresh, looks up the directories
 * matching the url and returns the first matching file as a response; a null answer lets the
 * WebView load from the network. A zzIgnoringLocalCacheTs query parameter instead deletes the
 * matched directories and forces a config refresh. Any Throwable is reported to Catcher and turned
 * into null.
 */
package com.ralsavex.module.zzwebresource.ability.resource.interceptor;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.ability.resource.util.OfflineResourceUtils;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.monitor.WebResMonitor;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ListUtils;

import java.io.File;
import java.util.List;

public class ResourceInterceptorImpl implements IResourceInterceptor {

    private static final String TAG = "ResourceInterceptor";

    /**
     * Returns true only for a url whose zzIgnoringLocalCacheTs parameter is non-empty; then, for a
     * url like a.js?zzIgnoringLocalCacheTs=1, every matched dir is deleted, the last config update
     * time is reset and a fetch starts, so the next load can rebuild the cache.
     */
    private boolean shouldIgnoreLocalCache(String url, List<String> resourceDirs) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // An opaque uri makes getQueryParameter throw; the public shouldInterceptRequest catches
        // it.
        Uri uri = Uri.parse(url);

        String zzIgnoringLocalCache = uri.getQueryParameter("zzIgnoringLocalCacheTs");
        if (TextUtils.isEmpty(zzIgnoringLocalCache)) {
            return false;
        }

        Logger.d("[%s] -> shouldInterceptRequest zzIgnoringLocalCacheTs=%s 不使用离线包资源", TAG,
                zzIgnoringLocalCache);

        // 删除匹配到的资源目录
        for (String resourceDir : resourceDirs) {
            FileUtils.deleteContentsAndDir(new File(resourceDir));
        }
        ZZWebResource.resources().resetLastUpdateConfigTime();
        // 更新配置
        ZZWebResource.fetchResources();

        return true;
    }

    private WebResourceResponse shouldInterceptRequestInternal(WebView view, String url) {
        if (!ZZWebResource.isInitialized()) {
            return null;
        }
        if (!ZZWebResource.resources().isEnable()) {
            return null;
        }
        if (ZZWebResource.resources().isLoading()) {
            // 正在更新资源，为避免资源冲突，暂时不可用
            Logger.d("[%s] -> shouldInterceptRequestResultFail 正在更新资源，为避免资源冲突，暂时不可用", TAG);
            return null;
        }

        // Runs for every request that passes the checks above, even one with no matching dir; the
        // debounce folds a page's burst of requests into one fetch 500 ms after the last.
        ZZWebResource.lazyFetchResources();

        long ts = System.currentTimeMillis();
        Logger.d("[%s] -> shouldInterceptRequest url:%s", TAG, url);

        List<String> resourceDirs = OfflineResourceUtils.getResourceDirs(url);
        Logger.d("[%s] -> shouldInterceptRequest resourceDirs:%s cost:%d", TAG, resourceDirs, System.currentTimeMillis() - ts);

        if (ListUtils.isEmpty(resourceDirs)) {
            Logger.d("[%s] -> shouldInterceptRequestResultFail 没找到资源目录", TAG);
            return null;
        }

        // 支持外部主动触发使用远程资源
        if (shouldIgnoreLocalCache(url, resourceDirs)) {
            return null;
        }

        // Dirs are tried in order and the first one holding a file decides the result: its
        // response is returned even when null, without trying later dirs.
        for (String resourceDir : resourceDirs) {
            File file = OfflineResourceUtils.getResource(resourceDir, url);
            if (file != null) {
                Logger.d("[%s] -> shouldInterceptRequestResultSuccess file:%s cost:%d", TAG, file,
                        System.currentTimeMillis() - ts);
                WebResourceResponse response = OfflineResourceUtils.getWebResourceResponse(file, url);
                // Only a built response is reported as an offline hit.
                if (response != null) {
                    WebResMonitor.onHitOfflineRes(view, url, resourceDir,
                            System.currentTimeMillis() - ts);
                }
                return response;
            }
        }

        Logger.d("[%s] -> shouldInterceptRequestResultFail 匹配失败 cost:%d", TAG, System.currentTimeMillis() - ts);
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            return shouldInterceptRequestInternal(view, url);
        } catch (Throwable e) {
            Catcher.exceptionCatcher().onCatchException("shouldInterceptRequest", e);
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Reduces the request to its url so both overloads share the same checks and exception
        // handling.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }
}

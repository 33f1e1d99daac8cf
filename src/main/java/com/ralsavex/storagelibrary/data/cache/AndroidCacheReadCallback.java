/*
 * Wraps a read callback for one cache key. When a file read finishes, empty content or content
 * flagged by access$600 reaches the wrapped callback as null and the key is removed from the
 * AndroidCache. Any other content is passed through access$700 first, and the entry is kept.
 */
package com.ralsavex.storagelibrary.data.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.storagelibrary.file.ZZFileStorage;

import java.io.File;

/**
 * 文件读取回调：内容无效时回调空值并移除缓存
 */
public class AndroidCacheReadCallback implements ZZFileStorage.FileStorageReadCallback {
    /**
     * Only the patch proxy field; the state this callback needs is held in the three final fields
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 保存外部缓存对象
     */
    private final AndroidCache cache;
    /**
     * 保存外部回调对象
     */
    private final ZZFileStorage.FileStorageReadCallback callback;
    /**
     * 保存当前使用的键
     */
    private final String key;

    /**
     * Nothing is checked here; a null cache or callback only fails once fileReadCompleted runs.
     */
    public AndroidCacheReadCallback(AndroidCache cache, ZZFileStorage.FileStorageReadCallback callback, String key) {
        this.cache = cache;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void fileReadCompleted(String content, File file) {
        // When the proxy result reports isSupported, the method returns at once without touching
        // the callback or the cache.
        if (PatchProxy.proxy(new Object[]{content, file}, this, changeQuickRedirect, false, 10274, new Class[]{String.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty content, or content that access$600 flags, reaches the caller as null. The
        // callback runs before the cache entry for this key is removed.
        if (TextUtils.isEmpty(content) || AndroidCache.Utils.access$600(content)) {
            this.callback.fileReadCompleted(null, file);
            this.cache.remove(this.key);
            return;
        }
        // Otherwise the caller gets the access$700 result, not the raw file content.
        final String value = AndroidCache.Utils.access$700(content);
        // The file argument is passed on unchanged on both paths.
        this.callback.fileReadCompleted(value, file);
    }
}

/*
 * Supplies Fresco memory cache limits sized from the device's per-app memory class, which it reads
 * through the ActivityManager captured at construction. Each get() call works out the byte budget
 * again. Only the total byte size is bounded: entry counts, eviction queue limits and per-entry
 * size are all Integer.MAX_VALUE.
 */
package com.ralsavex.uilib.image;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 缓存配置
 */
public class ZZMemoryCacheParamsSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActivityManager activityManager;

    public ZZMemoryCacheParamsSupplier(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public Object get() {
        // Each PatchProxy check lets an installed patch supply the answer instead: first the whole
        // result, then the params object, then only the size.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11517, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PatchProxyResult paramsProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11515, new Class[0], MemoryCacheParams.class);
        if (paramsProxy.isSupported) {
            return (MemoryCacheParams) paramsProxy.result;
        }
        int cacheSize;
        PatchProxyResult sizeProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11516, new Class[0], Integer.TYPE);
        if (sizeProxy.isSupported) {
            cacheSize = (Integer) sizeProxy.result;
        } else {
            // getMemoryClass is in megabytes, so it is converted to bytes. For example, 48 gives
            // 50331648 bytes, which falls in the 32–64 MB band and yields a 6 MB cache. 256 gives
            // 268435456 bytes, a quarter of which is 64 MB.
            int memoryClass = activityManager.getMemoryClass();
            cacheSize = Math.min(memoryClass * 1024 * 1024, Integer.MAX_VALUE);
            if (cacheSize < 32 * 1024 * 1024) {
                cacheSize = 4 * 1024 * 1024;
            } else if (cacheSize < 64 * 1024 * 1024) {
                cacheSize = 6 * 1024 * 1024;
            } else {
                cacheSize = cacheSize / 4;
            }
        }
        return new MemoryCacheParams(
                cacheSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
    }
}

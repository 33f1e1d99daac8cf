/*
 * Glide disk cache factory whose build always returns null, so it constructs no cache of its own.
 */
package com.ralbenor.platformsdk.logic.core.image;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * @introduction: glide外部磁盘缓存工厂
 */
public class ExternalDiskCacheFactory implements DiskCache.Factory {
    @Nullable
    @Override
    public DiskCache build() {
        return null;
    }
}

/*
 * Picks and creates the video cache directory, and records in a shared static flag whether it
 * ended up on external storage.
 */
package com.dortefen.wos.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件目录工具
 */
public class WSFileUtil {

    /**
     * 视频缓存目录是否在外部存储上（外部存储空间大，可用更大的缓存上限）
     */
    public static boolean externalCacheUsable;

    /**
     * 视频缓存目录：外部存储可用时放在外部缓存下，否则放在内部缓存下
     */
    public static File getVideoCacheDir(Context context) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        // Set on every call as a side effect. It is false when storage is not mounted or
        // getExternalCacheDir returns null, and then the internal cache is used.
        externalCacheUsable = base != null;
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "video");
        if (!dir.exists()) {
            // The File is returned even when mkdirs fails.
            dir.mkdirs();
        }
        return dir;
    }
}

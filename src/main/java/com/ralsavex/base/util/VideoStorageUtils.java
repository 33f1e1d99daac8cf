/*
 * Locates the short-video download directory under the app cache and checks whether a given path
 * is an existing local file. Both methods, and the video directory step inside getDownloadDir, can
 * be replaced by a Robust patch.
 */
package com.ralsavex.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;

/**
 * 视频存储工具
 *
 */
public class VideoStorageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 短视频本地缓存目录下下载目录
     *
     * @return 短视频异步下载目录
     */
    public static String getDownloadDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2458, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        // 视频缓存目录，可被补丁替换
        PatchProxyResult videoDirResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2456, new Class[0], String.class);
        String videoDir;
        if (videoDirResult.isSupported) {
            videoDir = (String) videoDirResult.result;
        } else {
            String separator = File.separator;
            // Example: a cache dir of /data/cache with separator / gives /data/cache/video/, and
            // the return then adds download/ to make /data/cache/video/download/.
            videoDir = UtilGetter.getAppUtil().getAppCacheDir() + separator + "video" + separator;
        }
        return builder.append(videoDir).append("download").append(File.separator).toString();
    }

    /**
     * 判断本地是否存在该视频
     *
     * @param path 视频地址
     * @return true存在，false不存在
     */
    public static boolean isLocalFileExists(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2462, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null or empty paths return false before any File is created.
        if (UtilGetter.getStringUtil().isNullOrEmpty(path, false)) {
            return false;
        }
        File file = new File(path);
        // A directory at the path gives false, since isFile rejects it.
        return file.isFile() && file.exists();
    }
}

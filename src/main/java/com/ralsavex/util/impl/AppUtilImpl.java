/*
 * Answers app-level queries, namely cache directories, app name, context, resources and the top
 * activity, using the Application obtained from Utils.getInstance(). Every method except
 * postCatchException first offers the call to a Robust patch through changeQuickRedirect and runs
 * its own body only when no patch handles it. The cache-directory lookups and getAppName store
 * their first successful answer in public fields and reuse it while it is non-empty, so a failed
 * lookup is retried on the next call. getAppCacheDir prefers the internal cache directory and
 * falls back to getExternalCacheDir2.
 */
package com.ralsavex.util.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.util.interf.AppUtil;

import java.io.File;

/**
 * 工具类，用于管理应用的一些基本信息。
 *
 * @deprecated
 */
@Deprecated
public final class AppUtilImpl implements AppUtil {
    /**
     * Robust patch hook read by every proxied method below; being static, one setting applies to
     * all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache for getInternalCacheDir, filled on its first successful lookup; while it is null or
     * empty, the directory is fetched again.
     */
    public String cacheDirPath;
    /**
     * Cache for getExternalCacheDir2, written only when getExternalCacheDir returns a non-null
     * File.
     */
    public String externalCacheDirPath;
    /**
     * Cache for getAppName; the "unknown" fallback is never stored here, so a failed lookup is
     * retried on the next call.
     */
    public String appName;

    /**
     * 外部存储上的应用缓存目录，获取成功后会被记录下来。
     *
     * @return 外部缓存目录，获取不到时返回null。
     */
    public String getExternalCacheDir2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13458, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!UtilGetter.getStringUtil().isNullOrEmpty(externalCacheDirPath, false)) {
            return externalCacheDirPath;
        }
        // Both flags start false, so if reading the storage state throws, the test below sees emu
        // false and storableEmu false and still tries the external cache dir.
        boolean emu = false, storableEmu = false;
        try {
            emu = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            storableEmu = Environment.isExternalStorageRemovable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Proceeds when external storage is mounted or is not removable; for example, unmounted
        // removable storage gives false || !true, which skips straight to null.
        if (emu || !storableEmu) {
            final File cacheDir;
            try {
                final Context context = getApplicationContext();
                cacheDir = context.getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable, and only a
                // non-null path is recorded.
                if (cacheDir != null) {
                    //返回了，那么就记录。
                    return externalCacheDirPath = cacheDir.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on any failure; nothing is cached, so the next call repeats the whole lookup.
        return null;
    }

    /**
     * 优先返回应用内部缓存目录，获取不到时使用外部缓存目录。
     *
     * @return the app cache dir.
     */
    @Override
    public String getAppCacheDir() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13469, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String internalCacheDir = getInternalCacheDir();

        // Falls back to the external cache when the internal path is null, empty or the literal
        // "unknown"; otherwise the internal path wins even when external storage is available.
        if (UtilGetter.getStringUtil().isNullOrEmpty(internalCacheDir, false) || "unknown".equals(internalCacheDir)) {
            return getExternalCacheDir2();
        } else {
            return internalCacheDir;
        }
    }

    private String getInternalCacheDir() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13457, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Local copy of the field; the field itself is updated only after getCacheDir succeeds.
        String cacheDirPath = this.cacheDirPath;
        if (!UtilGetter.getStringUtil().isNullOrEmpty(cacheDirPath, false)) {
            return cacheDirPath;
        }
        try {
            cacheDirPath = getApplicationContext().getCacheDir().getPath();
            this.cacheDirPath = cacheDirPath;
        } catch (Exception e) {
            // On failure the field stays unset and null goes back to getAppCacheDir, which then
            // tries external storage.
            e.printStackTrace();
            return null;
        }
        return cacheDirPath;
    }

    /**
     * 拿到应用程序的名称
     *
     * @return 返回应用程序的名称。
     */
    @Override
    public String getAppName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13455, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!UtilGetter.getStringUtil().isNullOrEmpty(appName, false)) {
            return appName;
        }
        try {
            // Looks up the app's own PackageInfo and loads its label through PackageManager; the
            // assignment caches the name only when no exception is thrown.
            return appName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).applicationInfo.loadLabel(getApplicationContext().getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * 拿到全局的Applicaiton对象。
     *
     * @return 返回Applicaiton对象。
     */
    @NonNull
    @Override
    public Context getApplicationContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13453, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        // Same object as getContext; each name has its own patch check, so a patch on one changes
        // only that entry point.
        return getContext();
    }

    /**
     * 拿到全局的Context。
     *
     * @return 返回全局的Context。
     */
    @Override
    public @NonNull
    Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13454, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        // Unless a patch intervenes, every resource and package lookup in this class reads this
        // Application.
        return Utils.getInstance().getApplication();
    }


    /**
     * 根据传进来的资源ID拿到对应颜色。如果传进来的不是color资源ID，则会抛出异常。
     *
     * @param colorResId Color资源ID。
     * @return 返回对应的Color。
     */
    @Override
    public int getColorById(int colorResId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorResId}, this, changeQuickRedirect, false, 13461, new Class[]{int.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Resolves through the application's resources with no theme applied; an id that cannot be
        // resolved as a color throws Resources.NotFoundException.
        return getApplicationContext().getResources().getColor(colorResId);
    }

    /**
     * 根据资源id拿到对应的Drawable对象。
     *
     * @param drawableResId Drawable资源ID
     * @return 返回相应的Drawable。
     */

    @Override
    public Drawable getDrawable(int drawableResId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawableResId}, this, changeQuickRedirect, false, 13462, new Class[]{Integer.TYPE}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        return getApplicationContext().getResources().getDrawable(drawableResId);
    }

    /**
     * 根据资源id拿到对应的字符串。
     *
     * @param stringResId 根据资源id拿到对应的字符串。
     * @return 返回相应的String。
     */
    @Override
    public String getStringById(int stringResId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringResId}, this, changeQuickRedirect, false, 13459, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getApplicationContext().getResources().getString(stringResId);
    }

    /**
     * 根据资源id拿到对应的字符串。
     *
     * @param stringResId 根据资源id拿到对应的字符串。
     * @param args        附加的数据参数。
     * @return 返回相应的String。
     */
    @Override
    public String getStringById(int stringResId, Object... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringResId, args}, this, changeQuickRedirect, false, 13460, new Class[]{Integer.TYPE, Object[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // args become the format arguments, as with String.format; e.g. a resource "%1$d items"
        // with args {3} yields "3 items".
        return getApplicationContext().getResources().getString(stringResId, args);
    }

    @Override
    public Activity getTopActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13468, new Class[0], Activity.class);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        // Reads the topActivity field of Utils directly, so the result is whatever Utils last
        // stored there.
        return Utils.getInstance().topActivity;
    }

    @Override
    public void postCatchException(@NonNull String tag, Throwable e) {
        // Not proxied: forwards tag and Throwable unchanged to the AndroidUtil returned by
        // UtilGetter.
        UtilGetter.getAndroidUtil().postCatchException(tag, e);
    }
}

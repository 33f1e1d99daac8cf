/*
 * Declares app-level queries and actions behind one interface: launching other packages, reading
 * memory, signature and install state, resources, contexts, notification settings, the top
 * activity, version and name, and cache paths. Callers hold an implementation and call each method
 * on its own, since the interface declares no shared state or required call order.
 */
package com.ralsavex.module.coreutils.interf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 应用工具类
 * <ul>
 *     <li>用于获取APP的类实例，APP的详细信息
 * </ul>
 *
 */
public interface AppUtil {


    boolean launchApp(String packageName);

    void call(@NonNull String mobile);

    ActivityManager.MemoryInfo getMemory();

    /**
     * 获取本项目二进制的签名，用于区分是最终的正式包
     */
    String getSigInfo();

    /**
     * Check App installed
     *
     * @param packageName package将要查询的应用包名
     */
    boolean isInstallApp(String packageName);

    float getDimension(int number);

    Drawable getDrawable(int number);

    ///////////////////////////////////////////////////////////////////////////
    // 上下文相关
    ///////////////////////////////////////////////////////////////////////////

    @NonNull
    Context getContext();

    /**
     * Both context getters are declared non-null, so callers can use either result without a null
     * check.
     */
    @NonNull
    Context getApplicationContext();

    ///////////////////////////////////////////////////////////////////////////
    // 通知相关
    ///////////////////////////////////////////////////////////////////////////

    boolean areNotificationsEnabled();

    boolean isNotificationChannelEnabled(String channelId);

    List<String> getDisabledNotificationChannelIdAndNames();

    ///////////////////////////////////////////////////////////////////////////
    // 查询类
    ///////////////////////////////////////////////////////////////////////////

    Activity getTopActivity();

    /**
     * Takes the activity to test; getTopActivity's result has no nullness annotation, so check it
     * before passing it here.
     */
    boolean isFinishOrDestroyed(Activity activity);

    @ColorInt
    int getColorById(int idRes);

    String getStringById(int idRes);

    /**
     * Overload of the single-argument form that also takes varargs format arguments.
     */
    String getStringById(int idRes, Object... formatArgs);

    String getAppVersion();

    String getAppName();

    /**
     * 是否是64apk,该方法可以检测该apk是64还是32
     *
     * @return true:是64位  false:是32位
     */
    boolean is64BitApk();

    String getAppInnerCache();

    String getAppExtendCache();

    String getAppCacheDir();

    long getRomStorage();
}

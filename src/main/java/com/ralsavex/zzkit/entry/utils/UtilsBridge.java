/*
 * Forwards app-level helper calls to their implementations: init and the listener add and remove
 * go to the UtilsActivityLifecycleImpl singleton, and the bar-height getters go to BarUtils. Every
 * method, including FileHead.toString, first offers the call to the Robust PatchProxy through the
 * shared changeQuickRedirect field. When the result reports isSupported, the method returns early,
 * with the patch's value for those that return one, and the normal body never runs.
 */
package com.ralsavex.zzkit.entry.utils;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * utils的方法map类
 *
 */
public class UtilsBridge {
    /**
     * Shared by all the static methods here; each of their proxy calls passes it with a null
     * instance and the static flag set to true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 初始化工具类
     *
     * @param app 应用
     */
    public static void init(final Application app) {
        if (PatchProxy.proxy(new Object[]{app}, null, changeQuickRedirect, true, 15538, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        UtilsActivityLifecycleImpl.INSTANCE.init(app);
    }

    /**
     * 添加app状态变化监听器
     *
     * @param listener 监听器
     */
    public static void addOnAppStatusChangedListener(final Utils.OnAppStatusChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 15542, new Class[]{Utils.OnAppStatusChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        UtilsActivityLifecycleImpl.INSTANCE.addOnAppStatusChangedListener(listener);
    }

    /**
     * 移除app状态变化监听器
     *
     * @param listener 监听器
     */
    public static void removeOnAppStatusChangedListener(final Utils.OnAppStatusChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 15543, new Class[]{Utils.OnAppStatusChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        UtilsActivityLifecycleImpl.INSTANCE.removeOnAppStatusChangedListener(listener);
    }

    // ----------------------------
    // BarUtils

    public static int getStatusBarHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15562, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            // The patch result comes back boxed, so it is cast and unboxed here; getNavBarHeight
            // follows the same pattern.
            return ((Integer) proxy.result).intValue();
        }
        return BarUtils.getStatusBarHeight();
    }

    public static int getNavBarHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15561, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return BarUtils.getNavBarHeight();
    }

    /**
     * 文件头类
     *
     */
    public static final class FileHead {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String toString() {
            // Unlike the outer static methods, this call passes the instance and a false static
            // flag, because toString is an instance method.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15634, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Without a patch, the result is always the same fixed header line ending in a
            // newline.
            StringBuilder sb = new StringBuilder();
            sb.append("************* null Head ****************\n");
            return sb.toString();
        }
    }
}

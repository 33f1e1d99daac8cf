/*
 * Reads and writes int values in one private SharedPreferences file named by SHARED_PREFS_NAME,
 * which getSharedPreferences2 opens from the application that Utils.getApp returns. getInt and
 * putInt each pass two patch checkpoints before touching the real file: the first can replace the
 * whole method, and the second a step inside it. Writes use apply, so they are queued rather than
 * committed before putInt returns.
 */
package com.ralsavex.zzkit.entry.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * SP 工具， ZZKit SDK 下 数据请放这里
 *
 */
public class ZZKitSPUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SHARED_PREFS_NAME = "shared_prefs_zz_kit";

    /**
     * @desc 根据key获取int结果
     */
    public static int getInt(String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 15645, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Second checkpoint: a patch may supply its own SharedPreferences instance, which is then
        // read with the same key and default.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15635, new Class[0], SharedPreferences.class);
        if (proxy2.isSupported) {
            return ((SharedPreferences) proxy2.result).getInt(key, defaultValue);
        }
        return getSharedPreferences2(SHARED_PREFS_NAME).getInt(key, defaultValue);
    }

    /**
     * @desc 保存key对应的value
     */
    public static void putInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 15643, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If a patch handles this write to the named file, nothing is stored by the code below.
        if (PatchProxy.proxy(new Object[]{SHARED_PREFS_NAME, key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 15644, new Class[]{String.class, String.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exceptions from opening or editing the preferences are printed and swallowed, so the
        // caller is not told whether the value was stored.
        try {
            getSharedPreferences2(SHARED_PREFS_NAME).edit().putInt(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取sp
     *
     * @param fileName 文件名称
     */
    @Nullable
    public static SharedPreferences getSharedPreferences2(String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 15636, new Class[]{String.class}, SharedPreferences.class);
        if (proxy.isSupported) {
            return (SharedPreferences) proxy.result;
        }
        return Utils.getApp().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}

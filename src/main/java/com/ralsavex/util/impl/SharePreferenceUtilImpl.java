/*
 * Wraps one of two SharedPreferences files, chosen by the persistent flag, for reading values,
 * writing booleans and removing keys. getPreferences opens the file on first use and getEditor
 * creates one Editor from it; both are cached per instance under the instance lock. Writes go
 * through that shared editor followed by apply. Most methods first offer their call to PatchProxy,
 * while getBoolean and getString read the preferences directly.
 */
package com.ralsavex.util.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.util.interf.SharePreferenceUtil;

/**
 * Description : SharePreference 工具类
 */
@Deprecated
public final class SharePreferenceUtilImpl implements SharePreferenceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true the file "ralsavex.shareInfo" is used, otherwise
     * "ralsavex.shareInfo.notdelete".
     */
    public final boolean persistent;

    /**
     * The flag is fixed at construction, so each instance stays bound to one file.
     */
    public SharePreferenceUtilImpl(boolean b) {
        this.persistent = b;
    }

    /**
     * 判断当前是否有该key的存储值
     *
     * @param key sharepreference 的键
     */
    @Override
    public boolean hasKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 13744, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks only for presence, whatever type the stored value has.
        return getPreferences().contains(key);
    }

    public SharedPreferences preferences;

    public final synchronized SharedPreferences getPreferences() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13732, new Class[0], SharedPreferences.class);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        // Because the method is synchronized, the null check and assignment happen together, so
        // concurrent first calls open the file only once per instance.
        if (preferences == null) {
            if (persistent) {
                preferences = Utils.getInstance().getApplication().getSharedPreferences("ralsavex.shareInfo", Context.MODE_PRIVATE);
            } else {
                preferences = Utils.getInstance().getApplication().getSharedPreferences("ralsavex.shareInfo.notdelete", Context.MODE_PRIVATE);
            }
        }
        return preferences;
    }

    public SharedPreferences.Editor editor;

    public final synchronized SharedPreferences.Editor getEditor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13733, new Class[0], SharedPreferences.Editor.class);
        if (result.isSupported) {
            return (SharedPreferences.Editor) result.result;
        }
        // A single editor is reused for every write, and each apply commits whatever has been put
        // on it since the previous apply.
        if (editor == null) {
            editor = getPreferences().edit();
        }
        return editor;
    }

    /**
     * 保存布尔值
     *
     * @param key   sharepreference 的键
     * @param value 对应的值
     */
    public void putBoolean2(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13735, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // apply updates the in-memory values at once and writes the file asynchronously, so a
        // failed disk write is not reported to the caller.
        getEditor().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        // Reads straight from the preferences without going through PatchProxy.
        return getPreferences().getBoolean(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * 删除对应key的SharedPreferences保存值
     *
     * @param key sharepreference 的键
     */
    @Override
    public SharePreferenceUtil removeKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 13747, new Class[]{String.class}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        getEditor().remove(key).apply();
        // Returns this so removals can be chained.
        return this;
    }
}

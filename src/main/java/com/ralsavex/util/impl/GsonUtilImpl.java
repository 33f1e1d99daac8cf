/*
 * Converts between JSON and objects through one lazily created shared Gson instance and returns
 * null instead of throwing. getGson builds the instance on first use, and fromJson and toJson both
 * use it after offering their call to PatchProxy.
 */
package com.ralsavex.util.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.interf.GsonUtil;

/**
 * Description : gson类
 */
@Deprecated
public final class GsonUtilImpl implements GsonUtil {
    public static Gson gson;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Gson getGson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13614, new Class[0], Gson.class);
        if (result.isSupported) {
            return (Gson) result.result;
        }
        // Double-checked creation: the lock is taken only while gson is still null, and the second
        // check keeps two threads that both saw null from each building an instance.
        if (gson == null) {
            synchronized (GsonUtilImpl.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    @Override
    @Nullable
    public <T> T fromJson(String s, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, clazz}, this, changeQuickRedirect, false, 13618, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        T entity = null;
        // Null or empty input skips parsing and returns null, and parse errors are logged and also
        // give null, so callers must handle null in both cases.
        if (!TextUtils.isEmpty(s)) {
            try {
                entity = getGson().fromJson(s, clazz);
            } catch (Exception e) {
                ZLog.e(30, "fromJson Exception", e);
            }
        }
        return entity;
    }

    @Override
    @Nullable
    public String toJson(Object src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 13625, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String json = null;
        // Null input returns null without touching Gson; a serialization exception is logged at
        // debug level and likewise yields null.
        if (src == null) {
            return null;
        }
        try {
            json = getGson().toJson(src);
        } catch (Exception e) {
            ZLog.d(30, e.toString());
        }
        return json;
    }
}

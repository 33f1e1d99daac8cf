/*
 * Provides small Map helpers: a flat JSON-like writer for string maps, a null-or-empty test, and
 * lookups that fall back to a default and can store it. The writer uses isMapEmpty for its empty
 * case, and the three-argument getOrDefault passes false to the four-argument form.
 */
package com.ralsavex.module.coreutils.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.MapUtil;

import java.util.Map;

public final class MapUtilImpl implements MapUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MapUtilImpl() {
    }

    /**
     * Builds {"k":"v",...} in the map's iteration order, putting each key and value between quotes
     * as they are, so a null value appears as "null" in quotes. Each pair ends with a comma and
     * the last comma is swapped for the brace, so {a=1} becomes {"a":"1",} and then {"a":"1"}. A
     * null or empty map yields the text null, not {}.
     */
    @Override
    public String mapToJsonStringJustM(Map<String, String> paramsMaps) {
        ChangeQuickRedirect changeQuickRedirect = MapUtilImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramsMaps}, this, changeQuickRedirect, false, 2980, new Class[]{Map.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (isMapEmpty(paramsMaps)) {
            return "null";
        } else {
            StringBuilder jsonString = new StringBuilder();
            jsonString.append("{");

            for (Map.Entry<String, String> entry : paramsMaps.entrySet()) {
                jsonString.append("\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\",");
            }

            String result = jsonString.toString();
            result = result.substring(0, result.length() - 1) + "}";
            return result;
        }
    }

    @Override
    public <K, V> boolean isMapEmpty(@Nullable Map<K, V> map) {
        ChangeQuickRedirect changeQuickRedirect = MapUtilImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 2981, new Class[]{Map.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return map == null || map.isEmpty();
    }

    /**
     * Looks up the key with a fallback and leaves the map unchanged.
     */
    @Override
    public <K, V> V getOrDefault(@NonNull Map<K, V> map, K key, V defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = MapUtilImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, key, defaultValue}, this, changeQuickRedirect, false, 2982, new Class[]{Map.class, Object.class, Object.class}, Object.class);
        return proxy.isSupported ? (V) proxy.result : getOrDefault(map, key, defaultValue, false);
    }

    @Override
    public <K, V> V getOrDefault(@NonNull Map<K, V> map, K key, V defaultValue, boolean storeDefaultValue) {
        ChangeQuickRedirect changeQuickRedirect = MapUtilImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, key, defaultValue, new Byte(storeDefaultValue ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2983, new Class[]{Map.class, Object.class, Object.class, Boolean.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (V) proxy.result;
        }
        V v = map.get(key);
        // containsKey runs only when get returned null, so a key mapped to null returns null
        // rather than the default.
        if (v != null || map.containsKey(key)) {
            return v;
        }
        // Storing needs a modifiable map; later lookups then find defaultValue under key.
        if (storeDefaultValue) {
            map.put(key, defaultValue);
        }
        return defaultValue;
    }

}

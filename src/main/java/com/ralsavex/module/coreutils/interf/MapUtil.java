package com.ralsavex.module.coreutils.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Map 相关工具类
 */

public interface MapUtil {

    /**
     * @param map       map
     * @param key       key
     * @param defaultV  默认值
     * @param <K>       类型
     * @param <V>       类型
     */
    <K, V> V getOrDefault(@NonNull Map<K, V> map, K key, V defaultV);
    <K, V> V getOrDefault(@NonNull Map<K, V> map, K key, V defaultV, boolean checkEmpty);

    /**
     * Takes String-only maps, unlike CollectionUtil.mapToJsonString, which takes a raw nullable
     * Map.
     */
    String mapToJsonStringJustM(Map<String, String> params);

    /**
     * Map是否为空的判断
     */
    <K, V> boolean isMapEmpty(@Nullable Map<K, V> map);

}

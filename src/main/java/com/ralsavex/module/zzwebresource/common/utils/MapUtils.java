/*
 * Single null-tolerant map check, so callers need no separate null test.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import java.util.Map;

public class MapUtils {

    /**
     * True for both null and empty maps.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}

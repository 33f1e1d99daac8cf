/*
 * Null-tolerant collection size helpers, where a null collection counts as size 0.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import java.util.Collection;

public class ListUtils {

    public static int getSize(Collection<?> list) {
        return list != null ? list.size() : 0;
    }

    /**
     * True for both null and empty lists.
     */
    public static boolean isEmpty(Collection<?> list) {
        return getSize(list) == 0;
    }
}

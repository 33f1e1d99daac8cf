/*
 * Deprecated contract for sizes, emptiness checks, indexed access, removal and string splitting
 * over collections and arrays; all methods are abstract.
 */
package com.ralsavex.util.interf;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * 集合操作相关
 */
@Deprecated
public interface CollectionUtil {

    /**
     * The annotation allows a null collection to be passed.
     */
    int getSize(@Nullable Collection src);

    <V> int getSize(V[] src);

    <V> boolean isEmpty(List<V> src);

    <V> boolean isEmpty(V[] src);

    boolean isNullOrEmpty(Collection src);

    <V> V getItem(List<V> items, int index);

    void remove(List list, int index);

    /**
     * 分割字符串
     */
    @Nullable
    List<String> split(String transStr, String delimiter);
}

/*
 * Contract for object cloning, closing a resource, index-range checks, null and emptiness tests,
 * and removing null entries from a list.
 */
package com.obralix.zljutils.inter;

import java.util.List;

public interface IBeanUtil {
    <T> T cloneTo(T src);

    void close(Object assetResource);

    boolean containIndex(List<?> list, int position);

    boolean isEmpty(Object o);

    boolean isNEmpty(Object o);

    void removeListNullValue(Object object);

    boolean isNotAllEmpty(Object o);

    boolean isNotEmpty(Object o);

    boolean isNull(Object obj);

    boolean isNotNull(Object obj);
}

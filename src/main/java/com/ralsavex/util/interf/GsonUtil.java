/*
 * Deprecated contract for converting between JSON strings and objects; abstract only.
 */
package com.ralsavex.util.interf;

@Deprecated
public interface GsonUtil {
    <T> T fromJson(String json, Class<T> classOfT);

    String toJson(Object src);
}

/*
 * Shares one Gson instance across all calls; the Type overload handles generic targets such as
 * typed lists.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 的封装，解析失败时抛出异常由调用方处理
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

/*
 * Wraps one shared Gson instance so parsing and serializing never throw to the caller: null or
 * empty input, and any runtime failure inside Gson, come back as null.
 */
package com.ralsavex.module.renew.http;

import com.google.gson.Gson;

/**
 * Json 解析工具，解析失败时返回 null。
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object src) {
        try {
            return GSON.toJson(src);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

/*
 * A HashMap of string parameters whose put helpers return the same map so calls can be chained.
 * The helpers differ on bad input: the array form does nothing unless both arrays exist with equal
 * length, putParamsWithNotNull skips null or empty values, and putOptWithEmpty skips null keys.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ParamsMap extends HashMap<String, String> {
    public ParamsMap() {
    }

    public ParamsMap(@NonNull String key, @NonNull String value) {
        super();
        put(key, value);
    }

    public ParamsMap putParams(String key, String value) {
        put(key, value);
        return this;
    }

    public ParamsMap putParams(String[] keys, String... values) {
        // Pairs are matched by index. Keys {a, b} with the single value 1 add nothing at all, not
        // one pair.
        if (keys != null && values != null && keys.length == values.length) {
            for (int i = 0, size = keys.length; i < size; i++) {
                put(keys[i], values[i]);
            }
        }
        return this;
    }

    public ParamsMap putParamsWithNotNull(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            put(key, value);
        }
        return this;
    }

    /**
     * 添加参数 当value==null的时候用""
     */
    public ParamsMap putOptWithEmpty(String key, String value) {
        if (key != null) {
            put(key, value == null ? "" : value);
        }
        return this;
    }
}

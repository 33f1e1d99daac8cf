package com.ralsavex.util.interf;

import androidx.annotation.Nullable;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * 字符串相关
 */
@Deprecated
public interface StringUtil {

    /**
     * 是否为空
     */
    boolean isEmpty(CharSequence var);

    /**
     * 是否为空
     */
    boolean isEmpty(CharSequence var, boolean origin);

    /**
     * 是否包含空值
     */
    boolean containsEmpty(CharSequence... vars);

    /**
     * 是否为null或空
     */
    boolean isNullOrEmpty(@Nullable String checkedStr, boolean isTrim);

    <T> T fromJsonSync(String json, Type typeOfT);

    <T> T fromJsonSync(JsonReader reader, Type typeOfT);

    /**
     * 判断两个字符串是否相等
     */
    boolean isEqual(@Nullable String first, @Nullable String second);
}

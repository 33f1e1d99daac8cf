/*
 * Declares URL and Uri helpers: classifying strings as local, network, URI or URL, comparing
 * hosts, null-tolerant query reads and host extraction, encoding, and several ways of appending
 * query parameters to a base URL.
 */
package com.ralsavex.module.coreutils.interf;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface UriUtil {

    boolean isLocalUrlWeak(String url);

    /**
     * 判断url跟baseUrl是不是同一个地址
     */
    boolean isTheSameHost(String baseUrl, String url);

    boolean isNetWorkUrl(String link);

    /**
     * isUri and isUrl are distinct checks with the same String signature.
     */
    boolean isUri(String url);

    boolean isUrl(String url);

    /**
     * 安全获取uri中的参数值
     *
     * @param uri 目标uri
     * @param key 参数名
     */
    @Nullable
    String safeGetQueryParameter(@Nullable Uri uri, @Nullable String key);

    /**
     * 安全获取uri中的参数值，参数名忽略大小写
     *
     * @param uri 目标uri
     * @param key 参数名
     */
    @Nullable
    String safeGetQueryParameterIgnoreCase(@Nullable Uri uri, @Nullable String key);

    /**
     * Accepts null; the return has no nullness annotation.
     */
    String encode(@Nullable String url);

    /**
     * 获取url的Host部分
     *
     * @param url 原始url
     */
    @Nullable
    String getHost(@Nullable String url);

    /**
     * 在url末尾追加参数
     *
     * @param baseUrl 对应需要返回的url
     * @param params  key1=val1&key2=val2
     * @return 新添加的url
     */
    @Deprecated
    String addUrlParams(String baseUrl, String params);

    /**
     * Single key-and-value form; the two-string overload above is deprecated.
     */
    String addUrlParams(String baseUrl, String key, String val);

    /**
     * 统一拼接URL参数
     */
    String appendGetParams(@NonNull String baseUrl, @Nullable String params);

    /**
     * Takes a Nullable map, matching the Nullable string form above.
     */
    String appendGetParams(@NonNull String baseUrl, @Nullable Map<String, String> params);

    //一个参数对就罢了，多个参数对成队
    String appendGetParamsByKeyValue(String baseUrl, String... keyValuePairs);


    //追加或替换url参数
    String appendOrReplaceUrlQuery(@NonNull String baseUrl, Map<String, String> params) throws UnsupportedEncodingException;
}

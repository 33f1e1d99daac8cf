/*
 * Edits and reads URL query strings through android.net.Uri. appendOrReplaceUrlQuery keeps the
 * original query pairs whose names are not being replaced. It adds the new pairs, URL-encoded, at
 * the end, then rebuilds the URL with its scheme, authority, path and fragment unchanged. The two
 * safeGet methods read a single query value. They catch and print any exception from Uri and
 * return null instead.
 */
package com.ralsavex.module.coreutils.impl

import android.net.Uri
import java.net.URLEncoder

object UriUtilKotlinImpl {
    /**
     * 拼接（不传值的参数保持现状，参数名相同则新值覆盖原始值）或者替换Query
     *
     * @param url ：原始url
     * @param decodedParams ：要拼接（或者替换）的Query字段,此属性可以不传参，此方法将原样返回原始url
     */
    fun appendOrReplaceUrlQuery(
        url: String,
        decodedParams: Map<String, String>?
    ): String {

        // A blank url, or a null or empty map, returns the url unchanged.
        if (url.isNullOrBlank() || decodedParams.isNullOrEmpty()) {
            return url
        }


        val uri = Uri.parse(url)

        //原始Query
        val originalPairList = uri.encodedQuery?.run {
            // Original pairs are kept in order, with their encoding as written. A pair is dropped
            // when its name is empty or matches a new key. For "a=1&b=2" with the new map {b=3},
            // only "a=1" remains.
            split("&").toMutableList().run {
                filter {
                    !it.split("=").firstOrNull().isNullOrEmpty() && decodedParams.containsKey(it.split("=").firstOrNull()).not()
                }
            }
        }


        //传入的新Query
        val decodeNewQuery = decodedParams.convertToQuery()

        //最终Query
        val finalQuery = originalPairList?.run {
            // If nothing from the original query remains, only the new pairs are used. Otherwise
            // the result is kept pairs + "&" + new pairs, for example "a=1&b=3".
            if (isNullOrEmpty()) {
                //no original query
                decodeNewQuery
            } else {
                this.toMutableList().joinToString("&").plus("&").plus(decodeNewQuery)
            }
        } ?: decodeNewQuery


        //逐项拼接
        return uri.replaceEncodedQueryAndToString(finalQuery)


    }


    /**
     * 单项提取Query
     *
     * @param uri :Uri
     * @param key ：检索key
     */
    fun safeGetQueryParameter(uri: Uri?, key: String?): String? {
        if (uri == null || key.isNullOrEmpty()) {
            return null
        }
        var value: String? = null
        try {
            value = uri.getQueryParameter(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }


    /**
     * 忽略大小写 单项提取Query
     *
     * @param uri :Uri
     * @param key ：检索key
     */
    fun safeGetQueryParameterIgnoreCase(uri: Uri?, key: String?): String? {
        // If several names differ only in case, the first one yielded by queryParameterNames is
        // used. Its value is then read with the exact stored name.
        if (uri == null || key.isNullOrEmpty()) {
            return null
        }
        val allKeys = try {
            uri.queryParameterNames
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (allKeys.isNullOrEmpty()) {
            return null
        }
        var returnKey: String? = null
        try {
            for (queryKey in allKeys) {
                if (key.equals(queryKey, ignoreCase = true)) {
                    returnKey = uri.getQueryParameter(queryKey)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return returnKey
    }


    /**
     *
     * 将Map集合转化成query
     **/
    private fun Map<String, String>.convertToQuery(): String {
        // Both names and values are form-encoded as UTF-8, so a space becomes "+". For example,
        // {q="a b"} gives "q=a+b".
        return map { (k, v) ->
            "${URLEncoder.encode(k, Charsets.UTF_8.name())}=${URLEncoder.encode(v.orEmpty(), Charsets.UTF_8.name())}"
        }.joinToString("&")
    }


    /**
     *
    替换query 并转化成 urlString
     **/
    private fun Uri.replaceEncodedQueryAndToString(newEncodedQuery: String): String {
        val builder = StringBuilder()
        if (scheme.isNullOrEmpty().not()) {
            builder.append(this.scheme)
            builder.append(":")
        }
        if (this.encodedAuthority.isNullOrEmpty().not()) {
            builder.append("//").append(this.encodedAuthority)
        }
        this.encodedPath?.let {
            builder.append(it)
        }
        if (newEncodedQuery.isNotEmpty()) {
            builder.append('?').append(newEncodedQuery)
        }
        this.encodedFragment?.let {
            builder.append("#").append(it)
        }
        return builder.toString()
    }
}

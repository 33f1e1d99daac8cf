/*
 * Rewrites the query part of a URL string and reads a query back into a map. Both append functions
 * parse the URL with Uri.parse, build a new encoded query from the already-encoded original plus
 * the params encoded by convertToQuery, and hand it to replaceEncodedQueryAndToString, which
 * reassembles scheme, authority, path, query and fragment. getUrlParams goes the other way,
 * decoding values from the encoded query. The TestOnly functions feed fixed URL and
 * expected-result pairs through the two append functions.
 */
package com.ralsavex.module.webview.container.util

import android.net.Uri
import android.text.TextUtils

import androidx.annotation.RestrictTo

import java.net.URLDecoder
import java.net.URLEncoder

import org.jetbrains.annotations.TestOnly

/**
 * url query相关的工具方法
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Suppress("unused")
object InternalUriUtils {

    @TestOnly
    fun appendOrReplaceUrlQueryTestCase() {
        // Each case is (input url, params, expected url); blank urls come back untouched, and
        // replaced keys move to the end of the query.
        testAppendOrReplaceUrlQuery("", mapOf("k1" to "v1"), "")
        testAppendOrReplaceUrlQuery(" ", mapOf("k1" to "v1"), " ")
        testAppendOrReplaceUrlQuery("?", mapOf("k1" to "v1"), "?k1=v1")
        testAppendOrReplaceUrlQuery("xxx", emptyMap(), "xxx")
        testAppendOrReplaceUrlQuery("xxx", mapOf("k1" to "=v1"), "xxx?k1=%3Dv1")
        testAppendOrReplaceUrlQuery("https://m.shop.example", mapOf("k1" to "=v1"), "https://m.shop.example?k1=%3Dv1")
        testAppendOrReplaceUrlQuery("https://m.shop.example?k1=%3Dv1", mapOf("k1" to "==v1"), "https://m.shop.example?k1=%3D%3Dv1")
        testAppendOrReplaceUrlQuery("https://m.shop.example?k1=%3Dv1&", mapOf("k2" to "==v2"), "https://m.shop.example?k1=%3Dv1&k2=%3D%3Dv2")
        testAppendOrReplaceUrlQuery("https://m.shop.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k1" to "v1"), "https://m.shop.example?k2=%3Dv2&k1=v1#hash?hk1=%3Dhv1&hk2=%3Dhv2")
        testAppendOrReplaceUrlQuery("https://m.shop.example?k1=%3Dv1&&k2=%3Dv2&#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k1" to "v1", "k3" to "=v3"), "https://m.shop.example?k2=%3Dv2&k1=v1&k3=%3Dv3#hash?hk1=%3Dhv1&hk2=%3Dhv2")
    }

    /**
     * 先使用[Map的keys]构建编码后的query的[String]，然后再替换掉url里面的query
     */
    fun appendOrReplaceUrlQuery(url: String, decodedParams: Map<String, String>?): String {
        // A blank url or an empty or null map returns the input unchanged, so " " stays " ".
        if (url.isBlank() || decodedParams.isNullOrEmpty()) return url

        val uri = Uri.parse(url)
        // 原来的query
        val encodedQuery = uri.encodedQuery
        // 原来query中未被decodedParams覆盖的参数
        val removeKeys = encodedQuery?.split("&")?.filter { segment ->
            val key = segment.split("=").firstOrNull()
            // Only segments whose raw key is non-empty and not being replaced survive, so empty
            // segments from "&&" or a trailing "&" are dropped. For example, "k1=%3Dv1&&k2=%3Dv2"
            // with k1 keeps only "k2=%3Dv2". Keys here are still encoded, while the map keys are
            // decoded.
            !key.isNullOrEmpty() && !decodedParams.containsKey(key)
        }

        // New params always go after the kept ones, which is why the case with
        // "k1=%3Dv1&&k2=%3Dv2" and k1 yields "k2=%3Dv2&k1=v1".
        val newDecodeQuery = decodedParams.convertToQuery()
        val newEncodedQuery = if (removeKeys.isNullOrEmpty()) {
            // 原来的参数都被覆盖或不存在
            newDecodeQuery
        } else {
            StringBuilder(removeKeys.joinToString("&"))
                .append("&")
                .append(newDecodeQuery)
                .toString()
        }

        // The fragment is carried over as is, so a "#hash?hk1=..." tail is never treated as query.
        return replaceEncodedQueryAndToString(uri, newEncodedQuery)
    }

    @TestOnly
    private fun testAppendOrReplaceUrlQuery(url: String, decodedParams: Map<String, String>, expectUrl: String) {
        // The result is true when the rebuilt url equals the expected string.
        val result = appendOrReplaceUrlQuery(url, decodedParams) == expectUrl
    }

    @TestOnly
    fun appendUrlQueryTestCase() {
        testAppendUrlQuery("", mapOf("k1" to "v1"), "")
        testAppendUrlQuery(" ", mapOf("k1" to "v1"), " ")
        testAppendUrlQuery("?", mapOf("k1" to "v1"), "?k1=v1")
        testAppendUrlQuery("xxx", mapOf(), "xxx")
        testAppendUrlQuery("xxx", mapOf("k1" to "=v1"), "xxx?k1=%3Dv1")
        testAppendUrlQuery("https://m.shop.example", mapOf("k1" to "=v1"), "https://m.shop.example?k1=%3Dv1")
        testAppendUrlQuery("https://m.shop.example?k1=%3Dv1", mapOf("k1" to "==v1"), "https://m.shop.example?k1=%3Dv1")
        testAppendUrlQuery("https://m.shop.example?k1=%3Dv1&", mapOf("k2" to "==v2"), "https://m.shop.example?k1=%3Dv1&k2=%3D%3Dv2")
        testAppendUrlQuery("https://m.shop.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k1" to "v1"), "https://m.shop.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2")
        testAppendUrlQuery("https://m.shop.example?k1=%3Dv1&&k2=%3Dv2#hash?hk1=%3Dhv1&hk2=%3Dhv2", mapOf("k3" to "=v3"), "https://m.shop.example?k1=%3Dv1&&k2=%3Dv2&k3=%3Dv3#hash?hk1=%3Dhv1&hk2=%3Dhv2")
    }

    @TestOnly
    private fun testAppendUrlQuery(url: String, decodedParams: Map<String, String>, expectUrl: String) {
        val result = appendUrlQueryIfAbsent(url, decodedParams) == expectUrl
    }

    /**
     * 如果url没有query，直接使用[Map的keys]构建编码后的query的[String]，然后拼接到url后面
     */
    fun appendUrlQueryIfAbsent(url: String, decodedParams: Map<String, String>?): String {
        if (url.isBlank() || decodedParams.isNullOrEmpty()) return url

        val uri = Uri.parse(url)
        // A url with no "?" gives a null query, treated here as empty so every param is added.
        val encodedQuery = uri.encodedQuery ?: ""

        val newEncodedQuery = if (encodedQuery.isEmpty()) {
            decodedParams.convertToQuery()
        } else {
            val encodedQueryParsed = encodedQuery.split("&")
            val filteredParams = decodedParams.filter { (key, _) ->
                // 如果encodedQuery已经有这个key了，就不用添加了
                encodedQueryParsed.none { it.startsWith("$key=") }
            }
            filteredParams.convertToQuery()
        }

        // Unlike appendOrReplaceUrlQuery, the original query is kept byte for byte, including
        // empty "&&" segments, and only missing params are appended.
        val mergedEncodedQuery = StringBuilder(encodedQuery).run {
            when {
                // 没有原始的query
                encodedQuery.isEmpty() -> newEncodedQuery

                // decodedParams中都已经包含原始的keys了
                newEncodedQuery.isEmpty() -> return@run encodedQuery

                // encodedQuery和newEncodedQuery都不为empty
                else -> {
                    // This avoids a doubled separator: "k1=%3Dv1&" plus k2 becomes
                    // "k1=%3Dv1&k2=%3D%3Dv2".
                    if (!encodedQuery.endsWith("&")) {
                        append("&")
                    }
                    append(newEncodedQuery)
                    return@run toString()
                }
            }
        }

        return replaceEncodedQueryAndToString(uri, mergedEncodedQuery)
    }

    /**
     * Only the first occurrence of a key is kept. A bare "k" maps to "". A segment with an empty
     * value ("k=") or more than one "=" ("k=a=b") is skipped. Keys are not decoded; values are
     * URL-decoded as UTF-8. A value that fails to decode is logged, and its key is left out.
     */
    fun getUrlParams(uri: Uri?): Map<String, String> {
        val result = mutableMapOf<String, String>()
        if (uri == null) return result

        val query = uri.encodedQuery ?: ""
        if (query.isEmpty()) return result

        val queryPair = query.split("&")
        for (pair in queryPair) {
            val split = pair.split("=")
            if (split.size == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                if (!result.containsKey(split[0])) {
                    try {
                        // url解码
                        result[split[0]] = URLDecoder.decode(split[1], "utf-8")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else if (split.size == 1) {
                if (!result.containsKey(split[0]) && !TextUtils.isEmpty(split[0])) {
                    result[split[0]] = ""
                }
            }
        }
        return result
    }

    /**
     * URLEncoder uses form encoding, so "=" becomes "%3D" and a space becomes "+". Pair order
     * follows the map's iteration order.
     */
    private fun Map<String, String>.convertToQuery(): String {
        return map {
            val key = URLEncoder.encode(it.key, Charsets.UTF_8.name())
            val value = URLEncoder.encode(it.value ?: "", Charsets.UTF_8.name())
            "$key=$value"
        }.joinToString("&")
    }

    /**
     * 替换掉encodedQuery，组成一个新的String
     */
    private fun replaceEncodedQueryAndToString(uri: Uri, newEncodedQuery: String): String {
        // "?" is written only for a non-empty query, so an emptied query drops it. For input "?"
        // there is no scheme, authority or path, so k1 gives "?k1=v1". Parts are appended in their
        // encoded form.
        return buildString {
            uri.scheme.takeIf { !it.isNullOrEmpty() }?.also {
                append(uri.scheme)
                append(":")
            }
            uri.encodedAuthority.takeIf { !it.isNullOrEmpty() }?.also {
                append("//")
                append(uri.encodedAuthority)
            }
            uri.encodedPath?.also { append(it) }
            if (newEncodedQuery.isNotEmpty()) {
                append('?')
                append(newEncodedQuery)
            }
            uri.encodedFragment?.also {
                append("#")
                append(it)
            }
        }
    }
}

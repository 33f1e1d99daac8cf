/*
 * Describes one prefetch request and defines when two requests count as the same, so a prefetched
 * result can be matched to a later page request. Equality compares host, trailing-slash-trimmed
 * path, method and the merged non-blank parameters. The hash covers only host, path and method,
 * which equal models always share.
 */
package com.ralsavex.module.webview.prefetch

import android.net.Uri
import com.ralsavex.module.webview.container.util.InternalUriUtils
import com.ralsavex.module.webview.prefetch.PrefetchUtils.formatUrlPath

internal class RequestModel(
    val url: String,
    method: String?,
    val body: Map<String, String>?
) {

    /**
     * A null method defaults to POST.
     */
    val method = method ?: "POST"

    fun allParams(): Map<String, String> {
        val params = InternalUriUtils.getUrlParams(Uri.parse(url)).toMutableMap()
        body?.let {
            params.putAll(it)
        }
        // Body entries override query entries with the same key, and blank values are dropped, so
        // "a=" in the query and no "a" at all count as equal.
        return params.filter { !it.value.isNullOrBlank() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestModel) return false

        val originUri = Uri.parse(url)
        val otherUri = Uri.parse(other.url)
        if (originUri.host != otherUri.host) {
            return false
        }
        if (originUri.formatUrlPath() != otherUri.formatUrlPath()) {
            return false
        }
        if (method != other.method) {
            return false
        }
        val originParams = allParams()
        val otherParams = other.allParams()
        if (originParams.size != otherParams.size) {
            return false
        }
        originParams.forEach { (key, value) ->
            if (!otherParams.containsKey(key)
                || value.orEmpty() != otherParams[key].orEmpty()
            ) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val originUri = Uri.parse(url)
        return (originUri.host + "#" + originUri.formatUrlPath() + "#" + method).hashCode()
    }

    override fun toString(): String {
        return "{url='$url', body=$body, method='$method'}"
    }
}

/*
 * PrefetchUrlItem is one prefetch entry made of a page URL, optional query constraints and request
 * templates. match decides whether a loaded page belongs to the entry by comparing the formatted
 * host, path and fragment path, then the required query values. hasMatchRequest checks whether an
 * outgoing request equals one of the templates once each template is filled with that request's
 * own parameters.
 */
package com.ralsavex.module.webview.prefetch

import android.net.Uri
import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.util.InternalUriUtils

/**
 * 配置中的单个 Url 预取项。
 */
@Keep
internal class PrefetchUrlItem(
    val requests: MutableList<RequestTemplate>? = null,
    val url: String? = null,
    val urlQuery: MutableMap<String, String>? = null,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 请求是否存在预取配置。
     */
    fun hasMatchRequest(request: RequestModel): Boolean {
        val patch = PatchProxy.proxy(arrayOf(request), this, changeQuickRedirect, false, 8970, arrayOf(RequestModel::class.java), Boolean::class.java)
        if (patch.isSupported) return patch.result as Boolean

        // A blank url or an empty template list means no match. Each template is filled from the
        // request's parameters and compared with ==, so RequestModel's equals decides the result.
        return url?.isNotBlank() == true && (requests?.isNotEmpty() == true) && requests.any {
            val templateRequest = it.convertToModel(request.allParams(), true)
            request == templateRequest
        }
    }

    /**
     * 页面地址是否与该预取项匹配。
     */
    fun match(webUrl: String?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(webUrl), this, changeQuickRedirect, false, 8969, arrayOf(String::class.java), Boolean::class.java)
        if (patch.isSupported) return patch.result as Boolean

        if (webUrl == null || url == null) return false
        val prefetchUri = Uri.parse(url)
        val webUri = Uri.parse(webUrl)
        if (with(PrefetchUtils) { prefetchUri.formatWebUrlHost() } != with(PrefetchUtils) { webUri.formatWebUrlHost() }) return false
        if (with(PrefetchUtils) { prefetchUri.formatUrlPath() } != with(PrefetchUtils) { webUri.formatUrlPath() }) return false
        if (with(PrefetchUtils) { prefetchUri.formatFragmentPath() } != with(PrefetchUtils) { webUri.formatFragmentPath() }) return false
        // A null or empty urlQuery accepts any query, and blank keys are ignored. A missing page
        // parameter counts as empty, so {"a":""} matches a page without a, while {"a":"1"} needs
        // a=1.
        if (urlQuery == null || urlQuery.isEmpty()) return true
        val webUrlParams = InternalUriUtils.getUrlParams(webUri)
        return urlQuery.entries.all {
            if (it.key.isBlank()) true else it.value == (webUrlParams[it.key] ?: "")
        }
    }
}

/*
 * Holds prefetch settings: a string flag that turns pre-rendering on, and URL rules that decide
 * which requests may be prefetched.
 */
package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PrefetchConfig {
    internal var urlItems: List<PrefetchUrlItem>? = null
        private set


    private var isOpenPrefetch: String? = null

    private var platform: String? = null

    fun getIsOpenPreRender(): Boolean = isOpenPrefetch == "1"

    /**
     * 根据请求URL，返回该url是否可以进行预取请求
     */
    internal fun hasMatchRequest(
        request: RequestModel
    ): Boolean {
       // A null or empty rule list yields false; otherwise the result is true as soon as any item
       // matches.
       return urlItems?.takeIf { it.isNotEmpty() }?.any {
            it.hasMatchRequest(request)
        } ?: false
    }

}

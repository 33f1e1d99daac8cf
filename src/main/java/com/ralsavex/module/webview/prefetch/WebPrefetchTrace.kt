/*
 * Records prefetch lifecycle events, such as request detection, cache hits and misses, expiry and
 * request sending. Each public tracer builds a map of URLs and state strings and passes it to the
 * private trace method, so every event follows the same path. That path always writes to ZLog,
 * then writes to client analytics under the "WebViewPrefetch" category when an application context
 * is available.
 */
package com.ralsavex.module.webview.prefetch

import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog

/**
 * 预请求 trace 日志
 */
internal class WebPrefetchTrace {
    companion object {
        const val TAG = "WebPrefetch#Trace"

        fun traceIsPrefetchRequest(ajaxUrl: String, webUrl: String?) {
            trace("isPrefetchRequest", mutableMapOf("ajaxUrl" to ajaxUrl, "webUrl" to webUrl))
        }

        fun traceHitPrefetchCache(
            ajaxUrl: String,
            webUrl: String?,
            hitMode: String,
            waitingMs: Long? = null
        ) {
            val params = mutableMapOf(
                "ajaxUrl" to ajaxUrl,
                "webUrl" to webUrl,
                "hitMode" to hitMode
            ).apply {
                // waitingMs is added only when supplied, and is stored as text because the map
                // holds strings; 120 becomes "120".
                waitingMs?.let {
                    this["waitingMs"] = it.toString()
                }
            }

            trace("hitPrefetchCache", params)
        }

        fun traceMissPrefetchCache(ajaxUrl: String, webUrl: String?) {
            trace("missPrefetchCache", mutableMapOf("ajaxUrl" to ajaxUrl, "webUrl" to webUrl))
        }

        fun traceCacheExpire(ajaxUrl: String, webUrl: String) {
            trace("cacheExpire", mutableMapOf("ajaxUrl" to ajaxUrl, "webUrl" to webUrl))
        }

        fun traceSendRequest(ajaxUrl: String, webUrl: String, state: String) {
            trace("sendRequest", mutableMapOf("ajaxUrl" to ajaxUrl, "webUrl" to webUrl, "state" to state))
        }

        private fun trace(actionType: String, params: Map<String, String?>? = null) {
            ZLog.log("[$TAG] trace, actionType=$actionType params=$params")

            // When WebPrefetch.application is null, the event reaches only ZLog and the client
            // analytics write is skipped.
            WebPrefetch.application?.applicationContext?.let {
                LegoClientLog.writeLogWithParams(
                    it,
                    "WebViewPrefetch",
                    actionType,
                    params
                )
            }
        }

        private fun sendToSentry(actionType: String, params: Map<String, String?>) {
        }
    }
}

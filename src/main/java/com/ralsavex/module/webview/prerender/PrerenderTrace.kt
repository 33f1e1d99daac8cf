/*
 * Records prerender milestones and failures as client log events under the "PreRender" category.
 * Each public method builds a map of string parameters and passes it to the private trace method,
 * sometimes calling sendToSentry with the same map first. trace always writes a debug line through
 * PrerenderLogger. It writes the client log through LegoClientLog only when
 * WebPrerender.application is set. Nullable error and url arguments become empty strings, so every
 * map value is a non-null string.
 */
package com.ralsavex.module.webview.prerender

import com.dortefen.lego.clientlog.LegoClientLog
import org.json.JSONObject

class PrerenderTrace {
    companion object {
        const val TAG = "WebPrerender#Trace"

        /**
         * Logs both the url that matched a template and the url that was jumped to.
         */
        fun traceHitTemplate(originalUrl: String, jumpUrl: String) =
            trace(
                "hitTemplate", mutableMapOf(
                    "originalUrl" to originalUrl,
                    "jumpUrl" to jumpUrl
                )
            )

        fun traceNoHitTemplate(originalUrl: String) =
            mutableMapOf<String, String>().apply {
                put("originalUrl", originalUrl)
            }.let {
                sendToSentry("noHitTemplate", it)
                trace("noHitTemplate", it)
            }

        fun traceEvaluateJavascriptException(
            originalUrl: String,
            renderTime: Long,
            error: String?,
            jumpUrl: String,
            javascript: String
        ) =
            mutableMapOf<String, String>().apply {
                put("originalUrl", originalUrl)
                put("renderTimeCostMs", renderTime.toString())
                put("error", error ?: "")
                put("jumpUrl", jumpUrl)
                put("jsScript", javascript)
            }.let {
                sendToSentry("jsScriptException", it)
                trace("jsScriptException", it)
            }

        fun traceRenderTime(
            originalUrl: String,
            renderTime: Long,
            totalTime: Long,
        ) =
            trace(
                "renderTime", mutableMapOf<String, String>().apply {
                    put("originalUrl", originalUrl)
                    put("renderTimeCostMs", renderTime.toString())
                    put("totalTimeCostMs", totalTime.toString())
                })

        fun traceRenderException(
            originalUrl: String,
            renderTime: Long,
            totalTime: Long,
            error: String?
        ) =
            trace(
                "renderException", mutableMapOf<String, String>().apply {
                    put("originalUrl", originalUrl)
                    put("renderTimeCostMs", renderTime.toString())
                    put("totalTimeCostMs", totalTime.toString())
                    put("error", error ?: "")
                })

        /**
         * respCode and error are added only when non-null, so traceFetchConfigFailure(2) logs just
         * {"type": "2"}.
         */
        fun traceFetchConfigFailure(
            type: Int,
            respCode: Int? = null,
            error: String? = null
        ) =
            trace(
                "fetchConfigFailure",
                mutableMapOf("type" to type.toString()).apply {
                    respCode?.let { put("respCode", it.toString()) }
                    error?.let { put("error", it) }
                })

        /**
         * Serializes the blacklist into one JSON object keyed by each template's original url,
         * with its count as a string value. If two entries share a url, the later count overwrites
         * the earlier one.
         */
        fun traceFailBackClose(blackList: List<TemplateAndCount>) =
            JSONObject().let {
                blackList.forEach { v -> it.put(v.template.templateOriginalUrl, v.count.toString()) }
                mutableMapOf("map" to it.toString()).let { params ->
                    sendToSentry("failBackClose", params);
                    trace("failBackClose", params);
                }
            }

        fun traceAddTemplateException(originalUrl: String?, error: String?) {
            mutableMapOf(
                "originalUrl" to (originalUrl ?: ""),
                "error" to (error ?: "")
            ).let {
                sendToSentry("addTemplateException", it);
                trace("addTemplateException", it);
            }
        }

        fun tracePullIntoBlacklist(originalUrl: String) =
            mutableMapOf("originalUrl" to originalUrl).let {
                sendToSentry("pullIntoBlacklist", it);
                trace("pullIntoBlacklist", it);
            }

        /**
         * The elvis return skips only the client log write. The debug line above is still emitted
         * when no application has been set.
         */
        private fun trace(actionType: String, params: Map<String, String>? = null) {
            PrerenderLogger.d(TAG, "trace, actionType=$actionType params=$params")
            (WebPrerender.application?.applicationContext ?: return).let {
                LegoClientLog.writeLogWithParams(
                    it, "PreRender", actionType, params
                )
            }
        }

        private fun sendToSentry(actionType: String, params: Map<String, String>) {
        }
    }
}

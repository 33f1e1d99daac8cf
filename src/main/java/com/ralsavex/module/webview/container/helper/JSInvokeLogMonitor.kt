/*
 * Keeps debug-only records of calls crossing the web bridge, in two maps: native-call logs grouped
 * by container unique id, and JS-call logs grouped by request id. The create methods do nothing
 * and return null unless WebContainer.isDebug() is true. When they do record, they shorten long
 * params, append the entry and post a change notice to every registered Callback on the main
 * thread. The lifecycle listeners registered by attach or attachJsContainer drop a destroyed
 * container's native logs, plus the JS logs under each reqId stored on them. detach and
 * detachJsContainer clear both maps.
 */
package com.ralsavex.module.webview.container.helper

import android.os.SystemClock

import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * desc: 监控调用 js 代码的日志记录
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class JSInvokeLogMonitor {

    /**
     * One JS-side call record for a request; several can share a reqId, for example one per state.
     */
    class InvokeJsLog(
        val webContainerId: String,
        val reqId: Long,
        val method: String?,
        val state: String?,
        val param: String?,
    ) {
        val id = SystemClock.elapsedRealtimeNanos()
        val timestamp: Long = System.currentTimeMillis()
        var error: String? = null
    }

    class InvokeNativeLog(
        val webContainerId: String,
        val method: String?,
        val protocolVer: String?,
        val param: String?,
    ) {
        // 对应 surport to js method
        var className: String? = null

        // 请求对象id
        var reqId: Long? = null // null: 表示没有这个动作
        var callback: String? = null
        var error: String? = null

        /**
         * getInvokeNativeLogById matches on this id, so two logs created in the same nanosecond
         * would share it and the lookup returns the earlier one.
         */
        val id = SystemClock.elapsedRealtimeNanos()
        val timestamp: Long = System.currentTimeMillis()
    }

    // callback to web container needed redraw
    companion object {
        private const val LOG_CONTENT_MAX_LENGTH = 5000

        /**
         * A set, so adding the same Callback twice registers it once.
         */
        private val callbacks: MutableSet<Callback> by lazy {
            mutableSetOf()
        }

        fun addCallback(callback: Callback) {
            callbacks.add(callback)
        }

        fun removeCallback(callback: Callback) {
            callbacks.remove(callback)
        }

        /**
         * Listeners run on the main thread whatever thread logged the call, and a throwing
         * listener is caught so the rest still run.
         */
        private fun dispatchInvokeChange(webContainerLayoutId: String) {
            GlobalScope.launch(Dispatchers.Main) {
                callbacks.forEach {
                    try {
                        it.onInvokeLogChange(webContainerLayoutId)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // webContainerLayout uniqueId, log
        private val containerWithNativeLogMap: MutableMap<String, MutableList<InvokeNativeLog>> by lazy {
            mutableMapOf()
        }

        // reqId, logs
        private val reqWithJsLogMap: MutableMap<Long, MutableList<InvokeJsLog>> by lazy {
            mutableMapOf()
        }

        fun attach() {
            WebLifecycleMonitor.addWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
        }

        /**
         * Clears every log, including those gathered while only attachJsContainer was active.
         */
        fun detach() {
            WebLifecycleMonitor.removeWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
            containerWithNativeLogMap.clear()
            reqWithJsLogMap.clear()
        }

        /**
         * 连接jsContainer 会自动监听jsContainer的生命周期，所以在你不用了之后需要手动调用detach
         */
        fun attachJsContainer() {
            JsContainerLifecycleMonitor.addLifecycleCallback(jsContainerLifecycleChangeCallback)
        }

        /**
         * detach活动的jsContainer
         */
        fun detachJsContainer() {
            JsContainerLifecycleMonitor.removeLifecycleCallback(jsContainerLifecycleChangeCallback)
            containerWithNativeLogMap.clear()
            reqWithJsLogMap.clear()
        }

        /**
         * Returns the stored list itself, not a copy, so later logs appear in it; null if the
         * container has logged nothing.
         */
        fun getInvokeNativeLogs(webContainerId: String): List<InvokeNativeLog>? {
            return containerWithNativeLogMap[webContainerId]
        }

        /**
         * A null reqId yields null without touching the map.
         */
        fun getInvokeJsLogs(reqId: Long?): List<InvokeJsLog>? {
            return reqId?.let { reqWithJsLogMap[it] }
        }

        /**
         * Linear scan of the container's list; null if the container id is null, the container has
         * no list, or no id matches.
         */
        fun getInvokeNativeLogById(webContainerId: String?, invokeNativeLogId: Long?): InvokeNativeLog? {
            return webContainerId?.let { containerWithNativeLogMap[it] }?.let {
                var find: InvokeNativeLog? = null

                for (item in it) {
                    if (invokeNativeLogId == item.id) {
                        find = item
                        break
                    }
                }

                return@let find
            }
        }

        fun createInvokeJsLog(jsContainer: IJsContainer, reqId: Long, method: String?, state: String?, param: String?): InvokeJsLog? {
            if (!WebContainer.isDebug()) {
                return null
            }

            // Elvis binds tighter than '>', so a null param counts as length 0 and is kept as
            // null; a 5200-character param is cut.
            val currentParam = if (param?.length ?: 0 > LOG_CONTENT_MAX_LENGTH) {
                cutOffContent(param)
            } else {
                param
            }

            // The container's unique id is stored on the log, but the log is filed only under
            // reqId.
            val invokeLog = InvokeJsLog(jsContainer.requestUniqueId(), reqId, method, state, currentParam)
            val logs = reqWithJsLogMap.getOrPut(reqId) { mutableListOf() }
            logs.add(invokeLog)

            dispatchInvokeChange(jsContainer.requestUniqueId())

            return invokeLog
        }

        fun createInvokeNativeLog(jsContainer: IJsContainer, protocolVer: String?, method: String?, param: String?): InvokeNativeLog? {
            if (!WebContainer.isDebug()) {
                return null
            }

            val currentParam = if (param?.length ?: 0 > LOG_CONTENT_MAX_LENGTH) {
                cutOffContent(param)
            } else {
                param
            }

            val invokeLog = InvokeNativeLog(jsContainer.requestUniqueId(), method, protocolVer, currentParam)
            // Keyed by the same unique id that getInvokeNativeLogs and both destroy listeners use.
            val logs = containerWithNativeLogMap.getOrPut(jsContainer.requestUniqueId()) {
                mutableListOf()
            }
            logs.add(invokeLog)

            dispatchInvokeChange(jsContainer.requestUniqueId())

            return invokeLog
        }

        private fun cutOffContent(content: String?): String? {
            val currentParam = if (content != null && content.length > LOG_CONTENT_MAX_LENGTH) {
                // A 5200-character string becomes its first 5000 characters plus a suffix stating
                // that 200 characters were left out.
                content.substring(0, LOG_CONTENT_MAX_LENGTH) + "... 此处省略 ${content.length - LOG_CONTENT_MAX_LENGTH} 个字符"
            } else {
                content
            }
            return currentParam
        }

        /**
         * On ON_DESTROY, removes the layout's native logs and, through each non-null reqId on
         * them, the matching JS logs. JS logs whose reqId was never set on a native log stay until
         * a detach call.
         */
        private val webContainerLifecycleChangeCallback = object : WebLifecycleMonitor.Callback {
            override fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    containerWithNativeLogMap.remove(webContainerLayout.requestUniqueId())?.let {
                        it.forEach { invokeNativeLog ->
                            val reqId = invokeNativeLog.reqId
                            if (reqId != null) {
                                reqWithJsLogMap.remove(reqId)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same cleanup as the web container listener, but driven by IJsContainer destruction
         * events.
         */
        private val jsContainerLifecycleChangeCallback = object : JsContainerLifecycleMonitor.Callback {
            override fun onLifecycleChanged(jsContainer: IJsContainer, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    containerWithNativeLogMap.remove(jsContainer.requestUniqueId())?.let {
                        it.forEach { invokeNativeLog ->
                            val reqId = invokeNativeLog.reqId
                            if (reqId != null) {
                                reqWithJsLogMap.remove(reqId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the unique id of the container whose logs changed.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface Callback {
        fun onInvokeLogChange(webContainerId: String)
    }
}

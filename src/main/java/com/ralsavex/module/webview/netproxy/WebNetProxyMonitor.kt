/*
 * Keeps debug-only records of proxied web requests in a bounded LRU cache keyed by unique id, and
 * tells registered callbacks on the main thread whenever a record changes. Every mutator and the
 * getter do nothing unless WebContainer.isDebug() is true. createRequestRecord must run before the
 * setters, because they change a record only if one is cached under that id. Callbacks receive
 * only the id and read the record back through getRequestRecordForDebugger.
 */
package com.ralsavex.module.webview.netproxy

import android.util.LruCache

import androidx.annotation.RestrictTo

import com.ralsavex.module.webview.container.WebContainer

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 网络记录管理，仅供内部使用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object WebNetProxyMonitor {

    /**
     * [WebNetProxyMonitor]相关回调
     */
    interface Callback {

        /**
         * 请求记录发生变化
         */
        fun onRequestRecordChange(uniqueId: Long)

    }

    /**
     * Holds at most 2,000 records, each counted as one. Putting the 2,001st drops the least
     * recently used record, after which later setters for that id store nothing.
     */
    private val requestRecords by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LruCache<Long, RequestRecord>(2_000)
    }

    /**
     * Being a set, registering the same callback twice still delivers each change once.
     */
    private val callbacks by lazy {
        mutableSetOf<Callback>()
    }

    private fun dispatchOnRequestRecordChange(uniqueId: Long) {
        // Callbacks run later on the main thread, not inside the caller. A callback that throws is
        // logged, and the remaining callbacks still run.
        GlobalScope.launch(Dispatchers.Main) {
            callbacks.forEach {
                runCatching {
                    it.onRequestRecordChange(uniqueId)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    /**
     * 添加回调
     */
    fun addCallback(callback: Callback) {
        callbacks += callback
    }

    /**
     * 创建请求记录，[url]和[method]不可修改
     */
    fun createRequestRecord(uniqueId: Long, url: String, method: String) {
        // Putting under an existing id replaces that record, so its headers, body and response are
        // cleared and startTime restarts.
        if (WebContainer.isDebug()) {
            requestRecords.put(
                uniqueId,
                RequestRecord(uniqueId, url, method, startTime = System.currentTimeMillis())
            )
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    /**
     * 获取请求记录供调试使用
     */
    fun getRequestRecordForDebugger(uniqueId: Long): RequestRecord? {
        // A successful lookup also marks the record as most recently used, which delays its
        // eviction.
        return if (WebContainer.isDebug()) requestRecords[uniqueId] else null
    }

    /**
     * 移除回调
     */
    fun removeCallback(callback: Callback) {
        callbacks -= callback
    }

    /**
     * 设置请求Body
     */
    fun setRequestBody(uniqueId: Long, body: String) {
        if (WebContainer.isDebug()) {
            requestRecords[uniqueId]?.requestBody = body
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    /**
     * 设置请求头，保证调用顺序
     */
    fun setRequestHeader(uniqueId: Long, key: String, value: String) {
        // Any other map type is copied into a LinkedHashMap and written back, so key order follows
        // insertion.
        if (WebContainer.isDebug()) {
            (requestRecords[uniqueId]?.requestHeaders?.let {
                when (it) {
                    is LinkedHashMap -> it
                    else -> LinkedHashMap(it).let { temp ->
                        requestRecords[uniqueId]?.requestHeaders = temp
                        temp
                    }
                }
            } ?: LinkedHashMap<String, List<String>>().also {
                requestRecords[uniqueId]?.requestHeaders = it
            }).run {
                run {
                    // Each key's list is made an ArrayList, copying any other List type, so
                    // appends work. Calling with "Accept" then "a", and again with "b", yields
                    // ["a", "b"].
                    val v = this[key]
                    run {
                        v ?: ArrayList<String>().also {
                            this[key] = it
                        }
                    }.let {
                        when (it) {
                            is ArrayList -> it
                            else -> {
                                ArrayList(it).let { temp ->
                                    this[key] = temp
                                    temp
                                }
                            }
                        }
                    }
                }
            }.add(value)
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    /**
     * 设置请求头，每个键对应一个值
     */
    fun setRequestHeaders(uniqueId: Long, headers: Map<String, String?>?) {
        if (WebContainer.isDebug()) {
            requestRecords[uniqueId]?.requestHeaders =
                headers?.mapValues { mutableListOf<String>().let { list -> it.value?.let(list::add); list } }
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    /**
     * 设置请求头，每个键对应多个值
     */
    fun setRequestHeaders2(uniqueId: Long, headers: Map<String, List<String>>?) {
        if (WebContainer.isDebug()) {
            // A null map becomes an empty map. A given map is stored as passed, and
            // setRequestHeader copies it if it is not a LinkedHashMap.
            requestRecords[uniqueId]?.requestHeaders = headers ?: mutableMapOf()
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

    /**
     * 回调响应结果
     */
    fun setResponse(
        uniqueId: Long, code: Int, message: String?, headers: Map<String, List<String>>?, body: String?
    ) {
        if (WebContainer.isDebug()) {
            requestRecords[uniqueId]?.run {
                responseCode = code
                responseMessage = message
                responseHeaders = headers
                responseBody = body
                // Until this runs, endTime stays 0. Afterwards, endTime minus startTime gives the
                // request duration in milliseconds.
                endTime = System.currentTimeMillis()
            }
            dispatchOnRequestRecordChange(uniqueId)
        }
    }

}

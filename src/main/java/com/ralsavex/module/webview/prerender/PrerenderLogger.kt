/*
 * Sends prerender log lines to ZLog and, when WebContainer.isDebug() is true, also keeps them as
 * LogInfo records that listeners hear about and callers can search. Each of d, i, w and e first
 * prefixes the message with its tag in brackets and always writes it to ZLog. Only in debug does
 * it build a LogInfo, push it into the shared cacheLogs pool and notify every registered listener
 * in turn. The level constants go only into the cached records; ZLog gets its own numbers or
 * method.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object PrerenderLogger {

    /**
     * These match the android.util.Log priority values and are stored in LogInfo.level only, never
     * passed to ZLog.
     */
    const val DEBUG = 3
    const val INFO = 4
    const val WARN = 5
    const val ERROR = 6

    /**
     * 最大缓存2000条日志
     * */
    private const val MAX_CACHE_LOG_COUNT = 2000

    /**
     * Created on first use under a lock, with room set by MAX_CACHE_LOG_COUNT; cached entries
     * exist only from debug-mode calls.
     */
    private val cacheLogs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SynchronizedPool<LogInfo>(MAX_CACHE_LOG_COUNT)
    }

    /**
     * Being a set, adding the same listener twice keeps one entry, so it is notified once per log.
     */
    private val callbacks by lazy { mutableSetOf<ILogChangeListener>() }

    /**
     * A listener that throws only has its stack trace printed, so later listeners and the logging
     * call still go ahead.
     */
    private fun dispatchLogAdded(logInfo: LogInfo) {
        callbacks.forEach {
            try {
                it.onLogAdded(logInfo)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun addLogChangeListener(listener: ILogChangeListener) {
        callbacks.add(listener)
    }

    fun clearCacheLogs(): List<LogInfo> = cacheLogs.clear()

    fun d(
        tag: String,
        msg: String,
        throwable: Throwable? = null,
    ) {
        // For example, tag "Net" and msg "ok" give "[Net] ok" for ZLog, while LogInfo keeps tag
        // and msg apart.
        val buildMsg = "[$tag] $msg"
        if (throwable == null) {
            ZLog.log(buildMsg)
        } else {
            ZLog.logThrowable(buildMsg, throwable)
        }
        if (WebContainer.isDebug()) {
            val info = LogInfo(System.currentTimeMillis(), DEBUG, tag, msg, throwable)
            cacheLogs.push(info)
            dispatchLogAdded(info)
        }
    }


    fun e(
        tag: String,
        msg: String,
        throwable: Throwable? = null,
    ) {
        val buildMsg = "[$tag] $msg"
        if (throwable == null) {
            ZLog.printLog(30, buildMsg)
        } else {
            ZLog.printLogThrowable(30, buildMsg, throwable)
        }
        if (WebContainer.isDebug()) {
            val info = LogInfo(System.currentTimeMillis(), ERROR, tag, msg, throwable)
            cacheLogs.push(info)
            dispatchLogAdded(info)
        }
    }

    fun i(
        tag: String,
        msg: String,
        throwable: Throwable? = null,
    ) {
        val buildMsg = "[$tag] $msg"
        if (throwable == null) {
            ZLog.printLog(20, buildMsg)
        } else {
            ZLog.printLogThrowable(20, buildMsg, throwable)
        }
        if (WebContainer.isDebug()) {
            val info = LogInfo(System.currentTimeMillis(), INFO, tag, msg, throwable)
            cacheLogs.push(info)
            dispatchLogAdded(info)
        }
    }

    /**
     * The filter runs over cached entries, so with debug off it sees nothing this object added.
     */
    fun queryCacheLogs(filter: (LogInfo) -> Boolean): List<LogInfo> = cacheLogs.find(filter)

    fun removeLogChangeListener(listener: ILogChangeListener) {
        callbacks.remove(listener)
    }

    fun w(
        tag: String,
        msg: String,
        throwable: Throwable? = null,
    ) {
        val buildMsg = "[$tag] $msg"
        if (throwable == null) {
            ZLog.printLog(30, buildMsg)
        } else {
            ZLog.printLogThrowable(30, buildMsg, throwable)
        }
        if (WebContainer.isDebug()) {
            val info = LogInfo(System.currentTimeMillis(), WARN, tag, msg, throwable)
            cacheLogs.push(info)
            dispatchLogAdded(info)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    data class LogInfo(
        val timestamp: Long,
        val level: Int,
        val tag: String,
        val msg: String,
        val throwable: Throwable? = null,
    )

    /**
     * Being a fun interface, a listener can be given as a lambda.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun interface ILogChangeListener {

        /**
         * 当增加一条日志的回调
         * */
        fun onLogAdded(logInfo: LogInfo)
    }
}

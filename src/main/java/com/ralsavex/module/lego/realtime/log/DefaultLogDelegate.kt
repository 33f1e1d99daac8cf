/*
 * Single shared LogDelegate that passes info, warning and error messages to android.util.Log, but
 * only while enabled is true. Verbose and debug calls never produce output.
 */
package com.ralsavex.module.lego.realtime.log

import android.util.Log

/**
 * description: 默认日志代理实现
 */
class DefaultLogDelegate private constructor(): LogDelegate {
    companion object {
        /**
         * Created on first access under a lock, so all callers share one instance.
         */
        val instance: DefaultLogDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DefaultLogDelegate() }
    }

    /**
     * Starts false, so nothing is logged until a caller sets it.
     */
    var enabled: Boolean = false

    // verbose 级别不输出
    override fun v(tag: String, msg: String) {
        if (!enabled) {
            return
        }
    }

    // debug 级别不输出
    override fun d(tag: String, msg: String) {
        if (!enabled) {
            return
        }
    }

    /**
     * Each level from here on checks enabled first, then calls the matching Log method with the
     * same tag, message and throwable.
     */
    override fun i(tag: String, msg: String) {
        if (!enabled) {
            return
        }
        Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        if (!enabled) {
            return
        }
        Log.w(tag, msg)
    }

    override fun w(tag: String, msg: String, throwable: Throwable?) {
        if (!enabled) {
            return
        }
        Log.w(tag, msg, throwable)
    }

    override fun e(tag: String, msg: String) {
        if (!enabled) {
            return
        }
        Log.e(tag, msg)
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        if (!enabled) {
            return
        }
        Log.e(tag, msg, throwable)
    }
}

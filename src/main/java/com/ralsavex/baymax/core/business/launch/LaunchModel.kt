/*
 * Holds launch timing state. start stamps an overall Duration once, then beginDuration and
 * endDuration record per-tag spans, but only while started is true and finished is false. reset
 * empties the tags and clears both flags, so start can run again. Each boolean method returns
 * whether it recorded anything, and callers log only on true. If PatchProxy reports a call as
 * supported, its result is returned and the body is skipped.
 */
package com.ralsavex.baymax.core.business.launch

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LaunchModel {
    /**
     * Keyed by tag; a repeated beginDuration with the same tag replaces the earlier entry.
     */
    val traces = HashMap<String, ITraceData>()

    /**
     * Overall start stamp; a start call after reset replaces it, since reset sets started back to
     * false.
     */
    var duration: Duration? = null
    var started = false
    var finished = false

    val isActive: Boolean
        get() = started && !finished

    fun beginDuration(tag: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(tag), this, changeQuickRedirect, false, 2519, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (isActive) {
            // Times come from SystemClock.uptimeMillis, e.g. a begin at 1000 and an end at 1250
            // give Duration(1000, 1250), which spans 250 ms.
            traces[tag] = Duration(SystemClock.uptimeMillis())
            return true
        }
        return false
    }

    fun endDuration(tag: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(tag), this, changeQuickRedirect, false, 2520, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!isActive) {
            return false
        }
        // An unknown tag returns false; otherwise the entry is taken to be the Duration that
        // beginDuration stored, and a repeated end overwrites endTime.
        val data = traces[tag] ?: return false
        (data as Duration).endTime = SystemClock.uptimeMillis()

        return true
    }

    fun start(): Boolean {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2517, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Once started, further calls return false and keep the first start time.
        if (started) {
            return false
        }
        duration = Duration(SystemClock.uptimeMillis())
        started = true
        return true
    }

    fun reset() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2516, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        traces.clear()
        started = false
        finished = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Keeps a shared list of MethodInfo records and a current entry. reset takes the first recorded
 * entry as current and then empties the list.
 */
package com.ralsavex.baymax.core.monitor

import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MethodMonitor {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val methods = ArrayList<MethodInfo>()

    /**
     * 当前方法
     */
    @JvmField
    var current: MethodInfo? = null

    /**
     * Read once, when the object is first initialized.
     */
    private val mainThread = Looper.getMainLooper().thread

    fun reset() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 2556, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Cleared first, so an empty list leaves current null and no stale entry stays behind.
        current = null
        // Only the first recorded method becomes the current one
        for (methodInfo in methods) {
            if (current != null) {
                continue
            }
            current = methodInfo
        }
        // Emptied only after the loop, which reads the list; current keeps its reference to the
        // chosen entry.
        methods.clear()
    }
}

package com.ralsavex.base.page.aspect

import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.util.LinkedHashSet

object FragmentAspect {
    /**
     * Other code must hold this set's own lock while adding or removing, since dispatchEvent
     * snapshots it under that lock.
     */
    @JvmField
    val eventCallbacks: MutableSet<FragmentEventCallback> = LinkedHashSet()

    fun dispatchEvent(function: (FragmentEventCallback) -> Unit) {
        // Copy the callbacks under the lock, then dispatch outside it.
        val callbacks = synchronized(eventCallbacks) {
            // An empty set yields null, so no array is built and nothing is dispatched.
            if (eventCallbacks.size > 0) eventCallbacks.toTypedArray() else null
        }
        callbacks?.forEach {
            // A throwing callback is only logged, so the remaining callbacks still receive the
            // event.
            try {
                function(it)
            } catch (e: Throwable) {
                ZLog.d(30, "[FragmentAspect] > dispatchEvent error:${e}")
            }
        }
    }

    // Always reports the event as not intercepted.
    fun dispatchIntercept(function: (FragmentEventIntercept) -> Boolean): Boolean = false
}

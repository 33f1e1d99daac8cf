/*
 * Keeps a set of event listeners and delivers each dispatched Event to them on the main
 * dispatcher. Because dispatch snapshots the listeners first, an add or remove during delivery
 * takes effect only for later events.
 */
package com.ralsavex.module.privacy.permission.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PermissionEventBus {
    private val listeners by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The same lambda instance is stored once, and listeners are called in the order they were
        // added.
        LinkedHashSet<(Event<*>) -> Unit>()
    }

    @JvmStatic
    fun addEventListener(listener: (Event<*>) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeEventListener(listener: (Event<*>) -> Unit) {
        listeners.remove(listener)
    }

    internal fun dispatch(event: Event<*>) {
        val listenersTemp = listeners.toTypedArray()
        GlobalScope.launch(Dispatchers.Main) {
            listenersTemp.forEach {
                // A listener that throws is skipped without stopping the rest.
                kotlin.runCatching {
                    it.invoke(event)
                }
            }
        }
    }
}

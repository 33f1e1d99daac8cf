/*
 * Holds one shared, ordered set of callbacks and passes each JS container lifecycle event to all
 * of them in the order they were added.
 */
package com.ralsavex.module.webview.container.helper

import androidx.lifecycle.Lifecycle
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer

/**
 * JsContainer生命周期监听帮助类
 *
 */
object JsContainerLifecycleMonitor {

    /**
     * A LinkedHashSet ignores a callback added twice and keeps the order callbacks were added in.
     */
    private val callbacks: MutableSet<Callback> by lazy {
        LinkedHashSet<Callback>()
    }

    fun addLifecycleCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeLifecycleCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun dispatchEvent(jsContainer: IJsContainer, event: Lifecycle.Event) {
        // Looping over a copy lets callbacks add or remove themselves during dispatch, and
        // runCatching stops one failing callback from skipping the rest.
        callbacks.toList().forEach {
            kotlin.runCatching {
                it.onLifecycleChanged(jsContainer, event)
            }.onFailure { throwable ->
                throwable.printStackTrace()
            }
        }
    }

    interface Callback {
        fun onLifecycleChanged(jsContainer: IJsContainer, event: Lifecycle.Event)
    }
}

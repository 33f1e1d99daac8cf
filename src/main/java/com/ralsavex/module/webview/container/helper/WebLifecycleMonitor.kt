/*
 * Process-wide registry of web container lifecycle listeners, held in a lazily created set in the
 * companion object. Listeners register with add and unregister with remove, and dispatchEvent
 * passes each event to every registered Callback in turn.
 */
package com.ralsavex.module.webview.container.helper

import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle

import com.ralsavex.module.webview.container.widget.WebContainerLayout

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class WebLifecycleMonitor {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface Callback {

        /**
         * 生命周期回调
         */
        fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event)
    }

    companion object {
        /**
         * Because this is a set, registering the same callback twice keeps one entry, and one
         * removal drops it.
         */
        private val callbacks: MutableSet<Callback> by lazy {
            mutableSetOf<Callback>()
        }

        fun addWebContainerLifecycleCallback(callback: Callback) {
            callbacks.add(callback)
        }

        fun removeWebContainerLifecycleCallback(callback: Callback) {
            callbacks.remove(callback)
        }

        /**
         * 容器内部调用，外部请勿调用
         */
        internal fun dispatchEvent(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
            // Iterates over a copy, so callbacks may remove themselves during dispatch; a throwing
            // callback is only logged and does not stop the rest.
            callbacks.toList().forEach {
                try {
                    it.onLifecycleChanged(webContainerLayout, event)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }
}

/*
 * Lifecycle hooks for the web container; every method defaults to doing nothing.
 */
package com.ralsavex.module.webview.container.buz.bridge

interface IWebContainerLifecycle {

    fun onCreate() {
    }

    fun onStart() {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStop() {
    }

    fun onDestroy() {
    }
}

/*
 * Abstract BaseDialog subclass whose attach hook reads the runtime class name, then throws
 * NullPointerException.
 */
package com.ralbenor.platformsdk.ui.base.dialog

abstract class CollectDialog<T> : BaseDialog<T>() {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dialogName = javaClass.name
        throw NullPointerException()
    }

    /**
     * Renders every frame of the current thread's stack as text, joined by CRLF.
     */
    private fun getStackTrace(): String {
        return Thread.currentThread().stackTrace.joinToString("\r\n"
        ) { it.toString() }
    }
}

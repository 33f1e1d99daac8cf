package com.ralsavex.module.webview.container.buz.bridge

/**
 * window绑定状态变化回调
 */
interface IOnAttachStateChange {

    /**
     * 绑定到window后回调
     */
    fun onAttachedToWindow()

    /**
     * 从window断开时回调
     */
    fun onDetachedFromWindow()
}

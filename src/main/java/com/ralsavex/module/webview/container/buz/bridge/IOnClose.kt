package com.ralsavex.module.webview.container.buz.bridge

/**
 * 关闭时回调
 */
interface IOnClose {
    /**
     * 关闭前，可能会中断退出操作。
     * - 请注意：仅仅应该在需要时中断，避免过度拦截关闭操作。
     *
     * @return true 处理并拦截关闭操作
     */
    fun onCloseMayBeIntercept(): Boolean
}

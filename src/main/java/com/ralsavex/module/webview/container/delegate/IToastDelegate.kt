package com.ralsavex.module.webview.container.delegate

/**
 * showToast is a brief notice, while showToastAlert shows the message in a dialog.
 */
open interface IToastDelegate {

    /**
     * 显示 Toast 提示
     *
     * @param message 提示消息体
     */
    fun showToast(message: String)

    /**
     * 以弹框方式显示提示
     *
     * @param message 提示消息体
     */
    fun showToastAlert(message: String)

}

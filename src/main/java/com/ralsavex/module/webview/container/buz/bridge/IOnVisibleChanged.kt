package com.ralsavex.module.webview.container.buz.bridge

/**
 * 界面可见变化回调
 */
interface IOnVisibleChanged {

    /**
     * 是否展示界面
     */
    fun onVisibleChanged(visible: Boolean)
}

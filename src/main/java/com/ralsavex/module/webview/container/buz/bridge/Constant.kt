package com.ralsavex.module.webview.container.buz.bridge

/**
 * 常用数据
 */
internal object Constant {
    /** 标签前缀 */
    const val TAG_PREFIX = "WV-"
}

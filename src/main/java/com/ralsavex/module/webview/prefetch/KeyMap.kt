package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep

/**
 * 预请求参数的key映射：页面url里的参数名 -> 接口请求里的参数名
 */
@Keep
class KeyMap(
    val webKeyName: String? = null,
    val ajaxKeyName: String? = null
)

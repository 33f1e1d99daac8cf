package com.ralsavex.module.webview.common.buz.delegate

import android.content.Context

/**
 * 跳转相关 native 代理
 */
interface IRouteDelegate {
    /**
     * Native 跳转代理，使用路由框架等 native 能力处理跳转。
     *
     * @param context 跳转上下文
     * @param routeUrl route url
     * @param routeParam optional extra param for route
     */
    fun jumpTo(context: Context, routeUrl: String, routeParam: Map<String, String>? = null)
}

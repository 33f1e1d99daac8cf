/*
 * Declares a single no-argument callback used to retry an interface request.
 */
package com.ralsavex.zztong.mvp.main.interfaces

/**
 * 接口请求重试监听
 */
interface OnRequestRetryListener {
    fun onRequestRetry()
}

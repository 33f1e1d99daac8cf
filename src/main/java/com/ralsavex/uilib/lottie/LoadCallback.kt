/*
 * Contract for reporting whether an asset load failed or completed.
 */
package com.ralsavex.uilib.lottie

interface LoadCallback {
    /**
     * asset加载失败
     */
    fun onLoadFailed()

    /**
     * asset加载成功
     */
    fun loadComplete()
}

/*
 * Mutable record of one asset's load outcome, failure count and in-progress state.
 */
package com.ralsavex.uilib.lottie

class AssetLoadState(
    /**
     * 该资源文件是否加载成功
     */
    var loadSuccess:Boolean,
    /**
     * 该资源文件加载失败的次数
     */
    var retryCount:Int,
    /**
     * 该资源文件是否正在加载中
     */
    var loading:Boolean) {
}

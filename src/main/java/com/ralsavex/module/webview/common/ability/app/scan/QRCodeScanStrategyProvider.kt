/*
 * Chooses the scan strategy to use, where an entry in a per-WebView map keyed by WebView id
 * overrides one global strategy that starts as DefaultQRCodeScanStrategy. Map access locks the map
 * itself, and the volatile global field lets other threads see a replacement.
 */
package com.ralsavex.module.webview.common.ability.app.scan

/**
 * 扫码策略提供者
 * 支持全局策略设置，也支持按WebView实例隔离的策略设置
 *
 */
internal object QRCodeScanStrategyProvider {

    // WebView实例级别策略映射（key: WebViewId）
    private val webViewStrategies = mutableMapOf<String, IQRCodeScanStrategy>()

    // 全局默认策略
    @Volatile
    private var globalStrategy: IQRCodeScanStrategy = DefaultQRCodeScanStrategy()

    /**
     * 获取全局策略
     */
    @JvmStatic
    fun getGlobalStrategy(): IQRCodeScanStrategy = globalStrategy

    /**
     * 设置全局策略
     */
    @JvmStatic
    fun setGlobalStrategy(strategy: IQRCodeScanStrategy) {
        globalStrategy = strategy
    }

    /**
     * 为指定WebView实例设置策略
     *
     */
    @JvmStatic
    fun setStrategyForWebView(webViewId: String, strategy: IQRCodeScanStrategy) {
        synchronized(webViewStrategies) { webViewStrategies[webViewId] = strategy }
    }

    /**
     * 获取WebView实例对应的策略
     */
    @JvmStatic
    fun getStrategy(webViewId: String?): IQRCodeScanStrategy {
        if (webViewId == null) {
            return globalStrategy
        }
        // An id with no entry gets the global strategy current at call time, so replacing the
        // global strategy also changes WebViews that have no strategy of their own.
        return synchronized(webViewStrategies) { webViewStrategies[webViewId] ?: globalStrategy }
    }

    /**
     * 移除WebView实例对应的策略
     */
    @JvmStatic
    fun removeStrategyForWebView(webViewId: String) {
        synchronized(webViewStrategies) { webViewStrategies.remove(webViewId) }
    }

    /**
     * 清除所有WebView实例策略
     */
    @JvmStatic
    fun clearAllWebViewStrategies() {
        synchronized(webViewStrategies) { webViewStrategies.clear() }
    }

}

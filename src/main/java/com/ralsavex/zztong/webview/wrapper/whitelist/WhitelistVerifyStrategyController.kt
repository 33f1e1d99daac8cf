/*
 * While a page loads, swaps the global WebContainer whitelist for one using DefaultVerifyStrategy,
 * but only when the view model's confirmPayFlag is true. The saved config is put back on the first
 * of onPageFinished or the owner's onDestroy, and later calls do nothing. Restoring happens only
 * through these two callbacks, so the object has to be registered both as the client delegate and
 * as a lifecycle observer.
 */
package com.ralsavex.zztong.webview.wrapper.whitelist

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig
import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.DefaultVerifyStrategy
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.zztong.webview.wrapper.data.WebViewRouterViewModel

/**
 * 白名单避坑：viewModel 标记开启时，页面加载期间临时使用 [DefaultVerifyStrategy] 作为加载 url 的校验策略，
 * 在 onPageFinished 或页面 onDestroy 时恢复原白名单配置
 */
class WhitelistVerifyStrategyController(val viewModel: WebViewRouterViewModel)
    : WebViewClientDelegate(), DefaultLifecycleObserver {
    /**
     * Snapshot of the global config taken before the swap, and the value that gets restored.
     */
    val whiteListConfig: WhiteListConfig?
    val whiteListEnabled: Boolean
    /**
     * Makes the restore run once, even when several pages finish and onDestroy follows.
     */
    var whiteListApplied = false

    init {
        whiteListConfig = WebContainer.whiteListConfig()
        whiteListEnabled = viewModel.confirmPayFlag == true
        // With no existing config nothing is swapped, and applyWhiteListConfig also skips
        // restoring.
        if (whiteListEnabled && whiteListConfig != null) {
            // 临时替换为默认校验策略
            val whiteListConfig: WhiteListConfig = WhiteListConfig.Builder()
                .setLoadUrlStrategy(DefaultVerifyStrategy())
                .build()
            WebContainer.setWhiteListConfig(whiteListConfig)
        }
    }

    fun applyWhiteListConfig() {
        if (whiteListEnabled && !whiteListApplied) {
            whiteListConfig?.also {
                // 恢复之前的白名单配置
                WebContainer.setWhiteListConfig(it)
                whiteListApplied = true
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        applyWhiteListConfig()
    }

    override fun onPageFinished(webContainerLayout: WebContainerLayout, url: String?) {
        super.onPageFinished(webContainerLayout, url)
        applyWhiteListConfig()
    }
}

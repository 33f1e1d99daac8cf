/*
 * Sets up the WebView module at app start. It builds a WebViewConfig from ModuleConfig properties
 * plus fixed options and initializes the WebView container with it. It then starts prerender,
 * registers the login-state service in CallerCenter and starts prefetch, in that order.
 */
package com.ralsavex.zztong.webview.wrapper.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.module.webview.common.init.WebViewConfig
import com.ralsavex.module.webview.common.init.WebViewInitialize
import com.ralsavex.module.webview.prefetch.ILoginStateService
import com.ralsavex.module.webview.prefetch.WebPrefetch
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.remotecaller.CallerCenter
import com.ralsavex.zztong.webview.wrapper.delegate.WebViewDelegateSet
import com.ralsavex.zztong.webview.wrapper.other.LoginStateService
import com.ralsavex.zztong.webview.wrapper.other.WebViewAbilitySortRule
import com.ralsavex.zztong.webview.wrapper.utils.WebViewWhiteListConfigHelper

@Boot(name = "WebView")
class WebViewBoot : IBoot {
    override fun execute(config: ModuleConfig) {
        // The local config shadows the parameter. Inside this builder chain, config still means
        // the ModuleConfig, because a local is not in scope in its own initializer. From the next
        // statement on, it means the built WebViewConfig. Each property read with !! must be set,
        // or a NullPointerException aborts the boot. The app code name feeds both identifier and
        // offlineResourceAppId.
        val config = WebViewConfig.Builder()
            .application(config.application)
            .versionCode(config.getProperty<Int>(AppInfo.Key.VERSION_CODE())!!)
            .versionName(config.getProperty<String>(AppInfo.Key.VERSION_NAME())!!)
            .debug(config.debug)
            .t(config.getProperty<String>(AppInfo.Key.APP_T())!!)
            .identifier(config.getProperty<String>(AppInfo.Key.APP_CODE_NAME())!!)
            .baseUrl("https://app.market.example")
            .allowOpenUnsafeUrl(true).loadsImagesAutomatically(true)
            .offlineResourceAppId(config.getProperty<String>(AppInfo.Key.APP_CODE_NAME())!!)
            .enableBuildInOfflinePackage(false)
            .webViewDelegateSet(WebViewDelegateSet())
            .abilityForWebSortRule(WebViewAbilitySortRule())
            .whiteListConfig(WebViewWhiteListConfigHelper.buildConfig())
            .build()
        WebViewInitialize.init(config)
        // 预渲染与预取随容器一起初始化（boot 在主线程执行），各自拉取云端配置
        WebPrerender.init(config.application)
        // Registered after WebPrerender.init and before WebPrefetch.init, so the login-state
        // service is already in CallerCenter when prefetch starts.
        CallerCenter.register(ILoginStateService::class.java, LoginStateService())
        WebPrefetch.init(config.application)
    }
}

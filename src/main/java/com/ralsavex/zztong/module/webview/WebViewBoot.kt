/*
 * A boot step that configures the WebView layer after UtilsBoot, which it declares as a
 * dependency. It fills a WebViewConfig with version, debug and identity properties from
 * ModuleConfig, and with this module's delegate set, ability sort rule and white-list config. It
 * then hands the finished config to WebViewInitialize.init.
 */
package com.ralsavex.zztong.module.webview

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.module.webview.common.init.WebViewConfig
import com.ralsavex.module.webview.common.init.WebViewInitialize
import com.ralsavex.zztong.module.boot.UtilsBoot
import com.ralsavex.zztong.webview.wrapper.delegate.WebViewDelegateSet
import com.ralsavex.zztong.webview.wrapper.other.WebViewAbilitySortRule
import com.ralsavex.zztong.webview.wrapper.utils.WebViewWhiteListConfigHelper

@Boot(
    name = "WebView",
    dependencies = [
        UtilsBoot::class
    ]
)
class WebViewBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        // Required properties use !!, so a missing version code, version name, T or code name
        // throws here. offlineResourceAppId uses a nullable cast instead, so a missing code name
        // reaches it as null. versionCode accepts any Number and narrows it with toInt.
        val webViewConfig = WebViewConfig.Builder()
            .application(config.application)
            .versionCode((config.getProperty<Number>(AppInfo.Key.VERSION_CODE())!!).toInt())
            .versionName(config.getProperty<String>(AppInfo.Key.VERSION_NAME())!!)
            .debug(config.debug)
            .t(config.getProperty<String>(AppInfo.Key.APP_T())!!)
            .identifier(config.getProperty<String>(AppInfo.Key.APP_CODE_NAME())!!)
            .baseUrl("https://app.market.example")
            .allowOpenUnsafeUrl(true)
            .loadsImagesAutomatically(true)
            .offlineResourceAppId(config.getProperty(AppInfo.Key.APP_CODE_NAME()) as String?)
            .enableBuildInOfflinePackage(false)
            .webViewDelegateSet(WebViewDelegateSet())
            .abilityForWebSortRule(WebViewAbilitySortRule())
            .whiteListConfig(WebViewWhiteListConfigHelper.buildConfig())
            .build()

        WebViewInitialize.init(webViewConfig)
    }
}

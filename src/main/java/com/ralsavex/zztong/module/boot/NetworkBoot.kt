/*
 * Configures networking in a fixed order. First come the PlatformSdkConfig values that platform
 * requests carry: version name, device id, app name, and a User-Agent built without a WebView.
 * Next the global OkHttp client is built through ZZNetworkManager. Last, a Retrofit instance over
 * that client, whose call adapter produces ZZCall, is registered in ZZRetrofitCenter. The step
 * depends on UtilsBoot, StorageBoot and DeviceIdBoot, so the app name, storage context and device
 * id exist when they are read here.
 */
package com.ralsavex.zztong.module.boot

import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.coreutils.impl.UtilExport.APP
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager
import com.ralsavex.module.network.okhttpwrapper.config.ZZNetworkConfig
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig
import com.ralsavex.module.network.retrofitzz.ZZCallAdapterFactory
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import com.ralsavex.module.webview.container.util.WebViewOpenUtils

/**
 * 网络库初始化，构建全局 OkHttpClient，以及在它之上返回 ZZCall 的 Retrofit（ZZRetrofitCenter）；
 * 平台库（RetrofitMgr）请求带的版本、设备id、应用名与 User-Agent 也在此设置
 */
@Boot(name = "Network", dependencies = [UtilsBoot::class, StorageBoot::class, DeviceIdBoot::class])
class NetworkBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        PlatformSdkConfig.appVersion = config.getProperty<String>(AppInfo.Key.VERSION_NAME())
        PlatformSdkConfig.deviceId = UtilExport.DEVICE_TOKEN.getDeviceId()
        PlatformSdkConfig.appName = APP.getAppName()
        PlatformSdkConfig.userAgent = WebViewOpenUtils.getUserAgentWithoutWebView(config.application)
        // The config's debug flag is passed on as the client's debug setting.
        ZZNetworkManager.init(ZZNetworkConfig.Builder().setDebug(config.debug).build())
        // Retrofit resolves relative endpoint paths against this fixed base URL, which is why the
        // URL ends with a slash.
        ZZRetrofitCenter.init(ZZRetrofitManager.generate(
            ZZRetrofitConfig.Builder("https://app.platform.example/")
                .addCallAdapterFactory(ZZCallAdapterFactory.create())
                .build()))
    }
}

/*
 * Sets up Fresco with the application and the shared OkHttpClient. It is declared after
 * NetworkBoot, which is where ZZNetworkManager is initialised.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.fresco.wrapper.FrescoInit
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager

/**
 * Fresco 初始化，图片请求走全局 OkHttpClient
 */
@Boot(name = "Fresco", dependencies = [NetworkBoot::class])
class FrescoBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        FrescoInit.checkInit(config.application, ZZNetworkManager.getOkHttpClient())
    }
}

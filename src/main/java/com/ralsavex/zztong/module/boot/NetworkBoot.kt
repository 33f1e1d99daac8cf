package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager
import com.ralsavex.module.network.okhttpwrapper.config.ZZNetworkConfig

/**
 * 网络库初始化，构建全局 OkHttpClient
 */
@Boot(name = "Network", dependencies = [UtilsBoot::class, StorageBoot::class])
class NetworkBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZZNetworkManager.init(ZZNetworkConfig.Builder().setDebug(config.debug).build())
    }
}

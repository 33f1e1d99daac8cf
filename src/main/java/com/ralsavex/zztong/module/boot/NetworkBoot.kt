package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager
import com.ralsavex.module.network.okhttpwrapper.config.ZZNetworkConfig
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig
import com.ralsavex.module.network.retrofitzz.ZZCallAdapterFactory
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter

/**
 * 网络库初始化，构建全局 OkHttpClient，以及在它之上返回 ZZCall 的 Retrofit（ZZRetrofitCenter）
 */
@Boot(name = "Network", dependencies = [UtilsBoot::class, StorageBoot::class])
class NetworkBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZZNetworkManager.init(ZZNetworkConfig.Builder().setDebug(config.debug).build())
        ZZRetrofitCenter.init(ZZRetrofitManager.generate(
            ZZRetrofitConfig.Builder("https://app.platform.example/")
                .addCallAdapterFactory(ZZCallAdapterFactory.create())
                .build()))
    }
}

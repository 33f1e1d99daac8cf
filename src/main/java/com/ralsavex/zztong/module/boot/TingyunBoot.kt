/*
 * Takes no configuration. It only fetches the NBSApplicationStateMonitor instance during boot and
 * logs it at debug level.
 */
package com.ralsavex.zztong.module.boot

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.core.utils.LogUtils

/**
 * 听云性能监控。听云 SDK 不在工程内，这里只有 stubs 中的替身，它由被插桩的页面喂数据，无需启动参数
 */
@Boot(name = "Tingyun")
class TingyunBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        LogUtils.debug("tingyun stand-in started: ${NBSApplicationStateMonitor.getInstance()}")
    }
}

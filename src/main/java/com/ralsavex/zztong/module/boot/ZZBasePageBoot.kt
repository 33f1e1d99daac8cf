package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.zpm.ZPMManager

/**
 * 基础页面库初始化：页面埋点（ZPM）跟随每个页面的生命周期
 */
@Boot(name = "ZZBasePage", dependencies = [UtilsBoot::class])
class ZZBasePageBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZPMManager.application = config.application
        ZPMManager.enabled = true
        config.application.registerActivityLifecycleCallbacks(ZPMManager.activityLifecycleCallbacks)
    }
}

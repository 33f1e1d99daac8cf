/*
 * Initialises three utility libraries in turn with the application, and also passes the debug flag
 * to ZLJUtilBoot. Many other boot steps list this one as a dependency, so these utilities are
 * ready before those steps run.
 */
package com.ralsavex.zztong.module.boot

import com.obralix.zljutils.ZljUtils
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.zljutils.init.ZLJUtilBoot
import com.ralsavex.module.zzutils.ZZUtil

/**
 * 工具类初始化：全局上下文、SharedPreferences、生命周期监听
 */
@Boot(name = "Utils")
class UtilsBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZljUtils.init(config.application)
        ZLJUtilBoot.init(config.application, config.debug)
        ZZUtil.init()
    }
}

/*
 * Does no initialisation of its own. It only logs, at debug level, whether MelonInit's
 * changeQuickRedirect field is set at boot.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.core.utils.LogUtils
import com.ralsavex.zztong.MelonInit

/**
 * Melon 初始化。MelonInit 只有补丁入口字段，没有可调用的初始化
 */
@Boot(name = "Melon")
class MelonBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        LogUtils.debug("melon init: patched=${MelonInit.changeQuickRedirect != null}")
    }
}

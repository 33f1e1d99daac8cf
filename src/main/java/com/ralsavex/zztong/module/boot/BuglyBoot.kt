/*
 * Turns on post-catch exception reporting in the Bugly utility. It is ordered after APMLogBoot and
 * reads nothing from the config.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.apm.log.APMLogBoot
import com.ralsavex.module.buglyutil.impl.UtilExport
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot

/**
 * 异常上报：捕获的异常写入 APM 日志
 */
@Boot(name = "Bugly", dependencies = [APMLogBoot::class])
class BuglyBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        UtilExport.ANDROID.enablePostCatchException(true)
    }
}

/*
 * Initialises Lego4Apm for the application and then tags it with the device id, the current uid,
 * and a common trace parameter sellerUID taken from LoginInfo.getUid(). It depends on
 * DeviceIdBoot, so the device id has been requested before it is read. Both uids are whatever
 * LoginInfo holds at boot time.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.module.lego.logic.ILegoProxy
import com.ralsavex.module.lego.logic.Lego4Apm
import com.ralsavex.zztong.mvp.login.info.LoginInfo

/**
 * APM 埋点初始化，上报地址使用 Lego4Apm 的默认地址
 */
@Boot(name = "Lego4Apm", dependencies = [UtilsBoot::class, DeviceIdBoot::class])
class Lego4ApmBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        Lego4Apm.init(ILegoProxy.createBuilder(config.application))
        Lego4Apm.setDeviceId(UtilExport.DEVICE_TOKEN.deviceId)
        Lego4Apm.setUid(LoginInfo.getCurrentUid())
        Lego4Apm.appendCommonTraceParam("sellerUID", LoginInfo.getUid())
    }
}

/*
 * Runs on the IO dispatcher after UtilsBoot and PrivacyBoot. It sets the device-id factor from the
 * APP_T property, or an empty string when that property is absent, and then calls
 * getDeviceId(true). NetworkBoot and Lego4ApmBoot depend on this step and read the id afterwards.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.BootDispatcher
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.module.manager.config.center.AppInfo

/**
 * 设备id初始化，生成设备id需读取隐私信息，放在子线程执行
 */
@Boot(name = "DeviceId", dependencies = [UtilsBoot::class, PrivacyBoot::class], dispatcher = BootDispatcher.IO)
class DeviceIdBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        UtilExport.DEVICE_TOKEN.setDeviceIdFactorT(config.getProperty<String>(AppInfo.Key.APP_T()) ?: "")
        UtilExport.DEVICE_TOKEN.getDeviceId(true)
    }
}

/*
 * Startup step that initializes multi-vendor push after the utils, device id and network header
 * boots it depends on have run, with the Mob push channel enabled.
 */
package com.ralsavex.zztong.module.push

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.zztong.module.boot.DeviceIdBoot
import com.ralsavex.zztong.module.boot.UtilsBoot
import com.ralsavex.zztong.module.network.header.NetworkHeaderBoot

/**
 * 多厂商推送的boot
 */
@Boot(name = "MultiPush", dependencies = [UtilsBoot::class, DeviceIdBoot::class, NetworkHeaderBoot::class])
class MultiPushBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        MultiPushManager.initialize(config.application, true)
    }
}

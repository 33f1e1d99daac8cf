/*
 * Initialises ZZPrivacy with the application and registers the permission list from ZZPermissions.
 * DeviceIdBoot depends on this step, so privacy is set up before the device id is read.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.conf.ZZPermissions

/**
 * 隐私模块初始化：权限与隐私信息的读取
 */
@Boot(name = "Privacy", dependencies = [UtilsBoot::class])
class PrivacyBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZZPrivacy.init(config.application)
        ZZPrivacy.permission().registerPermissions(ZZPermissions.permissions)
    }
}

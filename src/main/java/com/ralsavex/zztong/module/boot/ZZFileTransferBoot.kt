/*
 * Replaces the file-transfer module's own FileTransferBoot through the override attribute. It
 * initialises ZZFileTransfer with the application context after NetworkBoot, so transfers start
 * with the network stack in place.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.filetransfer.ZZFileTransfer
import com.ralsavex.module.filetransfer.init.FileTransferBoot

/**
 * 文件上传下载服务初始化，取代模块自带的 FileTransferBoot，在网络库之后执行
 */
@Boot(name = "ZZFileTransfer", override = FileTransferBoot::class, dependencies = [NetworkBoot::class])
class ZZFileTransferBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZZFileTransfer.init(config.application.applicationContext)
    }
}

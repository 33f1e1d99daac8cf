/*
 * Gives the storage library its context: the application object, which lives as long as the
 * process. The step declares no dependencies.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.storagelibrary.StorageConfig

/**
 * 存储库初始化：数据库与缓存文件使用的上下文
 */
@Boot(name = "Storage")
class StorageBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        StorageConfig.context = config.application
    }
}

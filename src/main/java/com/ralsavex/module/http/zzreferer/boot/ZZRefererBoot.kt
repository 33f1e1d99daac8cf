/*
 * A startup hook that registers ZZRefererActivityRecord for activity callbacks on the application.
 * Activities created before execute runs are never added to the record.
 */
package com.ralsavex.module.http.zzreferer.boot

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.http.zzreferer.records.ZZRefererActivityRecord

/**
 * 启动时开始记录页面栈，供请求头 zzreferer 使用。
 */
@Boot(name = "ZZReferer")
class ZZRefererBoot : IBoot {
    override fun execute(config: ModuleConfig) {
        config.application.registerActivityLifecycleCallbacks(ZZRefererActivityRecord)
    }
}

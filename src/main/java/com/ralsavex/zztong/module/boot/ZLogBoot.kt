/*
 * Builds a ZLog configuration and installs it as ZLog.config. Release builds keep the builder's
 * defaults. Debug builds lower both minimum levels to 0, collect thread stacks, and add a
 * DebugExecutor.
 */
package com.ralsavex.zztong.module.boot

import com.dortefen.ralsavex.support.zlog.collector.ThreadCollector
import com.dortefen.ralsavex.support.zlog.executor.DebugExecutor
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.dortefen.ralsavex.support.zlog.main.ZLogConfig
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot

/**
 * 日志初始化，只有 debug 包输出日志
 */
@Boot(name = "ZLog")
class ZLogBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        val zLogConfig = ZLogConfig.Builder().config
        if (config.debug) {
            zLogConfig.minLevel = 0
            zLogConfig.minStackLevel = 0
            zLogConfig.stackCollector = ThreadCollector()
            zLogConfig.simpleStackCollector = ThreadCollector()
            zLogConfig.executor = DebugExecutor()
            // The same executor is set as the primary one and also appended to executors, so it
            // appears in both.
            zLogConfig.executors.add(zLogConfig.executor)
        }
        ZLog.config = zLogConfig
    }
}

/*
 * Sets ZZHotfix.config and only then starts Robust's PatchExecutor with PatchManipulateImp and
 * RobustCallBackSample. The config holds the application, the debug flag, two fixed strings, and a
 * delegate set built with nothing added. It is assigned before start(), so it is already in place
 * when the executor runs.
 */
package com.ralsavex.zztong.module.boot

import com.meituan.robust.PatchExecutor
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.ZZHotfixConfig
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet
import com.ralsavex.lib.zzhotfix.patch.PatchManipulateImp
import com.ralsavex.lib.zzhotfix.patch.RobustCallBackSample
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot

/**
 * 热修复初始化：补丁的拉取与校验读取这里的配置，启动时拉取补丁列表并加载补丁
 */
@Boot(name = "ZZHotfix", dependencies = [UtilsBoot::class])
class ZZHotfixBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZZHotfix.config = ZZHotfixConfig(
            config.application,
            config.debug,
            "YOUR_HOTFIX_TOKEN",
            "88888888",
            ZZHotfixDelegateSet.Builder().build()
        )
        PatchExecutor(config.application, PatchManipulateImp(), RobustCallBackSample()).start()
    }
}

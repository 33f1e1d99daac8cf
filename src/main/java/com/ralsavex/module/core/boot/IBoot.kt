package com.ralsavex.module.core.boot

import com.ralsavex.module.core.ModuleConfig

/**
 * 可配合注解 [Boot] 实现批量步骤调用启动某些在需要在 Application 内执行的事务
 */
interface IBoot {
    /**
     * Receives the shared module config; may run on a worker thread.
     */
    fun execute(config:ModuleConfig)
}

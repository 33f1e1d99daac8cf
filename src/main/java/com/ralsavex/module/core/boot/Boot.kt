package com.ralsavex.module.core.boot

import com.ralsavex.lib.autofound.AutoFoundMark
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * 标注启动实现， 并配置一些属性。
 */
@AutoFoundMark
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Boot(

    /**
     * 该 [IBoot] 所依赖的其它 [IBoot]。
     */
    val dependencies: Array<KClass<out IBoot>> = [],

    /**
     * 被该实现覆盖的 [IBoot]，默认为 [IBoot] 本身，即不覆盖。
     */
    val override: KClass<out IBoot> = IBoot::class,

    /**
     * 任务名称。
     */
    val name: String,

    /**
     * 执行的线程池。
     */
    val dispatcher: BootDispatcher = BootDispatcher.MAIN,

    /**
     * 执行的进程。
     */
    val process: BootProcess = BootProcess.MAIN
)

/*
 * Three constants; ALL comes first, so its ordinal is 0.
 */
package com.ralsavex.module.core.boot

/**
 * 任务执行的进程：[ALL] 所有进程，[MAIN] 仅主进程，[SECONDARY] 仅非主进程。
 */
enum class BootProcess {
    ALL,
    MAIN,
    SECONDARY
}

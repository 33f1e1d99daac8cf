/*
 * Three constants in declaration order; ordinal 0 is MAIN.
 */
package com.ralsavex.module.core.boot

/**
 * 任务执行的线程：[MAIN] 主线程（调用方等待其完成），[COMPUTATION] 计算线程池，[IO] IO 线程池。
 */
enum class BootDispatcher {
    MAIN,
    COMPUTATION,
    IO
}

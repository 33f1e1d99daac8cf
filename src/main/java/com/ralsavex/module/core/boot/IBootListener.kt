package com.ralsavex.module.core.boot

/**
 * 在 app 启动过程中，对启动阶段做一些记录或事件分发
 */
interface IBootListener {
    /**
     * 启动开始时调用
     */
    fun onStart()
    /**
     * 每个任务开始执行时调用
     */
    fun onTaskStart()
    /**
     * 启动结束时调用
     */
    fun onFinish()
    /**
     * 每个任务执行完成时调用
     */
    fun onTaskFinish()
}

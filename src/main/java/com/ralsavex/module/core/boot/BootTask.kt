/*
 * Wraps an IBoot and its Boot annotation as one node in a dependency graph of startup tasks.
 * setDependency links two nodes both ways, and dependents poll isDependTaskFinished to see whether
 * every prerequisite has set executed. run picks a thread from the dispatcher setting; the MAIN
 * case waits for the task, while COMPUTATION and IO only launch it and return at once. realRun
 * checks the process setting, calls execute, and records success, completion and timings for the
 * debug log.
 */
package com.ralsavex.module.core.boot

import android.os.Looper
import com.ralsavex.module.core.ModuleManager
import com.ralsavex.module.core.utils.LogUtils
import com.ralsavex.module.processutil.impl.UtilExport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [IBoot] 封装的任务，主要用于描绘每个任务的执行状态、以及任务所依赖的其它任务
 */
class BootTask(
        /**
         * 被封装的任务
         */
        val task: IBoot,
        /**
         * [task] 的具体配置信息
         */
        val info: Boot
) {
    /**
     * 批量执行时该任务所依赖的任务
     */
    val previousTasks = mutableSetOf<BootTask>()

    /**
     * 批量执行时依赖该任务的其它任务
     */
    val nextTasks = mutableSetOf<BootTask>()

    /**
     * 该任务是否已执行完
     */
    var executed = false
        private set

    /**
     * 执行过程是否一切正常
     */
    var succeeded = false
        private set

    /**
     * These timestamps feed only the debug log: start minus pending is the dispatch wait, and end
     * minus start is the cost.
     */
    private var pendingTime:Long = 0
    private var startTime:Long = 0
    private var endTime:Long = 0

    /**
     * 任务是否拥有依赖的其它任务
     */
    fun hasDependency() = previousTasks.isNotEmpty()

    /**
     * 该任务依赖的所有任务是否已执行完
     */
    fun isDependTaskFinished() = previousTasks.all {
        it.executed
    }

    /**
     * 返回任务的名称
     */
    fun name(): String = info.name

    /**
     * 返回任务类的规范化类名，没有时返回[name]
     */
    fun taskClassName() = task.javaClass.canonicalName ?: name()

    /**
     * 按 [Boot.dispatcher] 配置的线程执行该任务
     */
    suspend fun run(scope: CoroutineScope) {
        // The timestamp is taken before any thread switch, so the logged pendingTime includes the
        // time spent waiting to be dispatched.
        pendingTime = System.currentTimeMillis()
        LogUtils.debug("[${name()}] [pending] thread="+Thread.currentThread().name)
        when (info.dispatcher) {
            BootDispatcher.MAIN -> {
                // 已在主线程时直接执行，否则切换到主线程并等待执行完成
                val dispatcher:CoroutineDispatcher = when {
                    // Unconfined runs the block directly on the current main thread instead of
                    // posting it to the main queue again.
                    Looper.getMainLooper().thread == Thread.currentThread() -> Dispatchers.Unconfined
                    else -> Dispatchers.Main
                }
                withContext(dispatcher) {
                    realRun()
                }
            }
            BootDispatcher.COMPUTATION -> {
                // launch returns immediately, so run finishes before realRun does; completion
                // shows only through executed.
                scope.launch(Dispatchers.Default) {
                    realRun()
                }
            }
            BootDispatcher.IO -> {
                scope.launch(Dispatchers.IO) {
                    realRun()
                }
            }
        }
    }

    private fun realRun() {
        try {
            startTime = System.currentTimeMillis()
            LogUtils.debug("[${name()}] [start] thread="+Thread.currentThread().name + " pendingTime=${startTime - pendingTime}ms")
            // When the process does not match, execute is skipped but the task is still marked
            // succeeded and executed, so its dependents are not blocked.
            when (info.process) {
                BootProcess.ALL -> {
                    task.execute(ModuleManager.moduleConfig)
                }
                BootProcess.MAIN -> {
                    if (UtilExport.PROCESS.isMainProcess(ModuleManager.application())) {
                        task.execute(ModuleManager.moduleConfig)
                    }
                }
                BootProcess.SECONDARY -> {
                    if (!UtilExport.PROCESS.isMainProcess(ModuleManager.application())) {
                        task.execute(ModuleManager.moduleConfig)
                    }
                }
            }
            succeeded = true
        } catch (Exception: Throwable) {
            succeeded = false
            LogUtils.throwErrorIfNeed("${name()} execute error", Exception)
        } finally {
            endTime = System.currentTimeMillis()
            // executed is set on failure too, so dependents proceed whether or not the task
            // succeeded.
            executed = true
            LogUtils.debug("[${name()}] [finish] succeeded=$succeeded thread="+Thread.currentThread().name + " costTime=${endTime - startTime}ms")
        }
    }

    /**
     * 设置任务的依赖关系
     */
    fun setDependency(dependency: BootTask) {
        // Both sides are updated so the two sets mirror each other; adding the same dependency
        // twice changes nothing.
        previousTasks += dependency
        dependency.nextTasks += this
    }
}

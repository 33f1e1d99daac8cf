/*
 * Finds classes annotated with Boot through AutoFound, creates each one as an IBoot wrapped in a
 * BootTask, and runs them once at startup in dependency order. initModule drives four steps that
 * share bootTaskMap and overrideMap. Creation fills both maps, dependency setup drops overridden
 * tasks and links the rest to their dependencies, a depth-first pass rejects cycles, and execution
 * runs waves of ready tasks. Only the first initModule call gets past the guard, and moduleConfig
 * must be set before debug() or application() is used.
 */
package com.ralsavex.module.core

import android.app.Application
import android.os.SystemClock
import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.BootException
import com.ralsavex.module.core.boot.BootTask
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.core.utils.LogUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

object ModuleManager {

    /**
     * Keyed by the implementing class; overridden classes are removed from it once dependencies
     * are configured.
     */
    private val bootTaskMap: MutableMap<Class<*>, BootTask> = mutableMapOf()
    /**
     * Maps a replaced class to the class that replaces it; if two classes override the same
     * target, the later one in iteration order wins.
     */
    private val overrideMap: MutableMap<Class<*>, Class<*>> = mutableMapOf()

    @JvmStatic
    lateinit var moduleConfig: ModuleConfig
        private set

    /**
     * Set before any boot work, so a call that fails midway still counts as initialized.
     */
    private var initialized: Boolean = false

    @JvmStatic
    fun debug(): Boolean = moduleConfig.debug

    @JvmStatic
    fun application(): Application = moduleConfig.application

    /**
     * 创建BootTask实例
     */
    private fun createBootTaskInstance() {
        LogUtils.debug("init -> create boot task instance")
        AutoFound.getRegisteredClasses(Boot::class.java)?.let {
            for (bootClazz in it) {
                if (IBoot::class.java.isAssignableFrom(bootClazz)) {
                    @Suppress("UNCHECKED_CAST")
                    val bootTask = createBootTaskByClass(bootClazz as Class<out IBoot>)
                    // IBoot::class is treated as "no override"; any other value names the class
                    // this task replaces.
                    if (bootTask.info.override != IBoot::class) {
                        overrideMap[bootTask.info.override.java] = bootClazz
                    }
                    bootTaskMap[bootClazz] = bootTask
                } else {
                    throw BootException("Boot注解修饰的类必须实现IBoot接口！有问题的类：${bootClazz.canonicalName}")
                }
            }
        }
    }

    private fun createBootTaskByClass(bootClazz: Class<out IBoot>): BootTask {
        // Requires a no-argument constructor; reflection failures propagate out of initModule.
        val bootInstance: IBoot = bootClazz.getDeclaredConstructor().newInstance()
        val bootInfo = bootClazz.getAnnotation(Boot::class.java)
            ?: throw BootException("IBootTask接口的实现类必须添加BootInfo注解！有问题的类：${bootClazz.canonicalName}")
        return BootTask(bootInstance, bootInfo)
    }

    /**
     * 配置BootTask的依赖关系
     */
    private fun configBootTaskDependency() {
        LogUtils.debug("init -> config boot task dependency")
        //先处理那些需要覆盖的元素
        for (entry in overrideMap) {
            // Overridden tasks are removed only after all tasks exist, so they are created but
            // never wired or run.
            bootTaskMap.remove(entry.key)
            LogUtils.debug("override boot -> old=${entry.key.canonicalName} new=${entry.value.canonicalName}")
        }
        //依赖顺序还原
        for (bootTask in bootTaskMap.values) {
            for (dependency in bootTask.info.dependencies) {
                // Redirects dependencies on a replaced class: if B overrides A and C depends on A,
                // then C is linked to B's task.
                val trueDependency = overrideMap[dependency.java] ?: dependency.java
                val dependencyTask = bootTaskMap[trueDependency]
                if (dependencyTask == null) {
                    throw BootException("任务[${bootTask.taskClassName()}]未找到依赖项：${dependency.java.canonicalName}")
                } else {
                    bootTask.setDependency(dependencyTask)
                }
            }
        }
    }

    /**
     * 检查依赖是否正确（是否存在环形依赖等问题）
     */
    private fun checkBootTaskDependencies() {
        LogUtils.debug("init -> check boot task dependency")
        /*
        构建一个标记map，从每个未遍历的节点开始深度遍历，若遍历到正在遍历中的节点则说明存在环形依赖，抛出异常
        HashMap[BootTask, Integer] -1未遍历节点，0正在遍历中，1已遍历（一条链路遍历完毕，回退到上一节点）
             */
        val nodeMap = mutableMapOf<BootTask, Int>()
        for (bootTask in bootTaskMap.values) {
            nodeMap[bootTask] = -1
        }

        for (bootTask in bootTaskMap.values) {
            if (nodeMap[bootTask] == -1) {
                checkHasCycle(bootTask, nodeMap)
            }
        }
    }

    /**
     * Marks the node 0 while its nextTasks are explored and 1 afterwards; reaching a node still
     * marked 0 means it is on the current path, so a cycle exists, and nodes marked 1 are skipped.
     */
    private fun checkHasCycle(bootTask: BootTask, nodeMap: MutableMap<BootTask, Int>) {
        nodeMap[bootTask] = 0
        for (subTask in bootTask.nextTasks) {
            if (nodeMap[subTask] == -1) {
                checkHasCycle(subTask, nodeMap)
            } else if (nodeMap[subTask] == 0) {
                throw BootException("组件存在环形依赖，请检查组内任务依赖关系！当前遍历节点：${subTask.taskClassName()}")
            }
        }

        nodeMap[bootTask] = 1
    }

    /**
     * 运行BootTask
     */
    private fun executeBootTask() = runBlocking { //阻塞初始化线程，任务全部执行完毕后才返回
        LogUtils.debug("init -> execute boot task")
        var executableTasks = findExecutableTask()
        //如果当前存在可执行组件，则执行转入下一轮寻找可执行组件，直到所有组件执行完毕为止
        while (executableTasks.isNotEmpty()) {
            // coroutineScope returns only after every child coroutine started in it completes, so
            // work the tasks launch here finishes before the next search.
            coroutineScope {
                for (bootTask in executableTasks) {
                    bootTask.run(this) //运行任务
                }
            }
            // The loop stops as soon as a search finds no unexecuted ready task.
            executableTasks = findExecutableTask()
        }
    }

    /**
     * 寻找当前可执行的任务
     *
     * @return 可执行的初始化任务列表
     */
    private fun findExecutableTask(): List<BootTask> {
        val executableTasks = mutableListOf<BootTask>()
        for (bootTask in bootTaskMap.values) {
            if (!bootTask.executed) { //未执行
                // A task is ready when it has no dependency or isDependTaskFinished reports true.
                if (!bootTask.hasDependency() || bootTask.isDependTaskFinished()) { //无依赖或依赖的任务已经完成
                    executableTasks.add(bootTask)
                }
            }
        }

        // Guarded so the list of names is built only in debug mode.
        if (debug()) {
            LogUtils.debug("find executable tasks: ${executableTasks.map { task -> task.name() }}")
        }

        return executableTasks
    }

    /**
     * 初始化模块
     *
     * @param config 配置
     */
    @JvmStatic
    fun initModule(config: ModuleConfig) {
        // A repeat call goes through throwErrorIfNeed and, if that does not throw, returns without
        // rerunning any step.
        if (initialized) {
            LogUtils.throwErrorIfNeed("ModuleManager重复初始化")
            return
        }
        initialized = true
        this.moduleConfig = config
        val start = SystemClock.elapsedRealtime()
        LogUtils.debug("init -> start, config=$config")

        // Order matters: dependencies resolve only once all tasks and overrides are known, and the
        // cycle check needs the linked graph.
        createBootTaskInstance()
        configBootTaskDependency()
        checkBootTaskDependencies()
        // Blocks the calling thread until every wave has completed.
        executeBootTask()

        val cost = SystemClock.elapsedRealtime() - start
        LogUtils.debug("init -> completed, costTime=${cost}ms")
    }
}

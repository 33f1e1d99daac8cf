/*
 * Creates upload threads named with the prefix plus a counter that starts at 1, such as prefix1
 * and prefix2, and gives each thread the configured priority.
 */
package com.ralsavex.module.media.upload.base

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * <p>基础线程工厂。
 *
 * @param namePrefix 线程名称前缀。
 * @param priority 线程优先级。
 */
class UploadTaskThreadFactory(private val namePrefix: String, private val priority: Int) : ThreadFactory {
    /** 新线程的序号。 */
    private val increment = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        // getAndIncrement is atomic, so concurrent calls never share a number.
        val thread = Thread(runnable, namePrefix + increment.getAndIncrement())
        thread.priority = priority
        return thread
    }
}

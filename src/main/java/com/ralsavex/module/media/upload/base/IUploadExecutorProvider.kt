/*
 * Lets upload code obtain an Executor, with a shared fallback pool that is created on first access
 * under a lock and reused afterwards.
 */
package com.ralsavex.module.media.upload.base

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

interface IUploadExecutorProvider {

    /**
     * Return executor
     */
    fun getExecutor(): Executor

    companion object {

        private const val UPLOAD_THREAD_NAME_PREFIX = "ZZMediaUpload-"

        private const val THREAD_KEEP_ALIVE_TIME = 0L

        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

        /**
         * One more thread than there are processors, e.g. 8 cores give 9 core threads.
         */
        private val CORE_POOL_SIZE = CPU_COUNT + 1

        /**
         * Default upload executor
         */
        val defaultExecutor: ThreadPoolExecutor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Core and maximum sizes match and the queue is unbounded, so surplus tasks wait in
            // the queue instead of being rejected.
            ThreadPoolExecutor(
                CORE_POOL_SIZE,
                CORE_POOL_SIZE,
                THREAD_KEEP_ALIVE_TIME,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(),
                UploadTaskThreadFactory(
                    UPLOAD_THREAD_NAME_PREFIX,
                    5
                )
            )
        }
    }
}

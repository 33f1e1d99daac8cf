/*
 * Defines an abstract upload task that carries its request, is submitted to the executor from
 * getExecutor when start is called, and reports to listeners. Progress listeners and result
 * listeners live in two separate lazily created sets, and each set is guarded by locking on the
 * set itself. The onUploadFail, onUploadProgress and onUploadSuccess methods check the shared
 * cancel flag, copy the relevant set under its lock, and hand the copy to runOnMainThread, so
 * listeners are called on the main thread. Once cancel has set the flag, start submits nothing and
 * those methods dispatch nothing new, but callbacks already posted still run.
 */
package com.ralsavex.module.media.upload.base

import android.os.Handler
import android.os.Looper

import java.math.BigDecimal
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * <p>上传任务。
 *
 * 实现 [Runnable] 也实现了 [IUploadExecutorProvider]，任务通过 [getExecutor] 提供的线程池执行。
 *
 * @param T [UploadRequest] 的实现类。
 * @param R [UploadResult] 的实现类。
 */
abstract class UploadTask<T : UploadRequest, R : UploadResult>(
    val request: T
) : Runnable, IUploadExecutorProvider {
    /** 进度监听器。 */
    private val progressListenersLazy = lazy { mutableSetOf<IUploadProgressListener>() }

    /**
     * The set is built on first access through the lazy delegate, and that same instance is the
     * lock object for every add, remove and snapshot of progress listeners.
     */
    private val progressListeners: MutableSet<IUploadProgressListener> by progressListenersLazy

    /** 结果监听器。 */
    private val resultListenersLazy = lazy { mutableSetOf<IUploadResultListener<T, R>>() }

    private val resultListeners: MutableSet<IUploadResultListener<T, R>> by resultListenersLazy

    /** 任务是否被取消了。 */
    private val canceled = AtomicBoolean(false)

    /** 主线程通道。 */
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

    private val mainHandler: Handler by mainHandlerLazy

    /**
     * 添加进度监听器。
     *
     * @param listener [IUploadProgressListener]
     */
    fun addUploadProgressListener(listener: IUploadProgressListener) {
        synchronized(progressListeners) {
            progressListeners.add(listener)
        }
    }

    /**
     * 添加结果监听器。
     *
     * @param listener [IUploadResultListener]
     */
    fun addUploadResultListener(listener: IUploadResultListener<T, R>) {
        synchronized(resultListeners) {
            resultListeners.add(listener)
        }
    }

    /**
     * 取消任务。
     */
    open fun cancel() {
        // Only sets the flag, so a run already in progress is not interrupted; later start and
        // onUpload calls return early.
        canceled.set(true)
    }

    /**
     * 默认返回 [IUploadExecutorProvider.defaultExecutor]。
     */
    override fun getExecutor(): Executor = IUploadExecutorProvider.defaultExecutor

    /**
     * 任务是否被取消了。
     */
    fun isCanceled(): Boolean = canceled.get()

    /**
     * 执行任务时失败。
     *
     * @param exception [UploadException]
     */
    open fun onUploadFail(exception: UploadException) {
        if (canceled.get()) {
            return
        }

        // Copying to an array under the lock lets listeners be added or removed while the copy is
        // iterated on the main thread.
        val listeners = synchronized(resultListeners) {
            resultListeners.toTypedArray()
        }

        val task = this
        runOnMainThread {
            listeners.forEach {
                it.onFail(task.request, exception)
            }
        }
    }

    /**
     * 执行任务时数据进度。
     *
     * @param percent 进度，回调前四舍五入到 4 位小数。
     */
    open fun onUploadProgress(percent: Double) {
        if (canceled.get()) {
            return
        }

        val listeners = synchronized(progressListeners) {
            progressListeners.toTypedArray()
        }

        // Going through toString keeps the decimal text rather than the binary value; for example,
        // 0.12345 becomes 0.1235 with half-up rounding at four places.
        val doubleValue = BigDecimal(percent.toString()).setScale(4, BigDecimal.ROUND_HALF_UP).toDouble()

        runOnMainThread {
            listeners.forEach {
                it.onProgress(doubleValue)
            }
        }
    }

    /**
     * 执行任务成功。
     *
     * @param uploadResult [R]
     */
    open fun onUploadSuccess(uploadResult: R) {
        if (canceled.get()) {
            return
        }

        val listeners = synchronized(resultListeners) {
            resultListeners.toTypedArray()
        }

        val task = this
        runOnMainThread {
            listeners.forEach {
                it.onSuccess(task.request, uploadResult)
            }
        }
    }

    /**
     * 移除进度监听器。
     *
     * @param listener [IUploadProgressListener]
     */
    fun removeUploadProgressListener(listener: IUploadProgressListener) {
        synchronized(progressListeners) {
            progressListeners.remove(listener)
        }
    }

    fun removeUploadResultListener(listener: IUploadResultListener<T, R>) {
        synchronized(resultListeners) {
            resultListeners.remove(listener)
        }
    }

    /**
     * 运行在主线程。
     *
     * @param runnable [Runnable]
     */
    private fun runOnMainThread(runnable: Runnable) {
        // On the main thread, listeners run before this method returns; on other threads they are
        // posted and run later, in the order they were posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * 开始执行任务，默认丢到线程池。
     *
     * 如果不想继续该任务，可以调用 [cancel] 方法取消。
     */
    open fun start() {
        if (canceled.get()) {
            return
        }

        getExecutor().execute(this)
    }
}

/*
 * Downloads images into a size-limited disk cache and reports progress, completion or failure to
 * one listener per url. download runs on the main thread and registers a Task in TasksController
 * keyed by url. It then checks the cache file on an io thread and, back on the main thread, either
 * reports completion at once, replays the task's current state, or calls startDownload.
 * startDownload fetches into a temp file with ZZFileTransfer, copies it into the cache file on an
 * io thread, and reports completion only if the task was not replaced meanwhile. Most methods
 * first call PatchProxy.proxy with their own index and return its result instead of running their
 * body when isSupported is true.
 */
package com.ralsavex.module.subsamplingscaleimageview.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.assertutil.interf.UtilExport
import com.ralsavex.module.coreutils.impl.UtilExport as CoreUtilExport
import com.ralsavex.module.filetransfer.ZZFileTransfer
import com.ralsavex.module.filetransfer.callback.DownloadListener
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel
import com.ralsavex.module.subsamplingscaleimageview.cache.CacheManager
import java.io.File
import java.lang.ref.WeakReference
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ImageDownloadManager {
    /**
     * Per-url download record that repeated download calls for the same url share. status starts
     * at 0, which download treats as not started, and moves to STATUS_DOWNLOADING, STATUS_COMPLETE
     * or STATUS_ERROR. The listener is held weakly, so a stored task does not keep its listener
     * alive.
     */
    class Task(val url: String, file: File, var listener: WeakReference<DownloadListener>?) {
        /**
         * TasksController.add reassigns this when the same url is requested again, and
         * startDownload's onComplete reads it only at completion time, so the copy goes to the
         * latest file.
         */
        var file: File = file
            set(file) {
                if (PatchProxy.proxy(arrayOf(file), this, changeQuickRedirect, false, 7170, arrayOf(File::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = file
            }
        /**
         * Progress values copied from the transfer in onDownloading; both stay 0 until the first
         * update arrives.
         */
        var total: Long = 0
        var sofar: Long = 0

        var status = 0
        val STATUS_DOWNLOADING = 1
        val STATUS_ERROR = 2
        val STATUS_COMPLETE = 3

        /**
         * Builds a new LaunchDownloadModel from url, the current file path and progress, so a
         * listener gets the state as of this call rather than a live view.
         */
        fun get(): LaunchDownloadModel {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 7171, arrayOfNulls<Class<*>>(0), LaunchDownloadModel::class.java)
            if (result.isSupported) {
                return result.result as LaunchDownloadModel
            }
            val model = LaunchDownloadModel()
            model.setUrl(url)
            model.setLocalPath(file.absolutePath)
            model.setSofar(sofar)
            model.setTotal(total)
            return model
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * 按 url 记录下载任务，并把下载状态回调给任务的监听者
     */
    internal inner class TasksController {
        /**
         * Keyed by url, so there is at most one Task per url, and later add calls for that url
         * reuse it.
         */
        private val tasks: MutableMap<String, Task> = HashMap()
        /**
         * Set at construction, so the first sweep can happen no earlier than five minutes after
         * the controller is created.
         */
        private var lastCleanTimestamp = System.currentTimeMillis()

        // 最多每 5 分钟清理一次监听者已被回收的任务
        private fun cleanExpiredTask() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 7177, arrayOfNulls(0), Void.TYPE).isSupported) {
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // The window is 300000 ms. With lastCleanTimestamp at 1000, a call at 200000 is
            // skipped, while a call at 301000 sweeps and moves the stamp to 301000.
            if (currentTimeMillis - lastCleanTimestamp < 5 * 60 * 1000) {
                ZLog.log("ImageDownloadDebug cleanExpiredTask ignore, lastTime=$lastCleanTimestamp")
                return
            }
            lastCleanTimestamp = currentTimeMillis
            val preSize = tasks.size
            val entries = tasks.entries
            val iterator = entries.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException. A task whose
            // ref is null or cleared, including WeakReference(null), is dropped even if its
            // transfer is still running.
            while (iterator.hasNext()) {
                val task = iterator.next().value
                val listenerRef = task.listener
                if (listenerRef == null || listenerRef.get() == null) {
                    iterator.remove()
                }
            }
            ZLog.log("ImageDownloadDebug cleanExpiredTask before=$preSize after=${tasks.size}")
        }

        /**
         * For a known url, points the existing Task at the new file and listener and keeps its
         * status and progress, so only the newest listener gets callbacks. Otherwise it creates
         * and stores a new Task. The sweep runs first, so an old task with a collected listener
         * may be dropped here and replaced by a new one.
         */
        fun add(url: String, file: File, downloadListener: DownloadListener?): Task {
            val result = PatchProxy.proxy(arrayOf(url, file, downloadListener), this, changeQuickRedirect, false, 7172, arrayOf(String::class.java, File::class.java, DownloadListener::class.java), Task::class.java)
            if (result.isSupported) {
                return result.result as Task
            }
            cleanExpiredTask()
            var task = tasks[url]
            if (task == null) {
                task = Task(url, file, WeakReference(downloadListener))
                tasks[url] = task
            } else {
                task.file = file
                task.listener = WeakReference(downloadListener)
            }
            return task
        }

        fun remove(url: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 7173, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // Once the entry is gone, a later download call starts from status 0 with a new Task,
            // and a transfer still running for the old Task then counts as replaced.
            tasks.remove(url)
            cleanExpiredTask()
        }

        /**
         * True only when the map holds a different Task object for the same url. An absent entry
         * counts as not replaced, so a task removed without a successor still completes.
         */
        fun isReplaced(task: Task): Boolean {
            val current = tasks[task.url]
            return current != null && current !== task
        }

        fun notifyComplete(url: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 7174, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // The task is removed before the listener is notified, so the next download call for
            // this url creates a new Task and checks the cache file again.
            val task = tasks.remove(url)
            task?.let {
                val listener: DownloadListener? = it.listener?.get()
                listener?.onComplete(it.get())
                ZLog.logFormat("ImageDownloadDebug notifyComplete url=%s, listener=%s", url, listener)
            } ?: ZLog.logFormat("ImageDownloadDebug notifyComplete url=%s, task=null", url)
        }

        fun notifyError(url: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 7175, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // Unlike notifyComplete, this leaves the task in the map with its status. Later
            // download calls for the url therefore reuse it and report the error again until
            // removeTask clears it.
            val task = tasks[url]
            task?.let {
                val listener: DownloadListener? = it.listener?.get()
                // Passes a null exception and the fixed code -1000, not the transfer's own
                // exception and code.
                listener?.onError(it.get(), null, -1000)
                ZLog.logFormat("ImageDownloadDebug notifyError url=%s, listener=%s", url, listener)
            } ?: ZLog.logFormat("ImageDownloadDebug notifyError url=%s, task=null", url)
        }

        /**
         * Forwards the given model unchanged to the current listener for url; it does not update
         * the task's progress fields.
         */
        fun notifyDownloading(url: String, downloadModel: LaunchDownloadModel) {
            if (PatchProxy.proxy(arrayOf(url, downloadModel), this, changeQuickRedirect, false, 7176, arrayOf(String::class.java, LaunchDownloadModel::class.java), Void.TYPE).isSupported) {
                return
            }
            val task = tasks[url]
            task?.let {
                val listener: DownloadListener? = it.listener?.get()
                listener?.onDownloading(downloadModel)
            }
        }
    }

    private val tasksController = TasksController()
    /**
     * Built on first use. The directory is imagepreviewer under the app's extended cache, or under
     * the app cache dir when that value is null or empty. The limit is 100 * 1024 * 1024L =
     * 104857600.
     */
    private val cacheManagerDelegate = lazy {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 7179, arrayOfNulls<Class<*>>(0), Any::class.java)
        if (result.isSupported) {
            return@lazy result.result as CacheManager
        }
        val accessorResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 7178, arrayOfNulls<Class<*>>(0), CacheManager::class.java)
        if (accessorResult.isSupported) {
            return@lazy accessorResult.result as CacheManager
        }
        val appExtendCache = CoreUtilExport.APP.getAppExtendCache()
        var cachePath: String? = appExtendCache
        if (appExtendCache == null || appExtendCache.isEmpty()) {
            cachePath = CoreUtilExport.APP.getAppCacheDir()
        }
        return@lazy CacheManager(File(cachePath, "imagepreviewer"), 100 * 1024 * 1024.toLong())
    }

    /**
     * The first read creates the lazy CacheManager; download reads it first on the main thread
     * when it asks for the cache file.
     */
    val cacheManager: CacheManager
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 7159, arrayOfNulls<Class<*>>(0), CacheManager::class.java)
            return if (result.isSupported) {
                result.result as CacheManager
            } else cacheManagerDelegate.value
        }

    /**
     * Must be called on the main thread. The io step only tests whether the cache file exists and
     * refreshes its timestamp. Every decision and listener callback happens afterwards on the main
     * thread.
     */
    fun download(url: String, downloadListener: DownloadListener?) {
        if (PatchProxy.proxy(arrayOf(url, downloadListener), this, changeQuickRedirect, false, 7160, arrayOf(String::class.java, DownloadListener::class.java), Void.TYPE).isSupported) {
            return
        }
        UtilExport.ASSERT.mainThread()
        val cacheFile = cacheManager.getCacheFile(url)
        val task = tasksController.add(url, cacheFile, downloadListener)
        Observable.just(task)
                .observeOn(Schedulers.io())
                .map { task1: Task ->
                    cacheManager.markReadFile()
                    val exist = cacheFile.exists()
                    if (exist) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Moves the timestamp forward only. For example, lastModified 5000 with
                        // now 9000 sets 9000, while a file dated in the future is left as is; a
                        // failure is logged.
                        if (currentTimeMillis > cacheFile.lastModified()) {
                            try {
                                cacheFile.setLastModified(currentTimeMillis)
                            } catch (e: Exception) {
                                ZLog.printLogThrowable(30, "ImageDownloadManager setLastModified Exception", e)
                            }
                        }
                    }
                    exist
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { exist: Boolean ->
                    if (PatchProxy.proxy(arrayOf(exist), this, changeQuickRedirect, false, 7182, arrayOf(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
                        return@subscribe
                    }
                    // A cache file that exists wins over status: it is reported complete even when
                    // the task is still marked as downloading.
                    if (exist) {
                        task.status = task.STATUS_COMPLETE
                        tasksController.notifyComplete(url)
                        ZLog.logFormat("ImageDownloadManager download %s COMPLETE0", url)
                    } else {
                        // Reached when the task's transfer completed after the io check found no
                        // file; status is read when this step runs, not when add ran.
                        if (task.status == task.STATUS_COMPLETE) {
                            tasksController.notifyComplete(url)
                            ZLog.logFormat("ImageDownloadManager download %s COMPLETE1", url)
                        } else if (task.status == task.STATUS_DOWNLOADING) {
                            // Re-attaches this call's listener and sends the current progress
                            // snapshot, so the caller sees progress before the next transfer
                            // update.
                            task.listener = WeakReference(downloadListener)
                            tasksController.notifyDownloading(url, task.get())
                            ZLog.logFormat("ImageDownloadManager download %s DOWNLOADING", url)
                        } else if (task.status == task.STATUS_ERROR) {
                            tasksController.notifyError(url)
                            ZLog.logFormat("ImageDownloadManager download %s ERROR", url)
                        } else {
                            // Status is set before the transfer starts, so a second download call
                            // for this url attaches to it instead of starting another transfer.
                            task.status = task.STATUS_DOWNLOADING
                            startDownload(task)
                            ZLog.logFormat("ImageDownloadManager download %s START_DOWNLOAD", url)
                        }
                    }
                }
    }

    /**
     * Main thread only. This only touches the tasks map; see TasksController.remove for what
     * happens to a transfer still running for the url.
     */
    fun removeTask(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 7161, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        UtilExport.ASSERT.mainThread()
        tasksController.remove(url)
    }

    /**
     * On an io thread, clears any old temp file; then, on the main thread, starts ZZFileTransfer
     * into that temp path. The callbacks keep progress and status on this Task, but they notify
     * through TasksController by url. They therefore reach the listener of whichever Task the map
     * holds for url at that moment.
     */
    private fun startDownload(task: Task) {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 7162, arrayOf(Task::class.java), Void.TYPE).isSupported) {
            return
        }
        val url = task.url
        Observable.just(task.file)
                .observeOn(Schedulers.io())
                .map { file: File ->
                    val result = PatchProxy.proxy(arrayOf(file), this, changeQuickRedirect, false, 7184, arrayOf(File::class.java), File::class.java)
                    if (result.isSupported) {
                        return@map result.result as File
                    }
                    // CacheManager derives the temp path from the cache file. Deleting it first
                    // means no file from an earlier attempt is left at that path when the transfer
                    // starts.
                    val tempFile = cacheManager.getTempFile(file)
                    try {
                        tempFile.delete()
                    } catch (e: Exception) {
                        ZLog.printLogThrowable(30, "ImageDownloadManager delete temp Error1", e)
                    }
                    tempFile
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { file: File ->
                    if (PatchProxy.proxy(arrayOf(file), this, changeQuickRedirect, false, 7186, arrayOf(File::class.java), Void.TYPE).isSupported) {
                        return@subscribe
                    }
                    // 先下载到临时文件，完成后再复制到缓存文件
                    ZZFileTransfer.startDownload(url, file.absolutePath, object : DownloadListener() {
                        override fun onComplete(launchDownloadModel: LaunchDownloadModel) {
                            if (PatchProxy.proxy(arrayOf(launchDownloadModel), this, changeQuickRedirect, false, 7189, arrayOf(LaunchDownloadModel::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            super.onComplete(launchDownloadModel)
                            // Read at completion, so if add pointed the task at a new file
                            // meanwhile, the copy goes there.
                            val saveFile = task.file
                            Observable.just(saveFile)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .filter { !tasksController.isReplaced(task) }
                                    .observeOn(Schedulers.io())
                                    .map Func1@{ saveFile: File ->
                                        val result = PatchProxy.proxy(arrayOf(saveFile), this, changeQuickRedirect, false, 7193, arrayOf(File::class.java), File::class.java)
                                        if (result.isSupported) {
                                            return@Func1 result.result as File
                                        }
                                        // Copies instead of renaming. The temp file is deleted
                                        // only after markWriteFile has recorded the saved file,
                                        // and a failed delete is only logged.
                                        CoreUtilExport.FILE.createParentDir(saveFile)
                                        CoreUtilExport.FILE.copyFileToFile(file.absolutePath, saveFile.absolutePath)
                                        cacheManager.markWriteFile(saveFile)
                                        try {
                                            file.delete()
                                        } catch (e: Exception) {
                                            ZLog.printLogThrowable(30, "ImageDownloadManager delete temp file Exception", e)
                                        }
                                        saveFile
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        if (PatchProxy.proxy(arrayOf(saveFile), this, changeQuickRedirect, false, 7195, arrayOf(File::class.java), Void.TYPE).isSupported) {
                                            return@subscribe
                                        }
                                        // Checked again because add or remove can run on the main
                                        // thread while the copy is on the io thread.
                                        if (tasksController.isReplaced(task)) {
                                            return@subscribe
                                        }
                                        task.status = task.STATUS_COMPLETE
                                        tasksController.notifyComplete(url)
                                        ZLog.logFormat("ImageDownloadManager %s onComplete", url)
                                    }
                        }

                        override fun onDownloading(launchDownloadModel: LaunchDownloadModel) {
                            if (PatchProxy.proxy(arrayOf(launchDownloadModel), this, changeQuickRedirect, false, 7188, arrayOf(LaunchDownloadModel::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            super.onDownloading(launchDownloadModel)
                            // Progress is stored on the Task so that a later download call for the
                            // url can replay it through Task.get.
                            task.sofar = launchDownloadModel.sofar
                            task.total = launchDownloadModel.total
                            tasksController.notifyDownloading(url, launchDownloadModel)
                            ZLog.logFormat("ImageDownloadManager %s onDownloading", url)
                        }

                        override fun onError(launchDownloadModel: LaunchDownloadModel, exception: Exception, errorCode: Int) {
                            if (PatchProxy.proxy(arrayOf(launchDownloadModel, exception, Integer.valueOf(errorCode)), this, changeQuickRedirect, false, 7190, arrayOf(LaunchDownloadModel::class.java, Exception::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                                return
                            }
                            super.onError(launchDownloadModel, exception, errorCode)
                            // This status stays on the Task, so later download calls for the url
                            // only repeat the error; see notifyError.
                            task.status = task.STATUS_ERROR
                            tasksController.notifyError(url)
                            ZLog.logFormat("ImageDownloadManager $url onError", url)
                        }
                    })
                }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Single manager, created eagerly. The getter returns it unless PatchProxy supplies
         * another instance.
         */
        @JvmStatic
        val instance: ImageDownloadManager = ImageDownloadManager()
            get() {
                val result = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 7167, arrayOfNulls(0), ImageDownloadManager::class.java)
                if (result.isSupported) {
                    return result.result as ImageDownloadManager
                }
                val accessorResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 7169, arrayOfNulls(0), ImageDownloadManager::class.java)
                if (accessorResult.isSupported) {
                    return accessorResult.result as ImageDownloadManager
                }
                return field
            }
    }
}

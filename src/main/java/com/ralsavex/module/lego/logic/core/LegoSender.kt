/*
 * Uploads one client's log file as a zip and merges overlapping send requests. send puts the
 * caller's callback into pendingRequests; if no upload is running and a URL and network are
 * available, it moves every pending callback into sendingRequests and calls sendInternal.
 * sendInternal renames the current log file into a cache directory, zips that whole directory and
 * passes the zip to the client's network layer. The result is posted to logHandler, which clears
 * isSending, cleans up files, saves the have-log flag and answers each callback in sendingRequests
 * once. Callbacks that arrive during an upload stay in pendingRequests and trigger a new send
 * through legoClient afterwards.
 */
package com.ralsavex.module.lego.logic.core

import android.content.Context
import com.ralsavex.module.lego.logic.exception.ExceptionHandler
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback
import com.ralsavex.module.lego.logic.logger.Logger
import com.ralsavex.module.lego.logic.utils.FileUtils
import com.ralsavex.module.lego.logic.utils.NetUtils
import com.ralsavex.module.lego.logic.utils.ZipDecompression
import java.io.File

class LegoSender {
    private val tag: String

    constructor(legoClient: LegoClient, logger: Logger,
                logFileName: String,
                logDirName: String,
                logZipName: String,
                logMark: Int,
                networkHeaderProvider: NetworkHeaderProvider,
                sendUrlProvider: ISendUrlProvider) {
        this.legoClient = legoClient
        this.logger = logger
        this.logFileName = logFileName
        this.logDirName = logDirName
        this.logZipName = logZipName
        this.logMark = logMark
        this.networkHeaderProvider = networkHeaderProvider
        this.sendUrlProvider = sendUrlProvider
        // The tag ends with the part of the file name before the first dot, e.g. "lego.txt" gives
        // "_lego"; a name without a dot is used whole.
        tag = Logger.makeLogTag(LegoSender::class.java) + "_" + logFileName.split(".")[0]
    }

    /**
     * Read at the start of every send, so the URL can change between calls.
     */
    interface ISendUrlProvider {
        val sendUrl: String

    }

    private val legoClient: LegoClient
    private val logger: Logger
    private val logFileName: String
    private val logDirName: String
    private val logZipName: String
    private val logMark: Int
    private val networkHeaderProvider: NetworkHeaderProvider
    private val sendUrlProvider: ISendUrlProvider
    /**
     * Set just before the network call and cleared only in the posted result handler; while it is
     * true, send only queues callbacks.
     */
    private var isSending = false

    // 在未开始上传，又没有消息发送过来的时候，这是一个null
    private var _pendingRequests: MutableList<ILegoSendCallback>? = null
    /**
     * Created on first access, so after that the list is never null.
     */
    private val pendingRequests: MutableList<ILegoSendCallback>
        get() {
            var requests = _pendingRequests
            if (requests == null) {
                requests = ArrayList()
                _pendingRequests = requests
            }
            return requests
        }

    // 作为  正在执行上传过程中的，上传队列
    private var _sendingRequests: MutableList<ILegoSendCallback>? = null
    /**
     * Holds only the callbacks of the upload in progress, so callbacks queued during it are not
     * answered with that upload's result.
     */
    private val sendingRequests: MutableList<ILegoSendCallback>
        get() {
            var requests = _sendingRequests
            if (requests == null) {
                requests = ArrayList()
                _sendingRequests = requests
            }
            return requests
        }

    /**
     * Each callback is invoked in order, then the list is emptied so no callback is answered
     * twice.
     */
    private fun dispatchCallbackAndClear(callbacks: MutableList<ILegoSendCallback>, success: Boolean, message: String) {
        logger.d(tag, "@s@ dispatchCallbackAndClear success=$success, message=$message")
        for (requests in callbacks) {
            requests.onResult(success, message)
        }
        callbacks.clear()
    }

    /**
     * 移动到本地文件到缓存文件夹
     * @param legoLogFile 文件路径-待上传的文件
     * @param legoLogDir  文件目录-日志传输的本地缓存目录
     */
    private fun moveFileToMarkingDir(legoLogFile: File, legoLogDir: File) {
        // 创建上传缓存目录
        FileUtils.createDir(legoLogDir)
        // 尝试重命名日志源文件
        if (!legoLogFile.exists()) {
            logger.d(tag, "@s@ sendLegoLog no LogSourceFile")
        } else {
            // 目标名字为当前时间戳.txt
            val destFile = File(legoLogDir, "${System.currentTimeMillis()}.txt")
            // The millisecond name keeps each moved file separate, and files left by an earlier
            // failed upload stay in the directory and are zipped again with the new one.
            legoLogFile.renameTo(destFile)
            logger.d(tag, "@s@ sendLegoLog file $legoLogFile rename to $destFile")
        }
    }

    /**
     * 实际的发送log日志
     * @param context 发送的 context
     * @param logFile 发送的物理日志文件
     * @param legoLogDir 日志缓存的目录
     * @param legoZipFile 日志zip文件
     * @param sendUrl     远程地址url
     */
    private fun sendInternal(context: Context, logFile: File, legoLogDir: File, legoZipFile: File, sendUrl: String) {
        logger.d(tag, "@s@ sendLegoLog logFile=${logFile.name}, logDir=${legoLogDir.name}, zipDir=${legoZipFile.name}, sendingRequestSize=${sendingRequests.size}")
        // 移动本地文件到 缓存文件夹
        moveFileToMarkingDir(logFile, legoLogDir)
        // 检查文件夹是否为空，为空意味着没有可上传的文件
        if (FileUtils.isEmptyDirectory(legoLogDir)) {
            // 标记用户没有日志 可上传
            legoClient.logHelper.saveHaveLog(context, false, logMark)
            // Nothing to upload: callbacks succeed at once, no network call is made and isSending
            // stays false.
            dispatchCallbackAndClear(sendingRequests, true, "无可上传日志")
            return
        }
        // The old zip is deleted first so compression starts from an empty file.
        try {
            // 删除已存在的zip包
            legoZipFile.delete()
            // 打包zip文件
            ZipDecompression.zipCompressionDirectory(legoLogDir, legoZipFile)
        } catch (t: Throwable) {
            logger.e(t, tag, "@s@ sendLegoLog zip file error")
            // The cache directory is kept, so its files are retried on the next send.
            dispatchCallbackAndClear(sendingRequests, false, "日志压缩失败")
            ExceptionHandler.post("senderZipFail", mapOf("exception" to t.toString()))
            return
        }
        // 开启控制台输出时打印压缩信息
        if (logger.IS_OUTPUT_ANDROIDLOG) {
            // list() returns null if the directory cannot be read, which is counted as 0.
            val srcCount = legoLogDir.list()?.size ?: 0
            logger.d(tag, "@s@ sendLegoLog srcCount=%s srcLength=%s zipLength=%s compressRate=%s",
                    srcCount, legoLogDir.length(), legoZipFile.length(), legoZipFile.length() * 1f / legoLogDir.length())
        }
        // 发送状态标记为发送中
        isSending = true
        val headers = networkHeaderProvider.getHeaders(legoClient)
        legoClient.networkClient.doSendFileToServer(sendUrl, "logfile", legoZipFile, null, headers,
                object : ILegoSendCallback {
                    override fun onResult(success: Boolean, response: String) {
                        // Posted to logHandler so state changes and callbacks run there, not on
                        // whichever thread networkClient calls back on.
                        legoClient.logHandler.post {
                            isSending = false
                            if (success) {
                                // On success both the zip and the whole cache directory are
                                // removed; runCatching logs a thrown exception as null.
                                val logZipDelete = runCatching { legoZipFile.delete() }.getOrNull()
                                val logDirDelete = runCatching { legoLogDir.deleteRecursively() }.getOrNull()
                                logger.d(tag, "@s@ sendLegoLog zip send successful, response=$response, logZipDelete=$logZipDelete, logDirDelete=$logDirDelete")
                                legoClient.logHelper.saveHaveLog(context, false, logMark)
                                legoClient.logHelper.saveSendTime(context)
                                dispatchCallbackAndClear(sendingRequests, true, "上传成功")
                            } else {
                                // On failure only the zip is removed and the have-log flag is set,
                                // so the cached files are uploaded on a later attempt.
                                legoClient.logHelper.saveHaveLog(context, true, logMark)
                                val logZipDelete = runCatching { legoZipFile.delete() }.getOrNull()
                                logger.d(tag, "@s@ sendLegoLog failed, response=$response, logZipDelete=$logZipDelete")
                                dispatchCallbackAndClear(sendingRequests, false, "上传失败: $response")
                            }
                            // 如果还有待发送的，则通知发送下一条。
                            if (pendingRequests.isNotEmpty()) {
                                legoClient.send(11)
                            }
                        }
                    }
                })
    }

    /**
     * 发送日志，正在发送时只把回调加入等待队列。
     * @param callback 日志发送后的回调
     */
    fun send(callback: ILegoSendCallback? = null) {
        val sendUrl = sendUrlProvider.sendUrl
        val context = legoClient.appContext
        // A null callback still starts an upload, with no one notified of its result.
        pendingRequests.also {
            if (callback != null) {
                it.add(callback)
            }
        }
        // 正在发送中
        if (isSending) {
            // The queued callback is answered by the round that starts after the current upload
            // finishes.
            logger.d(tag, "@s@ sendLegoLog is sending, just return")
            return
        }

        if (sendUrl.isEmpty()) {
            // Every pending callback fails, including those queued before this call.
            dispatchCallbackAndClear(pendingRequests, false, "sendUrl为空")
            return
        }

        if (!NetUtils.isConnect(context)) {
            dispatchCallbackAndClear(pendingRequests, false, "网络不可用")
            return
        }

        logger.d(tag, "@s@ sendLegoLog pendingRequestSize=${pendingRequests.size}")

        // 网络可用，则开始 发送数据
        sendingRequests.let {
            // After the move, pendingRequests is empty and collects only callbacks that arrive
            // during this upload.
            it.addAll(pendingRequests)
            pendingRequests.clear()
        }
        // The source log file, the cache directory and the zip all sit directly under the client's
        // logDir.
        val logDir = legoClient.logDir
        sendInternal(context, File(logDir, logFileName),
                File(logDir, logDirName), File(logDir, logZipName), sendUrl)
    }
}

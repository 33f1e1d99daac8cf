/*
 * Reports video upload outcomes to the APM log under one page source: an info event on success and
 * an error event on failure. Both events carry the upload scene, the local file path and size, the
 * readable network type, a fixed "newupload" flag and a time cost. The time cost is
 * SystemClock.elapsedRealtime() minus the caller's start timestamp, so that timestamp must come
 * from the same clock; a start of 10000 read at 12500 logs "2500".
 */
package com.ralsavex.module.media.upload.video.utils

import android.os.SystemClock

import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.video.VideoUploadRequest
import com.ralsavex.module.media.upload.video.VideoUploadResult
import com.ralsavex.module.media.upload.video.cos.CosUploadException

object InternalTraceUtils {

    // 埋点的页面来源
    private const val TRACE_PAGE_SOURCE = "zzvideo"

    /**
     * 上传成功埋点
     *
     * @param request 上传视频的请求参数
     * @param result 上传的结果
     * @param uploadStartTimestamp 记录开始上传的启动时间
     */
    fun traceUploadSuccess(
        request: VideoUploadRequest,
        result: VideoUploadResult,
        uploadStartTimestamp: Long
    ) {
        APMLog.info(
            TRACE_PAGE_SOURCE,
            "uploadsuccess",
            "scene", request.uploadScene,
            "localpath", request.videoFile.absolutePath,
            "localsize", "${request.videoFile.length()}",
            "remotepath", result.videoUrl,
            "network", UtilExport.DEVICE.getNetworkReadable(),
            "timecost", "${SystemClock.elapsedRealtime() - uploadStartTimestamp}",
            "newupload", "1"
        )
    }

    /**
     * 上传失败埋点
     *
     * @param request 上传视频的请求参数
     * @param uploadStartTimestamp 记录开始上传的启动时间
     * @param exception 上传过程当中出现的异常
     */
    fun traceUploadError(
        request: VideoUploadRequest,
        uploadStartTimestamp: Long,
        exception: UploadException
    ) {
        // Failure fields go into a mutable map rather than varargs so that an optional COS code
        // can be added before logging; errorcode and errormsg come straight from the exception.
        mutableMapOf(
            "scene" to request.uploadScene,
            "localpath" to request.videoFile.absolutePath,
            "localsize" to "${request.videoFile.length()}",
            "errorcode" to exception.code,
            "errormsg" to exception.message,
            "network" to UtilExport.DEVICE.getNetworkReadable(),
            "timecost" to "${SystemClock.elapsedRealtime() - uploadStartTimestamp}",
            "newupload" to "1"
        ).also {
            // 处理腾讯云上传的异常代码
            val cosUploadException = exception as? CosUploadException
            // 优先从 client 当中读取异常代码, 如果获取不到, 再从 server 当中读取异常代码
            val tencentUploadExceptionCode =
                cosUploadException?.clientException?.errorCode
                    ?: cosUploadException?.serviceException?.errorCode
            // 异常代码不为 null 时才记录
            if (null != tencentUploadExceptionCode) {
                // Only COS exceptions can add this key; any other exception makes the safe cast
                // null, so the map keeps its eight base entries.
                it["tencentcode"] = "$tencentUploadExceptionCode"
            }
        }.also {
            APMLog.error(
                TRACE_PAGE_SOURCE,
                "uploadfail",
                it
            )
        }
    }

}

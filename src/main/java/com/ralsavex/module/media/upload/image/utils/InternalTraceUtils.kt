/*
 * Reports the outcome of one image upload as an APM log event. The success path logs at info level
 * with the remote URL, and the failure path logs at error level with the exception's code and
 * message. Both attach the scene, local path and size, network and elapsed time. The caller must
 * take the start timestamp from SystemClock.elapsedRealtime() so the cost is measured on the same
 * clock.
 */
package com.ralsavex.module.media.upload.image.utils

import android.os.SystemClock

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.image.ImageUploadRequest
import com.ralsavex.module.media.upload.image.ImageUploadResult

object InternalTraceUtils {
    fun traceUploadSuccess(request: ImageUploadRequest, result: ImageUploadResult, uploadStartTimestamp: Long) {
        // If a Robust patch is installed for this method, PatchProxy runs it and the logging below
        // is skipped.
        if (PatchProxy.proxy(arrayOf(request, result, uploadStartTimestamp), this, changeQuickRedirect, false, 5696, arrayOf(ImageUploadRequest::class.java, ImageUploadResult::class.java, Long::class.java), Void.TYPE).isSupported) return
        // timecost is now minus start, so a start of 1000 and a current time of 3500 logs "2500".
        // localsize comes from File.length(), which is 0 for a missing file.
        APMLog.info(
            EVENT_NAMESPACE,
            EVENT_NAME_SUCCESS,
            "scene", request.uploadScene,
            "localpath", request.uploadFile.absolutePath,
            "localsize", "" + request.uploadFile.length(),
            "remotepath", result.url,
            "network", UtilExport.DEVICE.networkReadable,
            "timecost", "" + (SystemClock.elapsedRealtime() - uploadStartTimestamp),
            "newupload", "1"
        )
    }

    fun traceUploadError(
        request: ImageUploadRequest,
        uploadStartTimestamp: Long,
        exception: UploadException
    ) {
        if (PatchProxy.proxy(arrayOf(request, uploadStartTimestamp, exception), this, changeQuickRedirect, false, 5697, arrayOf(ImageUploadRequest::class.java, Long::class.java, UploadException::class.java), Void.TYPE).isSupported) return
        // errormsg falls back to an empty string when the exception has no message.
        APMLog.error(
            EVENT_NAMESPACE,
            EVENT_NAME_FAIL,
            "scene", request.uploadScene,
            "localpath", request.uploadFile.absolutePath,
            "localsize", "" + request.uploadFile.length(),
            "compress", "1",
            "errorcode", exception.code,
            "errormsg", exception.message ?: "",
            "network", UtilExport.DEVICE.networkReadable,
            "timecost", "" + (SystemClock.elapsedRealtime() - uploadStartTimestamp),
            "newupload", "1"
        )
    }

    private const val EVENT_NAMESPACE = "zzimage"
    private const val EVENT_NAME_SUCCESS = "uploadsuccess"
    private const val EVENT_NAME_FAIL = "uploadfail"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

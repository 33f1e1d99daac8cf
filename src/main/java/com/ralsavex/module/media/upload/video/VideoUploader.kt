/*
 * Builds a VideoUploadTask, attaches whichever listeners are given, starts it and returns it so
 * the caller can keep it, for example to cancel it.
 */
package com.ralsavex.module.media.upload.video

import com.ralsavex.module.media.upload.base.IUploadProgressListener
import com.ralsavex.module.media.upload.base.IUploadResultListener

object VideoUploader {
    // <editor-fold defaultstate="collapsed" desc="自定义签名">
    var customPathSign: String? = null
    // </editor-fold>

    /**
     * 执行一个上传任务。
     */
    @JvmStatic
    fun upload(
        request: VideoUploadRequest,
        progressListener: IUploadProgressListener? = null,
        resultListener: IUploadResultListener<VideoUploadRequest, VideoUploadResult>? = null,
    ): VideoUploadTask {
        val task = VideoUploadTask(request)
        progressListener?.let { task.addUploadProgressListener(it) }
        resultListener?.let { task.addUploadResultListener(it) }
        // Both listeners are attached before start(), so they are registered before the task
        // begins.
        task.start()
        return task
    }
}

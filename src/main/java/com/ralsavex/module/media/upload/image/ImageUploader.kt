/*
 * Single entry point for image uploads. It creates an ImageUploadTask for a request, attaches the
 * optional progress and result listeners before calling start(), and returns the task so the
 * caller can keep or cancel it.
 */
package com.ralsavex.module.media.upload.image

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.media.upload.base.IUploadProgressListener
import com.ralsavex.module.media.upload.base.IUploadResultListener

/**
 * 图片文件上传工具类。
 */
object ImageUploader {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 上传。
     */
    @JvmStatic
    fun upload(
        request: ImageUploadRequest,
        progressListener: IUploadProgressListener? = null,
        resultListener: IUploadResultListener<ImageUploadRequest, ImageUploadResult>? = null
    ): ImageUploadTask {
        // When PatchProxy handles the call, its result is returned as the task and no task is
        // created here.
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(request, progressListener, resultListener), null, changeQuickRedirect, true, 5641, arrayOf(
            ImageUploadRequest::class.java, IUploadProgressListener::class.java, IUploadResultListener::class.java), ImageUploadTask::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as ImageUploadTask
        }
        val task = ImageUploadTask(request)
        progressListener?.let {
            task.addUploadProgressListener(it)
        }
        resultListener?.let {
            task.addUploadResultListener(it)
        }
        task.start()
        return task
    }
}

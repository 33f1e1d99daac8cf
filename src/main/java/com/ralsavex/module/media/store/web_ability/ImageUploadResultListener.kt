/*
 * Turns the outcome of one image upload into a parameter map sent to JS through the shared
 * handler, starting from entity.createCallbackParam(). Before doing anything, each callback offers
 * itself to a Robust patch through PatchProxy. In single-retry mode the result is tagged as a
 * reupload and the batch count is left alone. Otherwise the callback increments the handler's
 * completed count and compares it with totalCount. With retryDialog set, failures go to
 * handleBatchCompletion instead of JS, and successes report last-complete only while no failures
 * are recorded.
 */
package com.ralsavex.module.media.store.web_ability

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.store.picker.MediaPickerResult
import com.ralsavex.module.media.upload.base.IUploadResultListener
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.image.ImageUploadRequest
import com.ralsavex.module.media.upload.image.ImageUploadResult

/**
 * 图片上传结果监听器
 *
 * 封装图片上传成功/失败的回调处理逻辑，包括：
 * - 上传成功：构建回调参数（图片地址、MD5、宽高、phash 等）并回调 JS
 * - 上传失败：保存失败记录，重试对话框模式下交由批次完成处理，否则回调 JS
 *
 * @param entity 关联的上传主任务实体
 * @param retryOnce 是否为重上传单张模式
 * @param image 上传的图片
 * @param templateId 模板 ID，为空时不回传
 */
internal class ImageUploadResultListener(
    private val entity: UploadEntity,
    private val retryOnce: Boolean,
    private val handler: MediaPickerCallbackAndUploadHandler,
    private val image: MediaPickerResult.Image,
    private val templateId: String?,
) : IUploadResultListener<ImageUploadRequest, ImageUploadResult> {

    override fun onSuccess(request: ImageUploadRequest, result: ImageUploadResult) {
        // If a patch in changeQuickRedirect supports this method, the patch handles the call and
        // the rest of the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(
                request,
                result
            ), this, changeQuickRedirect, false, 5547, arrayOf<Class<*>>(
                ImageUploadRequest::class.java,
                ImageUploadResult::class.java
            ), Void.TYPE).isSupported
        ) return
        val map = entity.createCallbackParam()
        map["imageUrl"] = result.url
        // "0" marks an image taken with the camera and "1" an image picked from the store.
        map["fromMediaStore"] = if (image.fromCamera) "0" else "1"
        map["imageMD5"] = result.md5
        map["width"] = result.width.toString()
        map["height"] = result.height.toString()
        map["phash"] = result.phash
        // isNullOrEmpty skips both null and "", so JS never receives an empty templateId.
        if (!templateId.isNullOrEmpty()) {
            map["templateId"] = templateId
        }
        if (retryOnce) {
            map["fromReupload"] = "1"
            handler.callback2Js(3, params = map)
        } else {
            // Success and failure both advance this count; for example, with totalCount 3 the
            // third result moves it from 2 to 3 and makes this true.
            val isLastComplete = handler.completeCount.incrementAndGet() == handler.totalCount
            if (handler.retryDialog) {
                // Even on the last result, a single entry in failedTasks forces "0".
                map["isLastComplete"] = if (isLastComplete && handler.failedTasks.isEmpty()) "1" else "0"
                handler.callback2Js(3, params = map)
                handler.handleBatchCompletion()
            } else {
                map["isLastComplete"] = if (isLastComplete) "1" else "0"
                handler.callback2Js(3, params = map)
            }
        }
    }

    override fun onFail(request: ImageUploadRequest, exception: UploadException) {
        if (PatchProxy.proxy(arrayOf<Any>(
                request,
                exception
            ), this, changeQuickRedirect, false, 5548, arrayOf<Class<*>>(
                ImageUploadRequest::class.java,
                UploadException::class.java
            ), Void.TYPE).isSupported
        ) return
        // The failure is recorded in every mode before any callback, keyed by entity.id, so a
        // later failure of the same entity replaces the earlier entry.
        handler.failedTasks[entity.id] =
            MediaPickerCallbackAndUploadHandler.FailedTask.Image(entity, image, templateId)
        val map = entity.createCallbackParam()
        if (!templateId.isNullOrEmpty()) {
            map["templateId"] = templateId
        }
        if (retryOnce) {
            map["fromReupload"] = "1"
            handler.callback2Js(4, params = map)
        } else {
            val isLastComplete = handler.completeCount.incrementAndGet() == handler.totalCount
            if (handler.retryDialog) {
                // In this mode no JS callback is made here and the handler takes over.
                handler.handleBatchCompletion()
            } else {
                map["isLastComplete"] = if (isLastComplete) "1" else "0"
                handler.callback2Js(4, params = map)
            }
        }
    }


    /**
     * Holds the Robust patch hook checked by both callbacks; while it is null, the normal bodies
     * run.
     */
    internal companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

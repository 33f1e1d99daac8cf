/*
 * Turns the outcome of one video upload into a parameter map for JS. On success it also reports a
 * "CDNVideoUpload" tracking event through handler.lego. It follows the same completion rules as
 * the image listener. Single-retry results are tagged as reuploads and leave the count unchanged,
 * while other results increment the handler's completed count against totalCount. In retry-dialog
 * mode, failures go only to handleBatchCompletion. Failed uploads are stored in
 * handler.failedTasks by entity id, and that map decides the last-complete flag of successes in
 * retry-dialog mode.
 */
package com.ralsavex.module.media.store.web_ability

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.store.picker.MediaPickerResult
import com.ralsavex.module.media.upload.base.IUploadResultListener
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.video.VideoUploadRequest
import com.ralsavex.module.media.upload.video.VideoUploadResult

import java.io.File

/**
 * 视频上传结果监听器
 */
internal class VideoUploadResultListener(
    private val entity: UploadEntity,
    private val handler: MediaPickerCallbackAndUploadHandler,
    private val video: MediaPickerResult.Video,
    private val videoFile: File,
    private val retryOnce: Boolean,
) : IUploadResultListener<VideoUploadRequest, VideoUploadResult> {

    override fun onSuccess(request: VideoUploadRequest, result: VideoUploadResult) {
        // If a patch in changeQuickRedirect supports this method, the patch handles the call and
        // the rest of the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(
                request,
                result
            ), this, changeQuickRedirect, false, 5556, arrayOf<Class<*>>(
                VideoUploadRequest::class.java,
                VideoUploadResult::class.java
            ), Void.TYPE).isSupported
        ) return
        val map = entity.createCallbackParam()
        map["duration"] = video.duration.toString()
        // File.length() returns 0 for a missing file, so size would be "0"; the length is read
        // again for the tracking event.
        map["size"] = videoFile.length().toString()
        map["videoUrl"] = result.videoUrl
        map["videoMD5"] = result.videoMd5
        map["videoCoverUrl"] = result.coverUrl
        map["coverMD5"] = result.coverMd5
        map["coverWidth"] = result.coverWidth.toString()
        map["coverHeight"] = result.coverHeight.toString()
        // "0" marks a video recorded with the camera and "1" a video picked from the store.
        map["fromMediaStore"] = if (video.fromCamera) "0" else "1"
        // A null videoOptions reports needCompress as "false" and bitrate as "0"; width and height
        // here are the cover's dimensions.
        handler.lego(
            "CDNVideoUpload", "uploadedSuccess", "video", mapOf(
                "needCompress" to (handler.videoOptions?.needCompress == true).toString(),
                "bitrate" to (handler.videoOptions?.bitrate ?: 0).toString(),
                "width" to result.coverWidth.toString(),
                "height" to result.coverHeight.toString(),
                "duration" to video.duration.toString(),
                "size" to videoFile.length().toString(),
                "videoUrl" to result.videoUrl
            )
        )
        if (retryOnce) {
            map["fromReupload"] = "1"
            handler.callback2Js(3, params = map)
        } else {
            // With totalCount 2, the first result raises the count to 1 (false) and the second
            // raises it to 2 (true), whichever of them failed.
            val isLastComplete = handler.completeCount.incrementAndGet() == handler.totalCount
            if (handler.retryDialog) {
                // A last result still reports "0" while any failure sits in failedTasks.
                map["isLastComplete"] = if (isLastComplete && handler.failedTasks.isEmpty()) "1" else "0"
                handler.callback2Js(3, params = map)
                handler.handleBatchCompletion()
            } else {
                map["isLastComplete"] = if (isLastComplete) "1" else "0"
                handler.callback2Js(3, params = map)
            }
        }
    }

    override fun onFail(request: VideoUploadRequest, exception: UploadException) {
        if (PatchProxy.proxy(arrayOf<Any>(
                request,
                exception
            ), this, changeQuickRedirect, false, 5557, arrayOf<Class<*>>(
                VideoUploadRequest::class.java,
                UploadException::class.java
            ), Void.TYPE).isSupported
        ) return
        // Unlike the image listener, videos carry no templateId, either in the stored failure or
        // in the callback map.
        handler.failedTasks[entity.id] = MediaPickerCallbackAndUploadHandler.FailedTask.Video(entity, video)
        val map = entity.createCallbackParam()
        if (retryOnce) {
            map["fromReupload"] = "1"
            handler.callback2Js(4, params = map)
        } else {
            val isLastComplete = handler.completeCount.incrementAndGet() == handler.totalCount
            if (handler.retryDialog) {
                // No JS callback is made here in this mode; the handler takes over.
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

/*
 * Uploads a video in two stages. run() checks that the video file exists and computes its MD5.
 * uploadVideoCover() then uploads a cover image, either the one given or a first frame taken from
 * the video, and the cover's success callback starts uploadVideoFile() for the video itself.
 * Progress from the two child tasks is scaled into one 0–1 range: 40% for the cover and 60% for
 * the video. The final result joins the video URL and MD5 with the cover's fields. Every success
 * and failure is traced against the start time.
 */
package com.ralsavex.module.media.upload.video

import android.os.Process
import android.os.SystemClock
import android.util.Log
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.IUploadProgressListener
import com.ralsavex.module.media.upload.base.IUploadResultListener
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator
import com.ralsavex.module.media.upload.base.UploadRequest
import com.ralsavex.module.media.upload.base.UploadResult
import com.ralsavex.module.media.upload.base.UploadTask
import com.ralsavex.module.media.upload.image.ImageUploadRequest
import com.ralsavex.module.media.upload.image.ImageUploadResult
import com.ralsavex.module.media.upload.image.ImageUploadTask
import com.ralsavex.module.media.upload.video.cos.FileUploadTask
import com.ralsavex.module.media.upload.video.utils.InternalTraceUtils
import com.ralsavex.module.media.upload.video.utils.InternalVideoUtils
import java.io.File

class VideoUploadTask(request: VideoUploadRequest): UploadTask<VideoUploadRequest, VideoUploadResult>(request) {
    private val TAG = UploadLogTagGenerator.createLogTag("Video")
    /**
     * Shared by cancel() and both child-creation blocks. A cancel either finds the child and
     * cancels it, or the creation step sees the canceled state and returns before making one.
     */
    private val taskLock = Any()

    /**
     * Each stays null until its stage begins; these are the children that cancel() forwards to.
     */
    private var imageUploadTask: ImageUploadTask? = null
    private var fileUploadTask: FileUploadTask? = null

    /**
     * Set in start() and passed to every trace call as the reference point for duration.
     */
    private var uploadStartTimestamp: Long = 0

    private fun uploadVideoCover() {
        // 1. 获取封面图文件，没有则取视频首帧
        var coverFile = request.coverFile
        if(coverFile == null) {
            coverFile = InternalVideoUtils.createVideoFirstFrameFile(request.context, request.videoFile)
        }
        // Catches both a missing cover and a first-frame extraction that returned null. A usable
        // file is stored back on the request.
        if(coverFile == null || !coverFile.isFile || !coverFile.exists()) {
            onUploadFail(
                UploadException(
                    "-10201",
                    "视频封面图片上传失败:cover file not exist"
                )
            )
            return
        }else{
            request.coverFile = coverFile
        }
        // 2. 开始上传封面图文件
        synchronized(taskLock) {
            // If cancel() already ran, no image task is created, so nothing is left running to
            // cancel.
            if (isCanceled()) {
                return
            }
            imageUploadTask = ImageUploadTask(
                ImageUploadRequest(request.context, request.uploadScene, coverFile)
            )
        }
        // 关键！核心进度回调
        // 上传封面图片进度回调（0- 40%）
        imageUploadTask!!.addUploadProgressListener(object : IUploadProgressListener {
            override fun onProgress(percent: Double) {
                // Example: the cover at 50% reports 0.2 overall, and the full cover reports 0.4,
                // where the video stage takes over.
                onUploadProgress(0.4 * percent)
            }
        })
        // 上传封面图片结果回调
        imageUploadTask!!.addUploadResultListener(object :
            IUploadResultListener<ImageUploadRequest, ImageUploadResult> {
            override fun onFail(request: ImageUploadRequest, exception: UploadException) {
                // Any cover failure is rewrapped as -10201, keeping the child's code and message
                // inside the text.
                onUploadFail(
                    UploadException(
                        "-10201",
                        "视频封面图片上传失败:" +
                                exception.code + ',' +
                                exception.message
                    )
                )
            }

            override fun onSuccess(request: ImageUploadRequest, result: ImageUploadResult) {
                // The video stage starts only after the cover succeeds, so the cover result is at
                // hand for the final result.
                uploadVideoFile(result)
            }
        })
        imageUploadTask?.start()
    }

    /**
     * 2. 上传视频
     */
    private fun uploadVideoFile(imageUploadResult: ImageUploadResult) {
        synchronized(taskLock) {
            if (isCanceled()) {
                return
            }

            fileUploadTask = FileUploadTask(
                UploadRequest(
                    request.context,
                    request.uploadScene,
                    request.videoFile
                )
            )

        }

        // 关键！核心进度回调
        fileUploadTask!!.addUploadProgressListener(object: IUploadProgressListener{
            override fun onProgress(percent: Double) {
                // Example: the video at 50% gives 0.4 + 0.3 = 0.7, and at 100% it gives 1.0.
                onUploadProgress(0.4 + 0.6*percent)
            }
        })
        fileUploadTask!!.addUploadResultListener(object: IUploadResultListener<UploadRequest, UploadResult>{
            override fun onFail(request: UploadRequest, exception: UploadException) {
                // Video failures pass through with their own code, unlike cover failures.
                onUploadFail(exception)
            }

            override fun onSuccess(request: UploadRequest, result: UploadResult) {
                onUploadSuccess(
                    VideoUploadResult(
                        result.url,
                        this@VideoUploadTask.request.videoMd5,
                        imageUploadResult.url,
                        imageUploadResult.md5,
                        imageUploadResult.width,
                        imageUploadResult.height,
                        imageUploadResult.phash,
                        imageUploadResult.originMd5,
                        imageUploadResult.originPHash,
                        imageUploadResult.originWidth,
                        imageUploadResult.originHeight
                    )
                )
            }
        })
        fileUploadTask?.start()
    }

    override fun run() {
        // Returns quietly, reporting no failure, if the task was canceled or the thread
        // interrupted before work begins.
        if (isCanceled() || Thread.currentThread()
                .isInterrupted
        ) {
            Log.d(TAG, " ---> is canceled")
            return
        }
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

        val videoFile = request.videoFile
        // 视频文件不存在处理
        if(!videoFile.isFile || !videoFile.exists()) {
            onUploadFail(
                UploadException(
                    "-10000", "video file not exist"
                )
            )
            return
        }

        // 视频文件 md5
        val videoMd5 = UtilExport.FILE.getMD5(videoFile)
        // A null or empty hash fails with -10204 before any upload starts; a valid hash is kept
        // for the final result.
        if (videoMd5.isNullOrEmpty()) {
            onUploadFail(
                UploadException(
                    "-10204",
                    "video md5 is null"
                )
            )
            return
        } else {
            request.videoMd5 = videoMd5
        }

        // 1. 上传视频封面
        uploadVideoCover()
    }

    override fun onUploadSuccess(uploadResult: VideoUploadResult) {
        InternalTraceUtils.traceUploadSuccess(request, uploadResult, uploadStartTimestamp)
        super.onUploadSuccess(uploadResult)
    }

    override fun onUploadFail(exception: UploadException) {
        InternalTraceUtils.traceUploadError(request, uploadStartTimestamp, exception)
        super.onUploadFail(exception)
    }

    override fun cancel() {
        // Marking canceled and cancelling the children under one lock pairs with the checks in
        // both upload stages.
        synchronized(taskLock) {
            super.cancel()
            imageUploadTask?.cancel()
            fileUploadTask?.cancel()
        }
    }

    override fun start() {
        // Recorded before super.start(), so it is already set for any work that start triggers.
        uploadStartTimestamp = SystemClock.elapsedRealtime()
        APMLog.info("zzvideo", "uploadstart", "scene", request.uploadScene, "newupload", "1")
        super.start()
    }
}

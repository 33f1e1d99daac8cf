package com.ralsavex.module.media.store.web_ability

import android.content.Context
import android.os.SystemClock

import androidx.fragment.app.FragmentActivity

import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.store.picker.IMediaPickerCallback
import com.ralsavex.module.media.store.picker.MediaPickerResult
import com.ralsavex.module.media.store.picker.MediaPickerVideoOptions
import com.ralsavex.module.media.upload.base.IUploadProgressListener
import com.ralsavex.module.media.upload.image.ImageUploadRequest
import com.ralsavex.module.media.upload.image.ImageUploader
import com.ralsavex.module.media.upload.video.VideoUploadRequest
import com.ralsavex.module.media.upload.video.VideoUploader
import com.ralsavex.uilib.dialog.config.DialogParam
import com.ralsavex.uilib.dialog.framework.DialogCommand

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * chooseMedia 的选择结果处理与上传：选择完成后把文件（按需转换、压缩）逐个上传，进度和结果回调网页。
 *
 * 回调网页的 code：1 选择完成（mediaList），2 上传进度，3 单个上传成功，4 单个上传失败或处理异常，
 * 5 没有选择文件，-2 取消选择。
 */
class MediaPickerCallbackAndUploadHandler(
    val context: Context,
    val jsRequestId: String,
    private val maxBoundary: Int?,
    val videoOptions: MediaPickerVideoOptions,
    private var isShowProgress: Boolean,
    private val needCompress: Boolean,
    private val maxSizeWithoutCompressMB: Int,
    val retryDialog: Boolean,
    private val fileConverters: List<IMediaFileConverter>,
    private val callbackForJs: IUploadCallbackForJs,
) : IMediaPickerCallback {

    /** 网页回调 */
    interface IUploadCallbackForJs {
        fun invoke(code: Int, debugMsg: String, params: Map<String, Any>?)
    }

    /** 上传前对选中文件的转换（如加时间水印），在工作线程调用 */
    interface IMediaFileConverter {
        fun convert(file: MediaPickerResult.File): MediaPickerResult.File
    }

    /** 上传失败的记录，供重传 */
    sealed class FailedTask(val entity: UploadEntity) {
        class Image(entity: UploadEntity, val image: MediaPickerResult.Image, val templateId: String?) : FailedTask(entity)
        class Video(entity: UploadEntity, val video: MediaPickerResult.Video) : FailedTask(entity)
    }

    private companion object {
        const val TAG = "chooseMedia"
        const val UPLOAD_SCENE = "chooseMedia"
        /** 同一文件两次进度回调的最小间隔 */
        const val PROGRESS_INTERVAL_MS = 200L
    }

    private val scope: CoroutineScope = MainScope()

    /** 失败记录，key 为 [UploadEntity.id] */
    val failedTasks = ConcurrentHashMap<String, FailedTask>()

    /** 本批已结束（成功或失败）的数量 */
    val completeCount = AtomicInteger(0)

    /** 本批文件数 */
    @Volatile
    var totalCount = 0

    private val uploadTasks = UploadTasks()

    private val progressCallbackTimestamps = UploadProgressCallbackTimestamp()

    override fun onResult(result: MediaPickerResult) {
        scope.launch(Dispatchers.IO) {
            convertAndSendFiles(result)
        }
    }

    override fun onCancel() {
        callback2Js(-2, "取消选择")
    }

    fun callback2Js(code: Int, msg: String? = null, data: Map<String, Any>? = null, params: Map<String, Any>? = null) {
        val all = LinkedHashMap<String, Any>()
        params?.let { all.putAll(it) }
        data?.let { all.putAll(it) }
        callbackForJs.invoke(code, msg ?: "", if (all.isEmpty()) null else all)
    }

    internal fun convertFileIfNeeded(file: MediaPickerResult.File): MediaPickerResult.File {
        return fileConverters.fold(file) { converted, converter -> converter.convert(converted) }
    }

    fun lego(pageType: String, actionType: String, mediaType: String, params: Map<String, String>) {
        LegoClientLog.writeLogWithParams(context, pageType, actionType, params + ("mediaType" to mediaType))
    }

    /** 宽、高、码率、时长有一项取不到 */
    fun metaDataInvalid(width: Int, height: Int, bitrate: Int, duration: Long): Boolean {
        return width <= 0 || height <= 0 || bitrate <= 0 || duration <= 0
    }

    /** 短边不超过 720 且码率不超过目标码率（kbps），无需压缩 */
    fun compressNotRequired(width: Int, height: Int, bitrate: Int): Boolean {
        val targetBitrate = maxOf(1200, videoOptions.bitrate) * 1000L
        return minOf(width, height) <= 720 && bitrate <= targetBitrate
    }

    /**
     * 开启压缩且文件不小于 minCompressSize（MB）时先压缩再上传，否则直接上传
     */
    internal fun compressIfNeed(entity: UploadEntity, video: MediaPickerResult.Video) {
        val size = File(video.filePath).length()
        if (!videoOptions.needCompress || size < videoOptions.minCompressSize * 1024L * 1024L) {
            uploadVideo(entity, video)
            return
        }
        scope.launch(Dispatchers.IO) {
            compressIfNeedCoroutine(video, this@MediaPickerCallbackAndUploadHandler, entity)
        }
    }

    internal fun uploadImage(entity: UploadEntity, image: MediaPickerResult.Image, templateId: String? = null, retryOnce: Boolean = false) {
        val request = ImageUploadRequest(context, UPLOAD_SCENE, File(image.filePath), maxBoundary?.toFloat())
        request.needCompress = needCompress
        request.maxSizeWithoutCompressMB = maxSizeWithoutCompressMB
        val task = ImageUploader.upload(request, progressListener(entity),
            ImageUploadResultListener(entity, retryOnce, this, image, templateId))
        uploadTasks.add(task)
    }

    fun uploadVideo(entity: UploadEntity, video: MediaPickerResult.Video, retryOnce: Boolean = false) {
        val videoFile = File(video.filePath)
        val coverFile = video.coverFilePath.takeIf { it.isNotEmpty() }?.let { File(it) }
        val request = VideoUploadRequest(context, UPLOAD_SCENE, videoFile, coverFile)
        val task = VideoUploader.upload(request, progressListener(entity),
            VideoUploadResultListener(entity, this, video, videoFile, retryOnce))
        uploadTasks.add(task)
    }

    /**
     * 模板项：用户给模板选了图就上传该图；否则模板自带的图片已在服务器上，直接回传
     */
    internal fun callbackOriginResult(entity: UploadEntity, file: MediaPickerResult.ImageTemplate) {
        val image = file.image
        if (image != null) {
            uploadImage(entity, image, file.templateId)
            return
        }
        val map = entity.createCallbackParam()
        map["imageUrl"] = file.realImg ?: ""
        map["imageMD5"] = file.md5 ?: ""
        map["templateId"] = file.templateId
        val isLastComplete = completeCount.incrementAndGet() == totalCount
        map["isLastComplete"] = if (isLastComplete && (!retryDialog || failedTasks.isEmpty())) "1" else "0"
        callback2Js(3, params = map)
        if (retryDialog) {
            handleBatchCompletion()
        }
    }

    private fun progressListener(entity: UploadEntity) = object : IUploadProgressListener {
        override fun onProgress(percent: Double) {
            if (!isShowProgress) {
                return
            }
            val now = SystemClock.elapsedRealtime()
            val last = progressCallbackTimestamps[entity]
            if (percent < 1.0 && last != null && now - last < PROGRESS_INTERVAL_MS) {
                return
            }
            progressCallbackTimestamps[entity] = now
            val map = entity.createCallbackParam()
            map["progress"] = percent.toString()
            callback2Js(2, params = map)
        }
    }

    /**
     * 重传弹窗模式下，每个上传结束后调用：全部结束且有失败时弹窗询问是否重传，
     * 不重传则把失败逐个回调网页
     */
    fun handleBatchCompletion() {
        if (completeCount.get() < totalCount || failedTasks.isEmpty()) {
            return
        }
        val activity = context as? FragmentActivity
        if (activity == null || activity.isFinishing) {
            reportFailedTasks()
            return
        }
        val param = DialogParam<CharSequence>()
        param.title = "${failedTasks.size}个文件上传失败"
        param.buttonTexts = arrayOf("重新上传", "取消")
        DialogCommand.create()
            .setTag("titleContentLeftAndRightTwoBtnType")
            .setParam(param)
            .setCallBack(RetryDialogCallBack({ retryAllFailedTasks() }, { reportFailedTasks() }))
            .show(activity.supportFragmentManager)
    }

    private fun retryAllFailedTasks() {
        val tasks = failedTasks.values.toList()
        failedTasks.clear()
        completeCount.addAndGet(-tasks.size)
        tasks.forEach { retry(it, false) }
    }

    private fun reportFailedTasks() {
        val tasks = failedTasks.values.toList()
        failedTasks.clear()
        tasks.forEachIndexed { index, task ->
            val map = task.entity.createCallbackParam()
            if (task is FailedTask.Image && !task.templateId.isNullOrEmpty()) {
                map["templateId"] = task.templateId
            }
            map["isLastComplete"] = if (index == tasks.size - 1) "1" else "0"
            callback2Js(4, params = map)
        }
    }

    private fun retry(task: FailedTask, retryOnce: Boolean) {
        when (task) {
            is FailedTask.Image -> uploadImage(task.entity, task.image, task.templateId, retryOnce)
            is FailedTask.Video -> uploadVideo(task.entity, task.video, retryOnce)
        }
    }

    /**
     * 网页点重传：按 id 找到失败记录重传一次，结果通过 chooseMedia 的回调返回；找不到记录返回 false
     */
    fun retryOnceFailedUpload(id: String, needProgress: Boolean): Boolean {
        val task = failedTasks.remove(id) ?: return false
        isShowProgress = needProgress
        ZLog.log("$TAG -> retryOnceFailedUpload id=$id")
        retry(task, true)
        return true
    }

    fun cancelAllUploadTask() {
        uploadTasks.forEach { it.cancel() }
        uploadTasks.clear()
        progressCallbackTimestamps.clear()
        scope.cancel()
    }
}

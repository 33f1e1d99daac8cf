/*
 * Runs one image upload from start to finish. start() records the start time and logs. run() then
 * checks the source file, takes its MD5 and looks for a cached result, computes its pHash, chooses
 * between the original and a compressed copy, and hashes that copy. It passes everything to
 * upload() as an InternalImageUploadRequest. upload() builds a multipart POST with auth fields for
 * either the new or the legacy address, reports write progress, parses the JSON reply into an
 * ImageUploadResult, caches it and deletes the sent copy. Transport and server errors go through
 * retry(), which shares retryNumber across attempts. Each finished upload ends in onUploadFail or
 * onUploadSuccess, which add tracing.
 */
package com.ralsavex.module.media.upload.image

import android.graphics.Bitmap
import android.os.Process
import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.ImagePHash
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadAuthConfig
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator
import com.ralsavex.module.media.upload.base.UploadManager
import com.ralsavex.module.media.upload.base.UploadTask
import com.ralsavex.module.media.upload.image.entity.MultipartProgressBody
import com.ralsavex.module.media.upload.image.utils.InternalCacheUtils
import com.ralsavex.module.media.upload.image.utils.InternalCompressSource
import com.ralsavex.module.media.upload.image.utils.InternalCompressUtils
import com.ralsavex.module.media.upload.image.utils.InternalMediaUtils
import com.ralsavex.module.media.upload.image.utils.InternalTraceUtils
import com.ralsavex.module.media.upload.image.utils.InternalUtils
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager
import com.ralsavex.module.network.okhttpwrapper.business.body.ZZMultipartBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/**
 * 图片上传任务。
 */
class ImageUploadTask(
    request: ImageUploadRequest
) : UploadTask<ImageUploadRequest, ImageUploadResult>(request) {

    /**
     * Counts failed attempts for this task and is never reset, so with MAX_RETRY_NUMBER at 3 the
     * task makes at most three upload attempts in total.
     */
    private var retryNumber: Int = 0

    /**
     * Elapsed-realtime start stamp, which the trace helpers in onUploadFail and onUploadSuccess
     * use to measure from start().
     */
    private var uploadStartTimestamp = 0L

    /**
     * 开启上传。
     */
    override fun start() {
        // If PatchProxy reports the call as supported, the redirected code handles it and none of
        // the method body below runs.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5632, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Stamped before super.start() so that later success or failure traces have a start time.
        // elapsedRealtime is not affected by wall-clock changes.
        uploadStartTimestamp = SystemClock.elapsedRealtime()
        APMLog.info("zzimage", "uploadstart",
            "scene", request.uploadScene, "compress", "1", "newupload", "1"
            )
        super.start()
    }

    /**
     * 执行上传。
     */
    @Suppress("DEPRECATION")
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5633, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Returns without calling any fail or success callback if the task was cancelled or its
        // thread interrupted before any work began.
        if (isCanceled() || Thread.currentThread().isInterrupted) {
            ZLog.printLog(30, "$TAG -> is canceled")
            return
        }

        //设置线程优先级为后台线程
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

        // 原文件
        val uploadFile = request.uploadFile
        // 检查待上传的文件是否存在
        if (!uploadFile.isFile || !uploadFile.exists()) {
            // Error codes are strings, and -10000 is also used below when the file to send is
            // missing.
            onUploadFail(UploadException("-10000", "origin file not exist"))
            return
        }

        // 原图md5
        val originMd5 = UtilExport.FILE.getMD5(uploadFile)
        if (originMd5.isNullOrEmpty()) {
            onUploadFail(UploadException("-20000", "origin md5 is null"))
            return
        }

        // 检查本地记录的md5命中缓存
        val cacheResult = InternalCacheUtils.queryLocalCache(request.context, originMd5)
        // A hit keyed by the original file's MD5 returns the stored result at once, skipping
        // pHash, compression and the network. Entries are written by saveLocalCache after a
        // successful upload.
        if (cacheResult != null) {
            onUploadSuccess(cacheResult)
            return
        }

        // 原图pHash
        val originFilePath = uploadFile.absolutePath
        // pHash durations are only written to the log line before upload(). A null or empty hash
        // aborts the task.
        val originPHashStartTime = System.currentTimeMillis()
        val originPHash = ImagePHash().calculatePHash(originFilePath, true)
        val originPHashUseTime = System.currentTimeMillis() - originPHashStartTime
        if (originPHash.isNullOrEmpty()) {
            onUploadFail(UploadException("-20100", "origin phash is null"))
            return
        }

        // 图片类型
        val imageMimeType = InternalMediaUtils.decodeImageMimeType(originFilePath)
        val originGif = InternalMediaUtils.isGif(imageMimeType)

        // 真正需要上传的文件
        var compressFile: File?

        // 直接上传原文件
        var directPassAllCompress = false
        // Applies only when the caller turns compression off and gives a cap. A cap of 5 gives 5 *
        // 1024 * 1024 = 5,242,880 bytes, so a 4 MB file is sent unchanged while a 6 MB file is
        // still compressed. A null needCompress does not count as off.
        if (request.needCompress == false && request.maxSizeWithoutCompressMB != null) {
            directPassAllCompress = uploadFile.length() <= (request.maxSizeWithoutCompressMB!!.toInt() * 1024 * 1024)
        }
        // GIFs always skip compression and are sent as the request's own file, whatever the
        // compression settings are.
        if (originGif || directPassAllCompress) {
            compressFile = request.uploadFile
        } else {
            // PNG sources are re-encoded as PNG, and every other type is encoded as JPEG.
            val format = if (InternalMediaUtils.isPNG(originFilePath)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            // maxSize falls back to 32 when the request leaves it null. The other limits are
            // passed through unchanged.
            val source = InternalCompressSource.Builder()
                    .setScene(request.uploadScene)
                    .setFilepath(originFilePath)
                    .setImageSizeBoundary(request.maxBoundary)
                    .setCompressFormat(format)
                    .setImageSideLengthMaxLimit(request.imageSideLengthMaxLimit)
                    .setMaxSize(request.maxSize ?: 32)
                    .build()
            // Runs synchronously on this background thread. A null result or a missing file counts
            // as failure below.
            compressFile = InternalCompressUtils.getCompressedBitmapFileSyc(source)
        }
        if (compressFile == null || !compressFile.exists()) {
            val errorMsg = "upload file not exists > $compressFile"
            onUploadFail(UploadException("-10000", errorMsg))
            return
        }

        // 压缩后文件md5
        val uploadFileMd5 = UtilExport.FILE.getMD5(compressFile)
        if (uploadFileMd5.isNullOrEmpty()) {
            onUploadFail(UploadException("-20200", "upload file md5 is null"))
            return
        }

        // 压缩后文件pHash
        val uploadFilePHashPathStartTime = System.currentTimeMillis()
        val uploadFilePHash = ImagePHash().calculatePHash(compressFile.path, true)
        val uploadPHashUseTime = System.currentTimeMillis() - uploadFilePHashPathStartTime
        if (uploadFilePHash.isNullOrEmpty()) {
            onUploadFail(UploadException("-20300", "upload phash is null"))
            return
        }

        // 上传的图片宽高
        val uploadOptions = InternalMediaUtils.decodeBitmapOptions(compressFile.absolutePath)
        val originOptions = InternalMediaUtils.decodeBitmapOptions(uploadFile.absolutePath)

        // Pairs the sent file's MD5, pHash and size with those of the original. A size whose
        // bitmap options could not be decoded is recorded as 0. When nothing was compressed, both
        // halves describe the same file.
        val internalRequest = InternalImageUploadRequest(
            compressFile, uploadFileMd5, uploadFilePHash, uploadOptions?.outWidth ?: 0, uploadOptions?.outHeight ?: 0,
            uploadFile, originMd5, originPHash, originOptions?.outWidth ?: 0, originOptions?.outHeight ?: 0
        )
        ZLog.printLog(30, "$TAG -> internalRequest=$internalRequest, originPHashUseTime=$originPHashUseTime, uploadPHashUseTime=$uploadPHashUseTime")
        // Starts the first attempt on the current thread. Retries re-enter upload() with this same
        // request object.
        upload(internalRequest)
    }

    /**
     * 重试
     */
    private fun retry(internalRequest: InternalImageUploadRequest, exception: UploadException) {
        if (PatchProxy.proxy(arrayOf(internalRequest, exception), this, changeQuickRedirect, false, 5635, arrayOf(
                InternalImageUploadRequest::class.java, UploadException::class.java), Void.TYPE).isSupported) {
            return
        }
        // The first failure sets 1 and the second sets 2, both below 3, so upload() runs again.
        // The third sets 3 and reports the given exception. Retries happen at once, nested in the
        // failing call's stack, with no delay.
        retryNumber++
        if (retryNumber < MAX_RETRY_NUMBER) {
            upload(internalRequest)
        } else {
            onUploadFail(exception)
        }
        // Runs after either branch, so the final failure is also logged here, after onUploadFail
        // has run.
        ZLog.printLog(30, "$TAG -> 图片上传重试，exception=$exception")
    }

    private fun upload(internalRequest: InternalImageUploadRequest) {
        if (PatchProxy.proxy(arrayOf(internalRequest), this, changeQuickRedirect, false, 5634, arrayOf(InternalImageUploadRequest::class.java), Void.TYPE).isSupported) {
            return
        }
        // Checked on every attempt, so a cancel between retries stops further uploads without
        // notifying anyone.
        if (isCanceled() || Thread.currentThread().isInterrupted) {
            ZLog.printLog(30, "$TAG -> is canceled")
            return
        }

        // 检查鉴权配置
        val authConfig = UploadManager.authConfig
        // A missing auth config fails at once without a retry, because another attempt would find
        // the same null.
        if (authConfig == null) {
            val errorMsg = "UploadManager未初始化，请在Application中调用UploadManager.init()或MediaWebAbilityManager.initWithXxx()"
            ZLog.printLog(30, "$TAG -> $errorMsg")
            APMLog.info("zzimage", "upload_auth_error",
                "scene", request.uploadScene, "error", "auth_not_initialized"
                )
            onUploadFail(UploadException("-30000", errorMsg))
            return
        }

        try {
            val fileName = internalRequest.file.name
            val requestBody = internalRequest.file.asRequestBody("image/*".toMediaTypeOrNull())
            val body = ZZMultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("multipartFile", fileName, requestBody)
                .addFormDataPart("path", "/zhuanzh/")
                .addFormDataPart("businessType", "native")
                .addFormDataPart("sign", InternalUtils.signStr)
            // pathSign is added only when it is non-empty. Its presence also helps select the new
            // API below.
            if (request.extraParam?.pathSign.isNullOrEmpty() == false) {
                body.addFormDataPart("pathSign", request.extraParam?.pathSign ?: "")
            }

            // 根据鉴权模式添加 otherUid 和 otherToken
            body.addFormDataPart("appKey", authConfig.appKey)
            if (authConfig is UploadAuthConfig.CustomTokenAuth) {
                // The providers are called on each attempt, so a retry picks up a new uid or token
                // if they have changed. In other modes only appKey is sent, and it is logged as
                // ppu.
                val otherUid = authConfig.otherUidProvider.invoke()
                val otherToken = authConfig.otherTokenProvider.invoke()
                body.addFormDataPart("otherUid", otherUid)
                body.addFormDataPart("otherToken", otherToken)
                APMLog.info("zzimage", "upload_auth_params",
                    "scene", request.uploadScene, "auth_mode", "custom_token", "appKey", authConfig.appKey, "otherUid", otherUid
                    )
            } else {
                APMLog.info("zzimage", "upload_auth_params",
                    "scene", request.uploadScene, "auth_mode", "ppu", "appKey", authConfig.appKey
                    )
            }

            // 是否是走新版上传接口
            val useNewApi = !request.uploadUrl.isNullOrEmpty() && request.extraParam?.pathSign.isNullOrEmpty() == false
            // 上传地址
            val url = if (useNewApi) {
                // useNewApi is true only when both uploadUrl and pathSign are non-empty. Otherwise
                // the fixed legacy address is used.
                request.uploadUrl ?: "https://mediaproxy.example/media/picture/upload/"
            } else {
                "https://mediaproxy.example/media/picture/upload/"
            }
            // 如果走新版接口会在extraParam中包含必要参数
            if (!useNewApi) {
                // Legacy mode only: each entry obj2Map returns for extraParam becomes a form field
                // holding its toString() value, so a value of 12 is sent as the string 12.
                request.extraParam?.let { extraParam ->
                    InternalUtils.obj2Map(extraParam).forEach { (key, value) ->
                        val strValue = value.toString()
                        body.addFormDataPart(key, strValue)
                        ZLog.logFormat("$TAG -> picUploadParam（key = %s，value = %s）", key, strValue)
                    }
                }
            }

            val requestBuilder = Request.Builder().url(url)
            val multipartBody = MultipartProgressBody(body.build(), object : MultipartProgressBody.ProgressListener {
                override fun onProgress(totalLength: Long, currentLength: Long) {
                    if (PatchProxy.proxy(arrayOf(totalLength, currentLength), this, changeQuickRedirect, false, 5640, arrayOf(
                        java.lang.Long.TYPE, java.lang.Long.TYPE), Void.TYPE).isSupported) {
                        return
                    }
                    // Fraction of bytes written, capped at 1.0. For example, 512 of 2048 bytes
                    // gives 0.25.
                    val progress = (currentLength * 1.0 / totalLength).coerceAtMost(1.0)
                    this@ImageUploadTask.onUploadProgress(progress)
                    ZLog.logFormat("$TAG -> fileName = %s , write progress: %s", fileName, progress)
                }
            })
            requestBuilder.method("POST", multipartBody)
            val httpRequest = requestBuilder.build()
            // Blocking call on this thread. A null client gives a null response, which is retried
            // like an HTTP error.
            val response = ZZNetworkManager.getOkHttpClient()?.newCall(httpRequest)?.execute()
            if (response == null || !response.isSuccessful) {
                val errorMsg = "response is failed，code = %s，msg = %s".format(response?.code, response?.message)
                retry(internalRequest, UploadException("-102", errorMsg))
                return
            }
            val result = response.body
            if (result == null) {
                retry(internalRequest, UploadException("-110", "responseBody is null"))
                return
            }

            // 解析返回数据
            val resultStr = result.string()
            ZLog.printLogFormat(30, "$TAG -> respData = %s", resultStr)
            // A body that is not JSON throws here and reaches the catch below, which retries.
            val resultObj = JSONObject(resultStr)
            // optInt returns 0 when respCode is missing, so a reply without it passes as success.
            val respCode = resultObj.optInt("respCode")
            val respMsg = resultObj.optString("respMsg")
            if (respCode != 0) {
                val errorMsg = "$respCode,$respMsg"
                retry(internalRequest, UploadException("-111", errorMsg))
                return
            }
            var respData = ""
            var respDataObj: NewApiImageInfo? = null
            // In new-API mode respData must be an object. Its fields are read with optString,
            // which gives empty strings for missing keys. An object with an empty cdnPathUrl
            // fails. Empty data fails without a retry in either mode.
            if (useNewApi) {
                val respDataJson = resultObj.optJSONObject("respData")
                respDataObj = if (respDataJson != null) {
                    val filePath = respDataJson.optString("filePath")
                    val snapshotPath = respDataJson.optString("snapshotPath")
                    val readDomain = respDataJson.optString("readDomain")
                    val m3u8Path = respDataJson.optString("m3u8Path")
                    NewApiImageInfo(filePath, readDomain, snapshotPath, m3u8Path)
                } else {
                    null
                }
                if (respDataObj == null || respDataObj.cdnPathUrl.isNullOrEmpty()) {
                    onUploadFail(UploadException("-10200", "respData is empty"))
                    return
                }
            } else {
                // Legacy mode keeps respData as a plain string, and respDataObj stays null.
                respData = resultObj.optString("respData")
                if (respData.isEmpty()) {
                    onUploadFail(UploadException("-10200", "respData is empty"))
                    return
                }
            }

            // Carries the sent file's hashes and size plus those of the original. In new-API mode
            // respData is the empty string and the parsed object holds the data.
            val uploadResult = ImageUploadResult(
                respData,
                internalRequest.md5,
                internalRequest.phash,
                internalRequest.width,
                internalRequest.height,
                internalRequest.originMd5,
                internalRequest.originPHash,
                internalRequest.originWidth,
                internalRequest.originHeight,
                useNewApi,
                respDataObj
            )
            // Success is reported before the cache write and the file deletion.
            onUploadSuccess(uploadResult)
            // 加入缓存
            InternalCacheUtils.saveLocalCache(request, uploadResult)
            // 删除压缩图
            val compressFileType = InternalMediaUtils.decodeImageMimeType(internalRequest.file.absolutePath)
            // Only non-GIF files are deleted. A GIF source is always sent as the request's own
            // file, never as a compressed copy.
            if (!InternalMediaUtils.isGif(compressFileType)) {
                UtilExport.FILE.deleteFileOrDir(internalRequest.file, null)
            }
        } catch (e: Throwable) {
            // Any throwable from body building, the call, parsing or the later steps retries with
            // code -1 and the cause attached.
            retry(internalRequest, UploadException("-1", "抛出异常", e))
        }
    }

    /**
     * 上传失败。
     */
    override fun onUploadFail(exception: UploadException) {
        if (PatchProxy.proxy(arrayOf(exception), this, changeQuickRedirect, false, 5637, arrayOf(UploadException::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both outcome hooks trace with uploadStartTimestamp and then defer to UploadTask.
        InternalTraceUtils.traceUploadError(request, uploadStartTimestamp, exception)
        super.onUploadFail(exception)
    }

    /**
     * 上传成功。
     */
    override fun onUploadSuccess(uploadResult: ImageUploadResult) {
        if (PatchProxy.proxy(arrayOf(uploadResult), this, changeQuickRedirect, false, 5636, arrayOf(
            ImageUploadResult::class.java), Void.TYPE).isSupported) {
            return
        }
        InternalTraceUtils.traceUploadSuccess(request, uploadResult, uploadStartTimestamp)
        super.onUploadSuccess(uploadResult)
    }

    companion object {

        /**
         * Static field read by every PatchProxy.proxy call in this class, including the one in the
         * progress listener.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val TAG = UploadLogTagGenerator.createLogTag("Image")

        /**
         * Counts total attempts, not extra retries, as retry() shows.
         */
        private const val MAX_RETRY_NUMBER = 3
    }
}

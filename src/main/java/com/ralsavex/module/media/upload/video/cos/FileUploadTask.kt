/*
 * Uploads one local file to COS in a single run call. It checks the file, fetches a temporary
 * federation token and a name generated by the server, builds a COS service from the token, and
 * then starts a transfer. Progress and the final result reach the base class through
 * onUploadProgress, onUploadSuccess and onUploadFail. cancel and run share taskLock, so a cancel
 * either makes run stop before the transfer starts or cancels the stored SDK task. The listeners
 * and each check after a network call do nothing once the task is canceled.
 */
package com.ralsavex.module.media.upload.video.cos

import android.net.Uri
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.COSUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferService
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.http.zzreferer.records.ZZRefererActivityRecord
import com.ralsavex.module.media.upload.base.UploadException
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator
import com.ralsavex.module.media.upload.base.UploadRequest
import com.ralsavex.module.media.upload.base.UploadResult
import com.ralsavex.module.media.upload.base.UploadTask

internal class FileUploadTask(request: UploadRequest): UploadTask<UploadRequest, UploadResult>(request) {

    private val TAG = UploadLogTagGenerator.createLogTag("Video-Cos")

    /**
     * Orders cancel against the storing of uploadTask, so that neither can miss the other.
     */
    private val taskLock = Object()

    /**
     * Null until run starts the transfer; cancel reaches the SDK only after this is set.
     */
    private var uploadTask: COSUploadTask? = null

    override fun cancel() {
        synchronized(taskLock) {
            super.cancel()
            uploadTask?.cancel()
        }
    }

    override fun run() {
        // Returns without a failure callback, so a canceled task reports nothing.
        if (isCanceled() || Thread.currentThread().isInterrupted) {
            ZLog.d(30, "$TAG ---> is canceled")
            return
        }

        val file = request.uploadFile
        if (!file.isFile || !file.exists()) {
            // The failure codes are strings: -10000 for a missing file, -10205 for the token,
            // -10206 for the name, and -10203 for the upload itself.
            onUploadFail(UploadException("-10000", "file not exist"))
            return
        }

        // Blocking network call, so cancellation is checked again as soon as it returns.
        val federationToken = MediaApiService.fetchFederationToken()
        if (isCanceled()) {
            return
        }
        // A null token means the request threw an error or returned no body.
        if (federationToken == null || !federationToken.isValid()) {
            onUploadFail(UploadException("-10205", "get federation token failed"))
            return
        }

        val cosFileName = MediaApiService.fetchCosFileNameAsync(file)
        if (isCanceled()) {
            return
        }
        // An empty name counts as a failure, the same as null.
        if (cosFileName.isNullOrEmpty()) {
            onUploadFail(UploadException("-10206", "generate remote file name failed"))
            return
        }
        val cosFilePath = federationToken.generateCosPath(cosFileName, file)

        // Forces HTTPS, takes the region from the token, and sends the same top-activity value
        // under both referer headers.
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(federationToken.region)
            .isHttps(true)
            .addHeader("zzreferer", ZZRefererActivityRecord.topActivityRefer())
            .addHeader("referer", ZZRefererActivityRecord.topActivityRefer())
            .builder()
        val credentialProvider = CredentialProvider(federationToken.toCredentials())
        val cosXmlService = CosXmlService(request.context, serviceConfig, credentialProvider)
        val transferConfig = TransferConfig.Builder().build()
        val transferService = TransferService(cosXmlService, transferConfig)
        val putRequest = PutObjectRequest(federationToken.bucket, cosFilePath, file.absolutePath)
        // The cancel check and the storing of the task happen under the lock, so a cancel before
        // this block makes run return here, and a cancel after it finds uploadTask and cancels the
        // transfer.
        val task = synchronized(taskLock) {
            if (isCanceled()) {
                return
            }
            transferService.upload(putRequest).also { this.uploadTask = it }
        }
        // Progress is the fraction of bytes done, for example 25 complete of 100 target gives
        // 0.25.
        task?.setCosXmlProgressListener { complete, target ->
            if (isCanceled()) {
                return@setCosXmlProgressListener
            }
            onUploadProgress(complete * 1.0 / target)
        }
        // The listeners are attached after the transfer has started, and each does nothing once
        // the task is canceled.
        uploadTask?.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                if (isCanceled()) {
                    return
                }
                val accessUrl = result.accessUrl
                if (accessUrl.isNullOrEmpty()) {
                    onUploadFail(UploadException("-10203", "accessUrl is empty"))
                    return
                }
                // 转发回原域名
                val customHost = Uri.parse(result.accessUrl).host
                val originDomain = federationToken.originDomain
                // If either the SDK host or originDomain is missing, the SDK URL is returned
                // unchanged.
                val uploadResult = if (customHost.isNullOrEmpty() || originDomain.isNullOrEmpty()) {
                    ZLog.d(30, "$TAG ---> upload success, replace host: $customHost -> $originDomain")
                    UploadResult(accessUrl)
                } else {
                    val result = accessUrl.replace(customHost, originDomain)
                    UploadResult(result)
                }
                onUploadSuccess(uploadResult)
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                if (isCanceled()) {
                    return
                }
                // Takes the client message first, then the service message, then "unknown", and
                // reuses -10203, the same code as for an empty URL.
                val message = clientException?.message ?: serviceException?.message ?: "unknown"
                onUploadFail(CosUploadException("-10203", message, clientException, serviceException))
            }
        })
    }
}

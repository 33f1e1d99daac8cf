package com.ralsavex.module.media.upload.base

/**
 * Each callback gets back the request it was for, typed as T, with either a result R or an
 * UploadException.
 */
interface IUploadResultListener<T : UploadRequest, R: UploadResult> {
    /**
     * Upload success callback
     *
     * @param request Request object
     * @param result Upload result object
     */
    fun onSuccess(request: T, result: R)

    /**
     * Upload failed callback
     *
     * @param request Request object
     * @param exception Exception object, see here [UploadException]
     */
    fun onFail(request: T, exception: UploadException)
}

package com.ralsavex.module.media.upload.base

/**
 * Percent is a Double; its range is not enforced here.
 */
interface IUploadProgressListener {
    /**
     * Upload progress callback
     *
     * @param percent Upload progress
     */
    fun onProgress(percent: Double)
}

/*
 * Holds what a finished video upload returns: the video URL and MD5, plus size, MD5 and hash data
 * for both the uploaded and the original cover, with videoUrl passed to the base UploadResult.
 */
package com.ralsavex.module.media.upload.video

import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.module.media.upload.base.UploadResult

class VideoUploadResult(
    val videoUrl: String,
    val videoMd5: String,
    val coverUrl: String,
    val coverMd5: String,
    val coverWidth: Int,
    val coverHeight: Int,
    val coverPHash: String,
    val originCoverMd5: String,
    val originCoverPHash: String,
    val originCoverWidth: Int,
    val originCoverHeight: Int
) : UploadResult(videoUrl) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

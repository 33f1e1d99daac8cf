/*
 * Describes a video upload. The video file goes to the base UploadRequest as the file to upload,
 * while the optional cover file and the video's MD5 (empty until set) are kept here. Both can be
 * changed only from inside the module.
 */
package com.ralsavex.module.media.upload.video

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.upload.base.UploadRequest

import java.io.File

class VideoUploadRequest(
    context: Context,
    uploadScene: String,
    videoFile: File,
    coverFile: File? = null
) : UploadRequest(context, uploadScene, videoFile) {
    val videoFile: File = videoFile

    var coverFile: File? = coverFile
        internal set

    internal var videoMd5: String = ""
        set(value) {
            // When a patch handles this call, the field is not written here.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 5701, arrayOf(String::class.java), Void.TYPE).isSupported) return
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

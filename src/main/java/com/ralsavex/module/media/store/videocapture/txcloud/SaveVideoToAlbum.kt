/*
 * Copies a video file into the album through MediaStoreFileUtils using the fragment's context; any
 * exception, including one from requireContext on a detached fragment, is printed and swallowed.
 */
package com.ralsavex.module.media.store.videocapture.txcloud

import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils

import java.io.File

internal class SaveVideoToAlbum(
    private val fragment: VideoCaptureFragment,
    private val videoFile: File
) {
    fun invokeSuspend() {
        try {
            MediaStoreFileUtils.saveVideoToAlbum(
                fragment.requireContext(),
                videoFile
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

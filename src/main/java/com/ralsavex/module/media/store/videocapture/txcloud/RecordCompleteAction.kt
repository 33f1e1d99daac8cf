/*
 * Finishes a recorder result: when the fragment asks for it, the video is saved to the album on
 * the IO dispatcher and this waits for that save, then the busy state is cleared and the file is
 * submitted.
 */
package com.ralsavex.module.media.store.videocapture.txcloud

import com.tencent.ugc.TXRecordCommon

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the recorded video to the album if requested, then submits it. */
internal class RecordCompleteAction(
    private val txRecordResult: TXRecordCommon.TXRecordResult,
    private val fragment: VideoCaptureFragment,
) {
    suspend fun invokeSuspend() {
        val videoFile = File(txRecordResult.videoPath)
        if (fragment.shouldSaveToAlbum) {
            withContext(Dispatchers.IO) { SaveVideoToAlbum(fragment, videoFile).invokeSuspend() }
        }
        fragment.setOnBusy(false)
        fragment.submitVideoResult(videoFile)
    }
}

/*
 * Extracts one still frame from a video Uri, using a fresh MediaMetadataRetriever on each call.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.dortefen.ralsavex.support.zlog.main.ZLog

object MediaStoreVideoUtils {

    private const val TAG = "MediaStoreVideoUtils"

    /**
     * 取视频的一帧作为封面，timeUs 为 -1 时由系统挑选代表帧；失败返回 null
     */
    fun createVideoFrame(context: Context, uri: Uri, timeUs: Long = -1): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            retriever.getFrameAtTime(timeUs)
        } catch (e: Throwable) {
            // Any Throwable, including an unreadable source, is logged and becomes null.
            ZLog.printLogThrowable(30, "[$TAG] -> createVideoFrame err", e)
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Throwable) {
            }
        }
    }
}

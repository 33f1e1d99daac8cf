/*
 * Extends SubsamplingScaleImageView with a LoadTask slot that ties the shown image to an id, a
 * load status, a file path and a download listener. The slot is never null: it starts as a shared
 * placeholder task and is reset to it by recycle. The setters and recycle consult PatchProxy first
 * and skip their own work when it reports the call handled. Callers can use isSameId to check that
 * a task still belongs to an image before updating it.
 */
package com.ralsavex.module.subsamplingscaleimageview

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.IntDef
import androidx.annotation.Keep

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.filetransfer.callback.DownloadListener

@Keep
class ZZSubsamplingScaleImageView : SubsamplingScaleImageView {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A single placeholder instance, shared by every view of this class.
         */
        private val EMPTY_LOAD_TASK = LoadTask("")
    }

    var imageLoadTask: LoadTask = EMPTY_LOAD_TASK
        set(value) {
            // When a redirect handles the call, the field keeps its old task.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 7143, arrayOf(LoadTask::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context?) : super(context)

    override fun recycle() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7144, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The task is dropped only after super.recycle(), so the recycled view holds the
        // placeholder rather than the previous task.
        super.recycle()
        imageLoadTask = EMPTY_LOAD_TASK
    }

    @Keep
    class LoadTask(private val imageId: String) {

        /**
         * Limits imageStatus to the three constants below (1 to 3) for lint checks; the annotation
         * is kept at runtime.
         */
        @IntDef(STATUS_LOAD_START, STATUS_LOAD_COMPLETE, STATUS_LOAD_ERROR)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class ImageStatus

        @ImageStatus
        var imageStatus: Int = STATUS_LOAD_START
        var imageFilePath: String? = null
                set(imageFilePath) {
                    if (PatchProxy.proxy(arrayOf<Any?>(imageFilePath), this, changeQuickRedirect, false, 7145, arrayOf(String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    field = imageFilePath
                }

        var imageDownloadListener: DownloadListener? = null
                set(downloadListener) {
                    if (PatchProxy.proxy(arrayOf<Any?>(downloadListener), this, changeQuickRedirect, false, 7146, arrayOf(DownloadListener::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    field = downloadListener
                    // Every assignment is logged, including null.
                    ZLog.logFormat("ImageDownloadDebug setListener= %s", downloadListener)
                }

        /**
         * Exact, case-sensitive comparison; a null argument never matches, because imageId is
         * non-null.
         */
        fun isSameId(imageId: String?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(imageId), this, changeQuickRedirect, false, 7147, arrayOf(String::class.java), Boolean::class.java)
            return if (result.isSupported) {
                result.result as Boolean
            } else this.imageId == imageId
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            const val STATUS_LOAD_START = 1//加载开始

            const val STATUS_LOAD_COMPLETE = 2//加载完成

            const val STATUS_LOAD_ERROR = 3//加载失败
        }
    }
}

/*
 * Carries the settings for a video picker: album and recording support, edit flags, size and
 * duration limits, compression values, templates, album saving and crop-frame type. Values are
 * staged in a mutable Builder obtained from newBuilder. build then copies them into read-only
 * properties through the private constructor, so no property can be reassigned once built.
 * setSupportRecord, build and newBuilder each first ask the Robust PatchProxy whether a patch
 * supplies the result, and run their built-in body otherwise.
 */
package com.ralsavex.module.media.store.picker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.media.store.base.TemplateModel
import com.ralsavex.module.media.store.picker.business.videocapture.VideoCaptureProvider

/**
 * 视频选择器的配置参数
 */
class MediaPickerVideoOptions private constructor(builder: Builder) {
    /**
     * 是否支持从相册选择
     */
    val supportAlbum: Boolean = builder.supportAlbum
    /**
     * 是否支持录制
     */
    val supportRecord: Boolean = builder.supportRecord

    /**
     * 最大可以选择的个数
     */
    val maxSelectedCount: Int = builder.maxSelectedCount

    /**
     * 是否选择了视频后启动编辑
     */
    val supportEdit: Boolean = builder.supportEdit

    /**
     * 是否支持编辑涂鸦
     */
    val supportEditBrush: Boolean = builder.supportEditBrush

    /**
     * 最大视频支持的文件大小 单位 MB
     */
    val maxSizeMB: Int = builder.maxSizeMB

    /**
     * 视频支持的最大播放时长 单位 S
     */
    val maxDurationSeconds: Int = builder.maxDurationSeconds

    /**
     * 视频支持的最小播放时长 单位 S
     */
    val minDurationSeconds: Int = builder.minDurationSeconds

    /**
     * 是否需要压缩
     */
    val needCompress: Boolean = builder.needCompress

    /**
     * Copied as given; the defaults are 4 and 9600, and nothing in this class ties either value to
     * needCompress.
     */
    val minCompressSize: Int = builder.minCompressSize
    val bitrate: Int = builder.bitrate

    /**
     * 配置相机录制页各个环节的模版
     */
    val templates: TemplateModel? = builder.templates

    /**
     * 是否保存视频到相册
     */
    val saveToAlbum: Boolean = builder.saveToAlbum

    /**
     * 视频选择页裁剪框的尺寸类型
     */
    val aspectRatioType: Int = builder.aspectRatioType

    /**
     * Every setter returns this same Builder so calls chain, and a second call to a setter keeps
     * only the last value. No setter checks its argument, so a minimum duration above the maximum,
     * for example, reaches the options unchanged.
     */
    class Builder {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect?=null
        }

        internal var supportAlbum = false

        internal var supportRecord = false

        /**
         * A val with no setter, so options built from this Builder always report 1 selectable
         * video.
         */
        internal val maxSelectedCount: Int = 1

        /**
         * supportEdit and supportEditBrush have no setter here; being internal, only code in the
         * same module can move them off false.
         */
        internal var supportEdit = false

        internal var supportEditBrush = false

        /**
         * Defaults are 100 MB maximum size, 30 s maximum duration and 2 s minimum duration, in the
         * units documented on the options properties.
         */
        internal var maxSizeMB = 100

        internal var maxDurationSeconds = 30

        internal var minDurationSeconds = 2

        internal var needCompress = false

        internal var minCompressSize = 4
        internal var bitrate = 9600

        internal var templates: TemplateModel? = null
        internal var saveToAlbum = false

        /**
         * Default crop-frame type is 3; setAspectRatioType replaces it without any range check.
         */
        internal var aspectRatioType = 3

        fun setAspectRatioType(aspectRatioType: Int): Builder {
            this.aspectRatioType = aspectRatioType
            return this
        }

        fun setBitrate(bitrate: Int): Builder {
            this.bitrate = bitrate
            return this
        }

        fun setMaxDurationSeconds(maxDurationSeconds: Int): Builder {
            this.maxDurationSeconds = maxDurationSeconds
            return this
        }

        fun setMaxSizeMB(maxSizeMB: Int): Builder {
            this.maxSizeMB = maxSizeMB
            return this
        }

        fun setMinCompressSize(minCompressSize: Int): Builder {
            this.minCompressSize = minCompressSize
            return this
        }

        fun setMinDurationSeconds(minDurationSeconds: Int): Builder {
            this.minDurationSeconds = minDurationSeconds
            return this
        }

        fun setNeedCompress(needCompress: Boolean): Builder {
            this.needCompress = needCompress
            return this
        }

        fun setSaveToAlbum(saveToAlbum: Boolean): Builder {
            this.saveToAlbum = saveToAlbum
            return this
        }

        fun setSupportAlbum(supportAlbum: Boolean): Builder {
            this.supportAlbum = supportAlbum
            return this
        }

        fun setSupportRecord(supportRecord: Boolean): Builder {
            val patchFlag = false
            // the boolean argument is handed to the patch as a byte
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>((if (supportRecord) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                patchFlag,
                4645,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
                Builder::class.java
            )
            // A supported patch result is returned in place of this Builder's update, leaving
            // supportRecord as it was.
            if (result.isSupported) {
                return result.result as Builder
            } else {
                // The requested flag survives only if VideoCaptureProvider reports capture
                // capability: on a device where that check returns false, setSupportRecord(true)
                // still stores false. Each call runs the check again.
                this.supportRecord =
                    supportRecord && VideoCaptureProvider.supportVideoCaptureCapability()
                return this
            }
        }

        fun setTemplates(templates: TemplateModel?): Builder {
            this.templates = templates
            return this
        }

        /**
         * 构建一个新的 MediaPickerVideoOptions
         * @return MediaPickerVideoOptions
         */
        fun build(): MediaPickerVideoOptions {
            val patchFlag = false
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                patchFlag,
                4646,
                arrayOf<Class<*>?>(),
                MediaPickerVideoOptions::class.java
            )
            if (result.isSupported) {
                return result.result as MediaPickerVideoOptions
            } else {
                // The constructor reads every builder field at this moment, so later setter calls
                // on the same Builder do not alter options already built. templates is the
                // exception in part: the same TemplateModel reference is shared, not copied.
                return MediaPickerVideoOptions(this)
            }
        }
    }

    companion object {
        /**
         * Here this is the companion object, and changeQuickRedirect resolves to the field
         * declared below, not to Builder's own.
         */
        fun newBuilder(): Builder {
            val patchFlag = false
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                patchFlag,
                4647,
                arrayOf<Class<*>?>(),
                Builder::class.java
            )
            if (result.isSupported) {
                return result.result as Builder
            } else {
                // Each unpatched call gives a fresh Builder holding the defaults above, so
                // separate builders never share staged values.
                return Builder()
            }
        }

        /**
         * Only newBuilder consults this hook; setSupportRecord and build read the one in Builder's
         * companion.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

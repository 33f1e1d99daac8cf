/*
 * Holds what a media picker hands back: a nullable list of File entries, each an Image, a Video,
 * an ImageTemplate or a plain File. All of them carry path, pixel size, byte size, camera flag and
 * creation time. Video and ImageTemplate fill those shared fields from their own data, so callers
 * can read any entry through File alone. Each class keeps its own static changeQuickRedirect hook,
 * and each toString first asks the Robust PatchProxy whether a patch supplies the text before
 * building its default.
 */
package com.ralsavex.module.media.store.picker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 选择结果
 *
 * @param files  选择的图片数组/视频
 *
 */
class MediaPickerResult(
    val files: List<MediaPickerResult.File>?
) {
    /**
     * MediaPickerResult itself declares no proxied method, so nothing in this class reads this
     * hook.
     */
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    /**
     * 基础的图片信息
     *
     * @param filePath 文件的路径
     * @param width 宽
     * @param height 高
     * @param sizeInBytes 大小
     * @param fromCamera 是否通过相机获取
     * @param createTime 创建时间
     */
    open class File(
        val filePath: String,
        val width: Int,
        val height: Int,
        val sizeInBytes: Long,
        val fromCamera: Boolean,
        val createTime: Long
    ){
        /**
         * File has no proxied method either; each subclass's toString reads the hook in its own
         * companion, not this one.
         */
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect?=null
        }
    }

    /**
     * The File fields are copied from image once, at construction. With image null they fall back
     * to an empty path, width, height, size and time of 0, and fromCamera false, so a template
     * without an image still fills File's non-null properties.
     */
    open class ImageTemplate(
        val templateId : String,
        val image : Image?,
        val realImg : String?,
        val md5 : String?
    ): File(
        image?.filePath?:"",
        image?.width?:0,
        image?.height?:0,
        image?.sizeInBytes?:0,
        image?.fromCamera?:false,
        image?.createTime?:0
    ){
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect?=null
        }

        override fun toString(): String {
            val patchFlag = false
            // Inside ImageTemplate this changeQuickRedirect resolves to ImageTemplate's own
            // companion, so a patch for this method must be installed there.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                patchFlag,
                4643,
                arrayOf<Class<*>>(),
                String::class.java
            )
            // When the proxy reports the call as supported, its result is cast to String and
            // replaces the default text.
            if (result.isSupported) {
                return result.result as String
            } else {
                // The text nests image's own toString, so a present image prints as Image(...) and
                // a missing one prints as null inside the quotes.
                return "ImageTemplates(" +
                        "image='${image}', " +
                        "templateId='$templateId', " +
                        "realImg='$realImg', " +
                        "md5='$md5')"
            }
        }

    }

    /**
     * 选择的图片
     *
     * @param filePath 文件的路径
     * @param width 宽
     * @param height 高
     * @param sizeInBytes 大小
     * @param fromCamera 是否通过相机获取
     * @param createTime 创建时间
     */
    open class Image(
        filePath: String,
        width: Int,
        height: Int,
        sizeInBytes: Long,
        fromCamera: Boolean,
        createTime: Long
    ): File(
        filePath, width, height, sizeInBytes, fromCamera, createTime
    ) {
        /**
         * Image adds no state: its constructor forwards every value unchanged to File, and this
         * hook serves only Image's toString.
         */
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect?=null
        }

        override fun toString(): String {
            val patchFlag = false
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                patchFlag,
                4642,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (result.isSupported) {
                return result.result as String
            } else {
                // Reads the inherited File properties, so a subclass of Image that does not
                // override toString also prints under the Image( label.
                return "Image(" +
                        "filePath='$filePath', " +
                        "width=$width, " +
                        "height=$height, " +
                        "sizeInBytes=$sizeInBytes, " +
                        "fromCamera=$fromCamera, " +
                        "createTime=$createTime)"
            }
        }
    }

    /**
     * [ Video ] 选择的视频
     *
     * @param videoFilePath 视频保存路径
     * @param coverFilePath 封面图片保存路径
     * @param duration 视频播放时长
     * @param width 宽
     * @param height 高
     * @param sizeInBytes 大小
     * @param fromCamera 是否通过相机获取
     * @param createTime 创建时间
     */
    class Video(
        val videoFilePath: String,
        val coverFilePath: String,
        val duration: Long,
        width: Int,
        height: Int,
        sizeInBytes: Long,
        fromCamera: Boolean,
        createTime: Long
    ): File(
        videoFilePath, width, height, sizeInBytes, fromCamera, createTime
    ) {
        /**
         * Video passes videoFilePath up as filePath, so the two always hold the same string; the
         * cover path and duration exist only here.
         */
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect?=null
        }

        override fun toString(): String {
            val patchFlag = false
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                patchFlag,
                4644,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (result.isSupported) {
                return result.result as String
            } else {
                // filePath is not printed separately because it equals videoFilePath.
                return ("Video(" +
                        "videoFilePath='" + videoFilePath + "', "
                        + "coverFilePath='" + coverFilePath + "', "
                        + "duration=" + duration + ", "
                        + "width=" + width + ", "
                        + "height=" + height + ", "
                        + "sizeInBytes=" + sizeInBytes + ", "
                        + "fromCamera=" + fromCamera + ", "
                        + "createTime=" + createTime + ')')
            }
        }
    }
}

/*
 * Defines a source-only int annotation for media-type parameters, together with its allowed values
 * and MIME helpers. IMAGE sets both the non-GIF bit and the GIF-only bit, so IMAGE equals
 * IMAGE_EXCLUDE_GIF or IMAGE_ONLY_GIF, and each combined type is an OR of its parts.
 */
package com.ralsavex.module.media.store.base

import androidx.annotation.RestrictTo

@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.TYPE
)
/**
 * SOURCE retention limits the annotation to compile-time and lint checks; it leaves nothing at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
annotation class MediaType {
    /**
     * Example: VIDEO_AND_IMAGE = 2 or 12 = 14. Callers compare these values by equality, not with
     * bit tests.
     */
    companion object {
        /**
         * 无效类型
         */
        const val INVALID = 1 shl 0

        /**
         * 视频类型
         */
        const val VIDEO = 1 shl 1

        /**
         * 图片类型
         */
        const val IMAGE = (1 shl 2) or (1 shl 3)

        /**
         * 包含gif
         */
        const val VIDEO_AND_IMAGE = VIDEO or IMAGE

        /**
         * 图片类型，排除gif
         */
        const val IMAGE_EXCLUDE_GIF = 1 shl 2

        /**
         * 视频类型与图片类型，排除gif
         */
        const val VIDEO_AND_IMAGE_EXCLUDE_GIF = VIDEO or IMAGE_EXCLUDE_GIF

        /**
         * 只有gif类型
         */
        const val IMAGE_ONLY_GIF = 1 shl 3

        /**
         * 视频类型与gif类型
         */
        const val VIDEO_AND_IMAGE_ONLY_GIF = VIDEO or IMAGE_ONLY_GIF

        /**
         * A prefix test only, so "image/gif" counts as an image; null gives false.
         */
        fun isImage(mimeType: String?): Boolean {
            return mimeType?.startsWith("image") ?: false
        }

        fun isVideo(mimeType: String?): Boolean {
            return mimeType?.startsWith("video") ?: false
        }

        /**
         * An exact, case-sensitive comparison; null gives false.
         */
        fun isGif(mimeType: String?): Boolean {
            return mimeType == "image/gif"
        }

    }
}

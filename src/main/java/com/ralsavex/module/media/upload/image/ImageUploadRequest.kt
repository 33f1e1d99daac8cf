/*
 * Describes one image upload by passing context, scene and file to the base request and adding
 * image limits, compression settings and an upload URL, each nullable so null means the setting
 * was not given.
 */
package com.ralsavex.module.media.upload.image

import android.content.Context
import com.ralsavex.module.media.upload.base.UploadRequest
import com.ralsavex.module.media.upload.image.entity.ImageUploadExtraParam
import java.io.File

class ImageUploadRequest @JvmOverloads constructor(
    context: Context,
    uploadScene: String,
    uploadFile: File,
    val maxBoundary: Float? = null,
    val extraParam: ImageUploadExtraParam? = null
) : UploadRequest(context, uploadScene, uploadFile) {

    /**
     * Requires non-null maxBoundary and extraParam, runs the primary constructor first, then sets
     * the two mutable properties in its body.
     */
    constructor(
        context: Context,
        uploadScene: String,
        uploadFile: File,
        maxBoundary: Float,
        extraParam: ImageUploadExtraParam,
        uploadUrl: String?,
        imageSideLengthMaxLimit: Float?
    ): this(context, uploadScene, uploadFile, maxBoundary, extraParam) {
        this.uploadUrl = uploadUrl
        this.imageSideLengthMaxLimit = imageSideLengthMaxLimit
    }

    /**
     * 图片宽高的最大值。
     */
    var imageSideLengthMaxLimit: Float? = null

    /**
     * 图片大小上限（MB）
     */
    var maxSize: Int? = null

    /**
     * 不进行图片大小压缩的图片大小阈值（MB）
     */
    var maxSizeWithoutCompressMB: Int? = null

    /**
     * 是否需要压缩图片
     */
    var needCompress: Boolean? = null

    /**
     * 图片上传的CDN_API地址
     */
    var uploadUrl: String? = null
}

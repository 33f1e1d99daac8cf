/*
 * Mutable parameter holder with public setters: its string and byte-array fields start as null,
 * while scale, quality, rotation and the two size fields start at -1.
 */
package com.ralsavex.module.media.upload.image.entity

import androidx.annotation.Keep

/** 扩展参数 */
@Keep
class ImageUploadExtraParam {
    var fileUrl: String? = null
    var path: String? = null
    var sign: String? = null
    var pathSign: String? = null
    var outputFormat: String? = null
    var scale: Double = -1.0
    var outputQuality: Double = -1.0
    var rotate: Double = -1.0
    var multipartFile: ByteArray? = null
    var waterMarkMultipartFile: ByteArray? = null
    var widthSize: Int = -1
    var heightSize: Int = -1
}

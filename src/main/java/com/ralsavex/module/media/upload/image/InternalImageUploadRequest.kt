/*
 * Carries the data for one image upload: the file to send, with its md5, phash and size, and the
 * original image file, with that original's md5, phash and size.
 */
package com.ralsavex.module.media.upload.image

import java.io.File

/**
 * @Description 内部使用的文件上传请求
 */
internal class InternalImageUploadRequest(
    /** 当前上传的文件 */
    val file: File,
    /** 当前文件的Md5 */
    val md5: String,
    /** 当前文件的PHash */
    val phash: String,
    /** 当前文件的width */
    val width: Int,
    /** 当前文件的height */
    val height: Int,
    /** 当前上传的原图文件 */
    val originFile: File,
    /** 原图文件的md5 */
    val originMd5: String,
    /** 原图文件的PHash */
    val originPHash: String,
    /** 原图文件的width */
    val originWidth: Int,
    /** 原图文件的height */
    val originHeight: Int
) {
    /**
     * Prints every field, putting quotes around the hash strings but not around the files or the
     * sizes.
     */
    override fun toString(): String {
        return "file=$file, md5='$md5', phash='$phash', width=$width, height=$height, " +
            "originFile=$originFile, originMd5='$originMd5', originPHash='$originPHash', originWidth=$originWidth, originHeight=$originHeight"
    }
}

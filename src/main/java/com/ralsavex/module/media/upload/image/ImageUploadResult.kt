/*
 * Holds an image upload's outcome by passing the URL to the base result and keeping md5, phash,
 * width and height for both the edited and the original image.
 */
package com.ralsavex.module.media.upload.image

import com.ralsavex.module.media.upload.base.UploadResult

/**
 * isNewCdnApi defaults to false and newApiImageInfo to null, so callers may omit both.
 */
class ImageUploadResult(
    /**
     * 图片地址
     */
    url: String,
    /**
     * 编辑后图片的md5
     */
    val md5: String,
    /**
     * 编辑后图片phash
     */
    val phash: String,
    /**
     * 编辑后图片宽
     */
    val width: Int,
    /**
     * 编辑后图片高
     */
    val height: Int,
    /**
     * 原图片的md5
     */
    val originMd5: String,
    /**
     * 原图片的phash
     */
    val originPHash: String,
    /**
     * 原图片的宽
     */
    val originWidth: Int,
    /**
     * 原图片的高
     */
    val originHeight: Int,
    /**
     * 是否为新版CDN
     */
    val isNewCdnApi: Boolean = false,
    /**
     * 新版CDN上传的图片信息
     */
    val newApiImageInfo: NewApiImageInfo? = null
) : UploadResult(url)

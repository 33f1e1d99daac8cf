/*
 * Holds fixed values for image upload: size bounds used when scaling images, and default request
 * settings.
 */
package com.ralsavex.module.media.upload.image.constant

/**
 * 动态的常量参数
 */
internal object ImageUploadConstants {

    /** 默认的图片最大宽高，缩图使用 */
    const val IMAGE_MAX_BOUNDARY: Float = 4000f
    /** 默认的图片的高、宽的默认最大长度值，缩图用 */
    const val IMAGE_DEFAULT_BOUNDARY: Float = 1280f
    const val DEFAULT_UPLOAD_URL = "https://mediaproxy.example/media/picture/upload/" // 默认的上传图片的url
    const val BUSINESS_TYPE = "native" // 默认的请求参数值
    /**
     * Starts and ends with a slash, so it reads as a directory path.
     */
    const val SERVER_DIR = "/zhuanzh/" // 默认的请求参数值

}

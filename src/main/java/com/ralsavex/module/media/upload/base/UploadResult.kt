package com.ralsavex.module.media.upload.base

/**
 * 上传结果，[url] 为上传后的文件地址。
 */
open class UploadResult(val url: String)

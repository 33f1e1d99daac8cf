package com.ralsavex.module.media.upload.image

/**
 * @description 新的api 上传图片
 */
class NewApiImageInfo(
    /** 新api返回的url */
    val cdnPathUrl: String?  = null,
    /** domain */
    val readDomain: String?  = null,
    /** 快照地址 */
    val snapshotPath: String?  = null,
    /**  m3u8地址 */
    val m3u8Path: String?  = null
)

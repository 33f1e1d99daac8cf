package com.ralsavex.module.utils.media.video.thumbnail

import android.graphics.Bitmap

import java.io.File

/**
 * 视频缩略图工具类
 *
 */
interface VideoThumbnailUtil {

    /**
     * 创建视频缩略图
     */
    fun createThumbnail(videoFile: File, thumbnailFile: File): Boolean

    /**
     * 创建视频缩略图
     */
    fun createThumbnail(videoFile: File): Bitmap?
}

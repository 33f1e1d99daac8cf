package com.ralsavex.zztong.mvp.main.bean

/**
 * 公告项
 *
 * @param content 公告内容
 * @param jumpUrl 跳转链接
 */
data class AnnouncementItem(
    val content: String?,
    val jumpUrl: String?
)

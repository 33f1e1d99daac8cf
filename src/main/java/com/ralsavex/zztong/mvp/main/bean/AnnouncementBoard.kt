package com.ralsavex.zztong.mvp.main.bean

/**
 * 公告台
 *
 * @param title 标题
 * @param announcementItems 公告项列表
 */
data class AnnouncementBoard(
    val title: String?,
    val announcementItems: List<AnnouncementItem>?
)

package com.ralsavex.zztong.common.bean

/**
 * 普通消息ITEM
 *
 * CommonMsgItem
 **/
data class CommonMsgItem(
    val msgId: String?,
    val showIcon: String?,
    val content: String?,
    val time: String?,
    val jumpUrl: String?
)

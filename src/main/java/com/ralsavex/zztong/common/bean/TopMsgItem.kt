package com.ralsavex.zztong.common.bean

/**
 * 顶部消息ITEM
 *
 * TopMsgItem
 **/
data class TopMsgItem(
    val msgId: String?,
    val content: String?,
    val jumpUrl: String?
)

package com.ralsavex.zztong.common.bean

/**
 * 置顶消息
 *
 * TopMsg
 **/
data class TopMsg(
    val title: String?,
    val items: TopMsgItem?
)

package com.ralsavex.zztong.common.bean

/**
 * 普通消息
 *
 * CommonMsg
 **/
data class CommonMsg(
    val title: String?,
    val items: List<CommonMsgItem>?
)

/*
 * Carries three message counts as nullable strings, so callers must parse them before doing any
 * arithmetic.
 */
package com.ralsavex.zztong.mvp.main.bean

/**
 * description ：消息相关信息
 */
data class MessageInfoBean(
    val topNoticeMessageCount: String?,     // 置顶消息数量
    val tabMessageCount: String?,           // 角标消息数量
    val requiresReplyMessageCount: String?  // 需要回复消息数量
) {
    /**
     * Prints the same name=value form as the generated toString, and a missing count shows as
     * null.
     */
    override fun toString(): String {
        return "MessageInfoBean(topNoticeMessageCount=$topNoticeMessageCount, tabMessageCount=$tabMessageCount, requiresReplyMessageCount=$requiresReplyMessageCount)"
    }
}

/*
 * Carries an optional single pinned message and an optional titled list of common messages; either
 * may be null.
 */
package com.ralsavex.zztong.common.bean

/**
 * 顶部消息
 *
 * AppTopMsgBean
 **/
data class AppTopMsgBean(
    val topMsg: TopMsg?,
    val commonMsg: CommonMsg?
) {
    companion object {
        const val TYPE_WORKBENCH = 1
        const val TYPE_MINE = 2
    }
}

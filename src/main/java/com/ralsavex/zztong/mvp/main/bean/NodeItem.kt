/*
 * Describes one stage: its name, reward texts, numeric state and task list.
 */
package com.ralsavex.zztong.mvp.main.bean

data class NodeItem(
    val nodeName: String?,      // 阶段名
    val nodeRewardDescList: List<String>?,
    val nodeState: Int?,        // 阶段状态
    val nodeStateName: String?, // 阶段状态 desc
    val nodeTaskList: List<TaskItemDetail>?,
){
    /**
     * Known nodeState values: 1 pending unlock, 2 in process, 3 completed.
     */
    companion object {
        const val STATE_PENDING_UNLOCK = 1
        const val STATE_IN_PROCESS = 2
        const val STATE_COMPLETED = 3
    }
}

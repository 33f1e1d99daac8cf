/*
 * Carries one task's display, button and completion fields, all nullable, with optional extra data
 * nested as TaskItemExt.
 */
package com.ralsavex.zztong.mvp.main.bean

data class TaskItemDetail(
    val taskName: String?,
    val taskType: Int?,
    val taskTypeDesc: String?,
    val hasCompleted: Boolean?,
    val taskTips: String?,
    val jumpUrl: String?,
    val btnText: String?,
    val isBtn:Boolean?,
    val taskItemExt: TaskItemExt?
)

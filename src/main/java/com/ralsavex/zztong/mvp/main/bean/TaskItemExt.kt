/*
 * Holds extra data nested in TaskItemDetail: a single nullable integer, notCompleteCursorId.
 */
package com.ralsavex.zztong.mvp.main.bean

data class TaskItemExt(
    val notCompleteCursorId: Int?
)

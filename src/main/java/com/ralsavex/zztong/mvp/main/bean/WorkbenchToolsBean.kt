/*
 * Wraps a nullable list of ToolItem entries, and toString prints that list.
 */
package com.ralsavex.zztong.mvp.main.bean

data class WorkbenchToolsBean(
    val toolList: List<ToolItem>?
) {
    override fun toString(): String {
        return  "WorkbenchToolsBean(toolList=$toolList)"
    }
}

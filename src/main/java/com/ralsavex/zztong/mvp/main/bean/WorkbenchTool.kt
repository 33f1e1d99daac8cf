/*
 * Holds one workbench tool's name, icon and jump URL, all nullable, with a readable toString.
 */
package com.ralsavex.zztong.mvp.main.bean

data class WorkbenchTool(
    val jumpUrl: String?,
    val toolName: String?,
    val toolIcon: String?
) {
    override fun toString(): String {
        return "WorkbenchTool(jumpUrl=$jumpUrl, toolName=$toolName, toolIcon=$toolIcon)"
    }
}

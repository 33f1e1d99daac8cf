/*
 * Groups a guide title, completion flag and nullable list of stage nodes.
 */
package com.ralsavex.zztong.mvp.main.bean

data class NewSupplierTask(
    val hasCompletedTask: Boolean?,
    val guideTitle:String?,
    val nodeList: List<NodeItem>?,
)

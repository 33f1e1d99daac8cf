package com.ralsavex.zpm

/**
 * zpm链路上的一个位置：页面层级、页面id，以及页面内的区块、坑位
 */
data class PositionModel(
    val pageLevel: Int,
    val pageId: String?,
    val sectionId: String?,
    val sortId: Int?,
    val sortName: String?,
    val other: String?
)

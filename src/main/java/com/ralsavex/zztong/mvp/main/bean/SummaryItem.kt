/*
 * Pairs a status with its count and a jump URL, all nullable strings.
 */
package com.ralsavex.zztong.mvp.main.bean

data class SummaryItem(
    val status: String?,
    val count: String?,
    val jumpUrl: String?

)

/*
 * Nullable name, value and comparison-result strings for one statistic entry.
 */
package com.ralsavex.zztong.mvp.main.bean

data class MultiStatisticItem(
    val name: String?,
    val value: String?,
    val compareResult: String?,
)

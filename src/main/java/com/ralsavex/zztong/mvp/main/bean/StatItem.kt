/*
 * Holds one named statistic's value and its yesterday value, all nullable strings.
 */
package com.ralsavex.zztong.mvp.main.bean

data class StatItem(
    val name: String?,
    val value: String?,
    val yesterdayValue: String?

)

/*
 * A ViewHolder supplies its own divider sizes and colors; horizontal lists treat top as left and
 * bottom as right.
 */
package com.ralsavex.base.adapter.divider

/**
 * ViewHolder画divider的参数
 */
interface DrawLinearDivider {
    fun getTopSize(): Int
    fun getBottomSize(): Int
    fun getTopColor(): Int
    fun getBottomColor(): Int

}

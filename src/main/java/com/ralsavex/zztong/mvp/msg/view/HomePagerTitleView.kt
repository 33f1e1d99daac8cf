/*
 * Pager tab title that restyles itself on selection. The selected tab gets the selected color,
 * bold type and 18 dip text, and a deselected tab gets the normal color, normal type and 15 dip.
 */
package com.ralsavex.zztong.mvp.msg.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class HomePagerTitleView(context: Context) :
    SimplePagerTitleView(context) {
    // 选中状态变化
    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        // defaultFromStyle returns shared default instances, so this reference check skips the
        // assignment when that style is already set.
        if (typeface != Typeface.defaultFromStyle(Typeface.BOLD)) {
            // 选中的状态样式
            this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // Sizes are in dip, so 18 becomes 36 px on a density-2.0 screen.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
    }

    // 未选中状态变化
    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        if (typeface != Typeface.defaultFromStyle(Typeface.NORMAL)) {
            // 未选中的状态样式
            this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }
}

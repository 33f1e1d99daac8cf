/*
 * Declares a callback that receives the HomeTabType of a clicked tab.
 */
package com.ralsavex.zztong.mvp.main.interfaces

import com.ralsavex.zztong.mvp.main.enums.HomeTabType

/**
 * tab点击监听接口
 *
 */
interface OnTabClickListener {
    fun onTabClick(tab:HomeTabType)
}

/*
 * Declares a query for the currently shown HomeTabType, whose result may be null.
 */
package com.ralsavex.zztong.mvp.main.interfaces

import com.ralsavex.zztong.mvp.main.enums.HomeTabType

/**
 * 获取当前展示的Tab
 */
interface OnGetCurrentTab {
    fun getCurrentTab(): HomeTabType?
}

/*
 * Declares a callback that receives the HomeTabType a fragment switch targets.
 */
package com.ralsavex.zztong.mvp.main.interfaces

import com.ralsavex.zztong.mvp.main.enums.HomeTabType

/**
 * Fragment切换监听
 */
interface OnFragmentSwitchListener {
    fun onFragmentSwitch(tab: HomeTabType)
}

/*
 * Declares a single no-argument callback for clicks inside a fragment's area.
 */
package com.ralsavex.zztong.mvp.main.interfaces

/**
 * 点击fragment内部区域的监听接口
 *
 */
interface OnFragmentClickListener {
    fun onFragmentClick()
}

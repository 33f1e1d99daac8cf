package com.ralsavex.zzkit.entry.kitview

/**
 * 悬浮窗的回调
 */
interface ZZKitView {

    /**
     * 所在页面回到前台、悬浮窗重新显示时回调
     */
    fun onResume() {
    }
}

/*
 * Mutable holder for one remembered window position per floating view.
 */
package com.ralsavex.zzkit.entry.kitview

import android.graphics.Point

/**
 * 悬浮窗拖动后记下的位置，按 tag 保存在 ZZKitViewManager 中，新页面挂同一悬浮窗时从这里取位置
 */
class ZZKitViewInfo {
    val position = Point()
}

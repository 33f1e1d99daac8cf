/*
 * Base contract for managers that attach floating views to activities and return each activity's
 * views as a string-keyed map.
 */
package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView

/**
 * 悬浮窗管理：把悬浮窗挂到页面上，并按页面保存已挂的悬浮窗
 */
abstract class AbsZZKitViewManager : ZZKitViewManagerInterface {

    abstract fun addKitView(kitIntent: ZZKitIntent)

    /**
     * 页面的悬浮窗已恢复完
     */
    abstract fun onActivityViewsReady(activity: Activity?)

    abstract fun getActivityViews(activity: Activity?): Map<String, AbsZZKitView>
}

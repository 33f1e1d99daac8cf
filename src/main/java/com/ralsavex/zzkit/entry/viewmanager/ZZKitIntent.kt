/*
 * Mutable request that names which floating view to add, the page to attach it to, and its tag.
 */
package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import android.os.Bundle
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView

/**
 * 添加悬浮窗的请求：悬浮窗类、挂到哪个页面、启动方式、保存的状态与 tag（默认为类名）
 */
class ZZKitIntent(val kitViewClass: Class<out AbsZZKitView>) {
    var activity: Activity? = null
    var launchMode: ZZKitViewLaunchMode = ZZKitViewLaunchMode.SINGLE_INSTANCE
    var savedState: Bundle? = null
    /**
     * canonicalName is null for anonymous and local classes, which gives them an empty tag.
     */
    var tag: String = kitViewClass.canonicalName ?: ""
}

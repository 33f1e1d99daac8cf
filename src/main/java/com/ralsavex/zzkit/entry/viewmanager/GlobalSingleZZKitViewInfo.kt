package com.ralsavex.zzkit.entry.viewmanager

import android.os.Bundle
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView

/**
 * 应用级别记下的悬浮窗：新页面打开时按这些信息重新挂上
 */
class GlobalSingleZZKitViewInfo(
    val kitViewClass: Class<out AbsZZKitView>,
    val tag: String,
    val launchMode: ZZKitViewLaunchMode,
    val savedState: Bundle?
)

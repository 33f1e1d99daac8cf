/*
 * Installs the debug kit: it stores the application, initializes helper utilities and the tool
 * registry, then registers the lifecycle callbacks that attach the floating entrance.
 */
package com.ralsavex.zzkit.entry

import android.app.Application
import android.graphics.Point
import com.ralsavex.zzkit.core.kitbox.KitBox
import com.ralsavex.zzkit.entry.utils.UtilsBridge
import com.ralsavex.zzkit.entry.viewmanager.ZZKitActivityLifecycleCallbacks

/**
 * ZZKit 的运行环境：安装时由注册的调试工具类（ClassCenter 的 WelsaTix 分组）建立工具树，
 * 并在每个页面挂上打开工具列表的悬浮入口
 */
object ZZKitEnv {

    @JvmStatic
    var application: Application? = null
        private set

    /**
     * 当前窗口尺寸，由浮窗容器布局后更新
     */
    @JvmField
    val windowSize = Point()

    @JvmStatic
    fun install(app: Application, kitClasses: List<Class<*>>) {
        application = app
        UtilsBridge.init(app)
        KitBox.init(app, kitClasses)
        // Registered last, so only activities resumed after install receive the entrance.
        app.registerActivityLifecycleCallbacks(ZZKitActivityLifecycleCallbacks())
    }
}

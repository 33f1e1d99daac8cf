package com.ralsavex.zzkit.entry

import android.app.Application
import android.graphics.Point
import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.zzkit.core.annotation.WelsaTix
import com.ralsavex.zzkit.core.kitbox.KitBox
import com.ralsavex.zzkit.entry.viewmanager.ZZKitActivityLifecycleCallbacks

/**
 * ZZKit 的运行环境：安装时从 ClassCenter 的 WelsaTix 分组读取所有调试工具并建立工具树，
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
    fun install(app: Application) {
        application = app
        KitBox.init(app, AutoFound.getRegisteredClasses(WelsaTix::class.java) ?: emptyList())
        app.registerActivityLifecycleCallbacks(ZZKitActivityLifecycleCallbacks())
    }
}

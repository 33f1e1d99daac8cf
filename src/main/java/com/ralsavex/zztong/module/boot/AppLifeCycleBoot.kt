/*
 * A boot step, run after UtilsBoot, that records whether any activity is already showing and
 * starts ZZUpdate. It then registers two activity-lifecycle listeners: one marks the app as
 * launched on every resume, and the other is CheckUpdateCallback. The companion holds flags for
 * the whole process. appLaunched is read through getAppLaunched. updateChecked makes
 * needUpdateDialog answer true only once per process, and only for a MainActivity.
 */
package com.ralsavex.zztong.module.boot

import android.app.Activity
import com.ralsavex.module.ZZUpdate
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.coreutils.Utils
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.coreutils.impl.lifecycle.ZZActivityLifecycleCallback
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.zztong.mvp.main.activity.MainActivity
import com.ralsavex.zztong.mvp.main.update.CheckUpdateCallback

/**
 * 应用前后台与页面生命周期监听：更新检查
 */
@Boot(name = "AppLifeCycle", dependencies = [UtilsBoot::class])
class AppLifeCycleBoot : IBoot {

    companion object {
        @Volatile
        private var appLaunched = false
        private var updateChecked = false

        /**
         * 是否已有页面展示
         */
        @JvmStatic
        fun getAppLaunched(): Boolean = appLaunched

        /**
         * 每次启动只在首页检查一次更新
         */
        @JvmStatic
        fun needUpdateDialog(activity: Activity): Boolean {
            // Example: a first call with a non-MainActivity returns false and leaves the flag
            // unset. The first MainActivity call returns true, and every later call returns false
            // until the process restarts.
            if (updateChecked || activity !is MainActivity) {
                return false
            }
            updateChecked = true
            return true
        }
    }

    override fun execute(config: ModuleConfig) {
        // Seeded from the current top activity, so a boot that runs after a page is already
        // showing still reports the app as launched.
        appLaunched = Utils.getInstance().topActivity != null
        ZZUpdate.getInstance().init(config.debug, config.application, config.getProperty<String>(AppInfo.Key.APP_CODE_NAME()))
        UtilExport.LIFECYCLE.registerActivityLifecycleCallback(object : ZZActivityLifecycleCallback() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                appLaunched = true
            }
        })
        UtilExport.LIFECYCLE.registerActivityLifecycleCallback(CheckUpdateCallback())
    }
}

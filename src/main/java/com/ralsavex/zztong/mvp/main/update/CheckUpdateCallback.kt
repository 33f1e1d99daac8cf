/*
 * Activity lifecycle callback that, on every activity resume, asks AppLifeCycleBoot whether an
 * update dialog is needed and, if so, builds and starts an update check against a fixed endpoint.
 * Foreground and background events do nothing here.
 */
package com.ralsavex.zztong.mvp.main.update

import android.app.Activity
import com.ralsavex.module.coreutils.impl.lifecycle.ZZActivityLifecycleCallback
import com.ralsavex.module.renew.ZZUpdateInternal
import com.ralsavex.zztong.module.boot.AppLifeCycleBoot

class CheckUpdateCallback : ZZActivityLifecycleCallback() {



    override fun onAppForeground(activity: Activity) {}

    override fun onAppBackground(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        //开启更新弹框
        if (AppLifeCycleBoot.needUpdateDialog(activity)) {
            // The check is built with both Wi-Fi-only and auto mode set to false.
            ZZUpdateInternal
                    .newBuild(activity)
                    .updateUrl("https://app.trade.example/zz/transfer/queryUpdateRemind")
                    .isWifiOnly(false)
                    .isAutoMode(false)
                    .update()
        }
    }
}

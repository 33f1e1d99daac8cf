/*
 * Passes app-level foreground and background transitions from the lifecycle base class on to the
 * IM status report. Only onAppForeground and onAppBackground add behaviour: each logs the activity
 * and calls reportLoginImStatus with true or false. The other overrides just delegate to the
 * superclass.
 */
package com.ralsavex.zztong.mvp.main.helper

import android.app.Activity
import com.obralix.zljutils.ZljUtils
import com.ralsavex.module.coreutils.impl.lifecycle.ZZActivityLifecycleCallback

class HomeMsgLifecycleCallback : ZZActivityLifecycleCallback() {

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }

    override fun onActivityStopped(activity: Activity, isBackground: Boolean) {
        super.onActivityStopped(activity, isBackground)
    }

    override fun onActivityStarted(activity: Activity, isFront: Boolean) {
        super.onActivityStarted(activity, isFront)
    }

    override fun onAppForeground(activity: Activity) {
        ZljUtils.getLogUtil().d("HomeMsgForeBackgroundHelper", "onAppForeground activity = $activity")
        HomeMsgForeBackgroundHelper.reportLoginImStatus(true)
    }

    override fun onAppBackground(activity: Activity) {
        ZljUtils.getLogUtil().d("HomeMsgForeBackgroundHelper", "onAppBackground activity = $activity")
        HomeMsgForeBackgroundHelper.reportLoginImStatus(false)
    }

}

package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ralsavex.uilib.dialog.framework.DialogCommand
import com.ralsavex.uilib.dialog.config.DialogParam
import com.dortefen.lego.clientlog.LegoClientLog
import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * Writes every event under the "LaunchOuter" group, using the application context so no Activity
 * is held.
 */
object LaunchOuterAppHandler {

    /**
     * Holds a start whose target is another app and asks the user first; the dialog callback
     * starts it again, marked to pass, when the user allows. True means the start is held.
     */
    fun interceptLaunch(activity: Activity, intent: Intent?, requestCode: Int, options: Bundle?): Boolean {
        if (intent == null || intent.getBooleanExtra("LAUNCH_OUTER_APP_IGNORE", false)) {
            return false
        }
        val target = intent.resolveActivity(activity.packageManager) ?: return false
        if (target.packageName == activity.packageName || activity !is FragmentActivity) {
            return false
        }
        val param = DialogParam<CharSequence>()
        param.title = "即将离开当前应用，打开外部应用"
        param.buttonTexts = arrayOf("取消", "允许")
        val command = DialogCommand.create()
        command.tag = "titleContentLeftAndRightTwoBtnType"
        command.param = param
        command.callBack = LaunchOuterAppHandlerDialogCallback(intent, activity, requestCode, options)
        command.show(activity.supportFragmentManager)
        logEvent("interceptorDialogShow")
        return true
    }

    fun logEvent(actionType: String, map: MutableMap<String, String>? = null) {
        LegoClientLog.writeLogWithParams(UtilExport.APP.applicationContext, "LaunchOuter", actionType, map)
    }
}

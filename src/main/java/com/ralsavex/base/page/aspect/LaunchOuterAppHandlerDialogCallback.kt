/*
 * Handles the answer from the leave-the-app dialog that LaunchOuterAppHandler shows. On position
 * 1002 it marks the intent and starts it again, asking for a result when the context is an
 * Activity. Any other position only logs a deny.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity
import com.ralsavex.uilib.dialog.framework.DialogCallBack

class LaunchOuterAppHandlerDialogCallback(val intent: Intent, val context: Context, val requestCode: Int, val options: Bundle?) : DialogCallBack<Any>() {

    override fun callback(dialogCallBackEntity: DialogCallBackEntity) {
        if (dialogCallBackEntity.position == 1002) { //用户允许，继续跳转外部应用
            // Without this flag, interceptLaunch would hold the repeated start and show the dialog
            // again.
            intent.putExtra("LAUNCH_OUTER_APP_IGNORE", true)
            try {
                LaunchOuterAppHandler.logEvent("interceptorDialogAllowClick")
                if (context is Activity) {
                    context.startActivityForResult(intent, requestCode, options)
                } else {
                    context.startActivity(intent, options)
                }
            } catch (e: Throwable) {
                // Failures of the start, such as no matching activity, are logged here and not
                // thrown.
                ZLog.printLogThrowable(30, "launch outer application err", e)
            }
        } else {
            LaunchOuterAppHandler.logEvent("interceptorDialogDenyClick")
        }
    }
}

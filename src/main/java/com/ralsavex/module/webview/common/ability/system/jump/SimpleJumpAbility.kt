/*
 * Gives web and Kraken pages three jumps into system screens: the dialer, the app's notification
 * settings and the app's details page. Each method builds its intent, starts it from
 * req.jsContainer.getContext(), then calls req.complete. Only callPhoneNumber catches a missing
 * handler. In the other two methods, a failed startActivity throws before completion.
 */
package com.ralsavex.module.webview.common.ability.system.jump

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class SimpleJumpAbility : AbilityForJs() {

    data class PhoneParam(
        @AbilityRequiredFiled
        val phoneNum: String,
    ) : InvokeParam()

    /**
     * 打开系统打电话页面
     */
    @AbilityMethodForJs(param = PhoneParam::class)
    fun callPhoneNumber(req: JsReq<PhoneParam>){
        try {
            // ACTION_DIAL opens the dialer with the number filled in but places no call. For
            // example, "10086" becomes "tel:10086".
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + req.data.phoneNum))
            req.jsContainer.getContext().startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
        }
        /**
         * This sits outside the try, so the page always gets a reply, even when no dialer exists.
         * The default result does not show that failure.
         */
        req.complete()
    }

    /**
     * 打开系统设置的推送设置页面
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun openSysPushSetting(req: JsReq<InvokeParam>){
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // EXTRA_APP_PACKAGE picks which app's notification page opens. Here it is always the host
        // application's own package.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, WebContainer.application().packageName)
        req.jsContainer.getContext().startActivity(intent)
        req.complete()
    }

    /**
     * 打开系统的应用权限设置页面
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun openSystemPermissionSetting(req: JsReq<InvokeParam>){
        val intent = Intent()
        // Only this method sets the new-task flag, so it can start from a context that is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package:<name>" URI, which tells the details screen which app to show.
        intent.data = Uri.fromParts("package", WebContainer.application().packageName, null)
        req.jsContainer.getContext().startActivity(intent)
        // The "enable"/"1" pair is sent as soon as the screen opens, before the user changes
        // anything there.
        req.complete("0","调用成功", "enable", "1")
    }
}

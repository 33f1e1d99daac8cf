/*
 * Registered for both the Kraken and the web groups, it exposes three JS calls: one reads the
 * status bar height, one asks whether dark status bar mode is supported, and one sets an immersive
 * status bar with a colour and a dark flag. Results go back through req.complete, with "0" on
 * success and "-1" when the support check or the setup throws.
 */
package com.ralsavex.module.webview.common.ability.app.statusbar

import android.graphics.Color
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class StatusBarAbility : AbilityForJs() {

    @AbilityMethodForJs(param = InvokeParam::class)
    fun getStatusBarHeight(req: JsReq<InvokeParam>) {
        val resMap = HashMap<String, String>()
        // Both keys are filled from separate calls to getStatusBarHeight(), each converted to a
        // string.
        resMap["height"] = StatusBarUtils.getStatusBarHeight().toString()
        resMap["pixelHeight"] = StatusBarUtils.getStatusBarHeight().toString()
        req.complete("0", null, resMap)
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun isStatusBarSupportDarkMode(req: JsReq<InvokeParam>) {
        // If the check throws, the catch calls complete("-1") and returns without completing again.
        val supported = try {
            // The answer is sent as the string "1" or "0" rather than a boolean.
            if (StatusBarUtils.isSupportStatusBarDarkMode()) "1" else "0"
        } catch (e: Exception) {
            e.printStackTrace()
            req.complete("-1")
            return
        }
        // "supported" and its value are passed as an extra key and value after the message.
        req.complete(
            "0", "success",
            "supported", supported
        )
    }

    @AbilityMethodForJs(param = StatusBarDarkModeParam::class)
    fun setStatusBarDarkMode(req: JsReq<StatusBarDarkModeParam>) {
        try {
            // A colour string that Color.parseColor cannot read, such as "red2", throws
            // IllegalArgumentException, which the catch turns into "-1".
            val color =
                if (req.data.color.isNullOrEmpty()) { // 状态栏背景色，为空时为 0
                    0
                } else {
                    Color.parseColor(req.data.color)
                }
            // Dark mode is on only for the exact string "1"; null, "true" or anything else gives
            // false.
            StatusBarUtils.setImmersionStatusBar(hostActivity, color, "1" == req.data.dark)
            req.complete("0", "success")
        } catch (e: Exception) {
            req.complete("-1")
        }
    }

    /**
     * A color of 0 is the fully transparent ARGB int.
     */
    data class StatusBarDarkModeParam(
        val color: String?,
        val dark: String?,
    ) : InvokeParam()
}

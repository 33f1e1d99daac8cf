/*
 * Lets web and Kraken pages make the device vibrate for a given number of milliseconds. The
 * script-facing systemShake parses the requested duration from its string parameter and replies
 * "-1" if it is not a whole number. Otherwise it passes the container's context and the duration
 * to the private overload, which drives the system Vibrator, and then replies "0". Each method
 * first asks PatchProxy whether it takes over the call, and returns early if so.
 */
package com.ralsavex.module.webview.common.ability.system.shake

import android.content.Context
import android.os.Vibrator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 支持 Kraken 震动与 web 震动
 *
 */
@AbilityGroupForKraken
@AbilityGroupForWeb
class ShakeAbility : AbilityForJs() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @AbilityMethodForJs(param = SystemShakeParam::class)
    fun systemShake(req: JsReq<SystemShakeParam>) {
        if (PatchProxy.proxy(arrayOf<Any?>(req), this, changeQuickRedirect,false, 7721,
                arrayOf<Class<*>>(JsReq::class.java), Void.TYPE).isSupported) {
            return
        }
        val time: Long
        try {
            // Only whole numbers parse, so "500" gives 500L, while "1.5" or "abc" end in the catch
            // below with no vibration.
            time = java.lang.Long.parseLong(req.data.time)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            req.complete("-1", "time不是数字")
            return
        }
        this.systemShake(req.jsContainer.getContext(), time)
        // Success is reported as soon as the private overload returns.
        req.complete("0", "调用成功")
    }

    private fun systemShake(context: Context,time: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, time), this,changeQuickRedirect, false, 7722,
                arrayOf<Class<*>>(
                    Context::class.java, Long::class.javaPrimitiveType!!
                ), Void.TYPE).isSupported) {
            return
        }
        val systemService = context.getSystemService("vibrator")
        val vibrator = systemService as Vibrator
        // The pattern waits 0 ms and then vibrates for time ms, and a repeat index of -1 plays it
        // once, so "500" gives one 500 ms buzz.
        vibrator.vibrate(longArrayOf(0, time), -1)
    }

    /**
     * time is kept as a String and converted only in systemShake, so the parse error can be
     * reported to the caller.
     */
    data class SystemShakeParam(
        @field:AbilityRequiredFiled
        var time: String
    ) : InvokeParam()
}

/*
 * Handles a web page's request to turn closing on outside touch on or off for the dialog that
 * hosts it. This covers both a DialogStyleLayout found above the page's container and an old-style
 * dialog represented by a registered compat delegate. WebDialog.registerCompatDelegate and
 * unregisterCompatDelegate add and remove delegates in a shared set. closeOnTouchOutside matches
 * delegates to the request by the container's uniqueId.
 */
package com.ralsavex.module.webview.dialog.ability

import androidx.collection.ArraySet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.dialog.WebDialog
import com.ralsavex.module.webview.dialog.compat.IOldWebDialogCompatDelegate

/**
 * <p>
 * 调用此接口可以设置点击空白处关闭/不关闭弹窗, 旧的弹窗使用 WebHalf 实现，兼容旧版弹窗
 */
@AbilityGroupForWeb
class CloseOnTouchOutsideAbility: AbilityForWeb() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by all instances. As an ArraySet, it ignores a delegate that is already present,
         * judged by equals.
         */
        private val compatDelegates = ArraySet<IOldWebDialogCompatDelegate>()

        internal fun register(compatDelegate: IOldWebDialogCompatDelegate) {
            if (PatchProxy.proxy(arrayOf(compatDelegate), this, changeQuickRedirect, false, 8860, arrayOf(
                    IOldWebDialogCompatDelegate::class.java), Void.TYPE).isSupported) {
                return
            }
            compatDelegates.add(compatDelegate)
        }

        internal fun unregister(compatDelegate: IOldWebDialogCompatDelegate) {
            if (PatchProxy.proxy(arrayOf(compatDelegate), this, changeQuickRedirect, false, 8861, arrayOf(
                    IOldWebDialogCompatDelegate::class.java), Void.TYPE).isSupported) {
                return
            }
            compatDelegates.remove(compatDelegate)
        }
    }

    @AbilityMethodForWeb(param = CloseOnTouchOutsideParam::class)
    fun closeOnTouchOutside(req: WebViewReq<CloseOnTouchOutsideParam>) {
        if (PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 8859, arrayOf(
                WebViewReq::class.java), Void.TYPE).isSupported) {
            return
        }

        // Both lookups run, and either may be null. When both exist, both receive the same
        // setting. Only the first delegate whose container id matches is used.
        val dsl = WebDialog.findDialogStyleLayout(req.webContainer)
        val compatDelegate = compatDelegates.firstOrNull { it.webContainerLayout?.uniqueId == req.webContainer.uniqueId }
        if (dsl == null && compatDelegate == null) {
            req.complete(-1, "当前环境不是弹窗，本方法不支持")
            return
        }

        // enabled must be exactly "0" or "1". Anything else, such as "true", completes with -1 and
        // changes nothing.
        when (val enabled = req.data.enabled) {
            "0" -> {
                dsl?.outsideTouchable = false
                compatDelegate?.setCloseOnTouchOutside(false)
                req.complete()
            }
            "1" -> {
                dsl?.outsideTouchable = true
                compatDelegate?.setCloseOnTouchOutside(true)
                req.complete()
            }
            else -> {
                req.complete(-1, "不能识别的enabled类型：$enabled")
            }
        }
    }


    class CloseOnTouchOutsideParam(@AbilityRequiredFiled val enabled: String): InvokeParam()


}

/*
 * Relays the page's visibility changes to JavaScript through callbacks the script registers, and
 * answers a ready query with device and container data. Show and hide requests are stored and
 * completed every time visibility flips. The show payload carries isFirstShow, which is true only
 * for the first show that reaches a registered callback.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.WebViewGlobal
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForRN
@AbilityGroupForWeb
class LifecycleEventAbility : AbilityForJs(), IOnVisibleChanged {

    /**
     * 网页显示出来的回调
     */
    private var onShowReq: JsReq<InvokeParam>? = null

    /**
     * 网页隐藏的回调
     */
    private var onHideReq: JsReq<InvokeParam>? = null

    /**
     * 是否是第一次显示
     */
    private var isFirstShow = true

    /**
     * 触发show
     */
    private fun invokeOnShow() {
        if (onShowReq != null) {
            onShowReq?.complete(0, null, mapOf(
                    "isFirstShow" to isFirstShow
            ))
            // The flag is cleared only after a callback was actually completed, so shows that
            // happen before registration do not use it up.
            if (isFirstShow) isFirstShow = false
        }
    }

    /**
     * 将网页的展示、隐藏透传给JS层
     */
    override fun onVisibleChanged(visible: Boolean) {
        ZLog.log("LifecycleEventAbility onVisibleChanged -> visible=$visible isFirstShow=$isFirstShow")
        if (visible) {
            invokeOnShow()
        } else {
            // The hide callback carries only a zero code and no payload.
            onHideReq?.complete(0)
        }
    }

    /**
     * 因为网页初始化时可能在后台，js层可能在网页初始化以后才调用，因此注册后需要判断当前页面是否可见，可见主动调用一次通知JS
     * 而hide为一个onVisibleChanged而已
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun registerLifecycleEventShow(req: JsReq<InvokeParam>) {
        if (req.data.callback == null) return
        onShowReq = req
        // The page may already be visible when the script registers, and then no visibility change
        // would follow. So show is fired right away, and it counts as the first show.
        if (jsContainer?.isVisible() == true) {
            invokeOnShow()
        }
    }

    /**
     * Registering only stores the request. Unlike show, nothing is sent if the page is already
     * hidden.
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun registerLifecycleEventHide(req: JsReq<InvokeParam>) {
        if (req.data.callback == null) return
        onHideReq = req
    }

    /**
     *  应用页面JS层页面加载需要的 应用和页面相关 的数据
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun registerLifecycleEventReady(req: JsReq<InvokeParam>) {
        if (req.data.callback == null) return
        // Values have mixed types: transparency support is always "1" and dark mode support is "0"
        // or "1". screenScale and webViewInitTimestamp are null when there is no host activity or
        // container.
        req.complete(0, null, mapOf(
                "isStatusBarSupportTransparent" to "1",
                "isStatusBarSupportDarkMode" to (if (!StatusBarUtils.isSupportStatusBarDarkMode()) "0" else "1"),
                "statusBarHeight" to StatusBarUtils.getStatusBarHeight(),
                "screenScale" to hostActivity?.resources?.displayMetrics?.density,
                "webViewInitTimestamp" to jsContainer?.getInitializeStartTime()?.toString(),
                "cookieFromNative" to WebViewGlobal.delegate().cookieDelegate.getCookie()
        ))
    }
}

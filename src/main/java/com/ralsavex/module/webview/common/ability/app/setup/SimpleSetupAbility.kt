/*
 * Handles basic web-container settings. At bind time it reads a swipeClose flag from the URL
 * query, matched case-insensitively, or else from the arguments bundle. It also serves two web
 * calls: one returns the container's initialization start time, and one turns swipe-to-close on or
 * off. Both swipe paths map "0" to disabled and "1" to enabled through the container host.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import android.net.Uri
import android.os.Bundle
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * web端和zz原生端的基础设定
 */
@AbilityGroupForWeb
class SimpleSetupAbility : AbilityForWeb() {

    /**
     * 从url或arguments中，获取一些配置信息。如是否禁用滑动关闭
     */
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        // The URL parameter wins over the bundle; if neither has a value, the method returns
        // without touching the host's swipe setting.
        val swipeClose = uri.safeGetQueryParameterIgnoreCase("swipeClose") ?: arguments?.getString("swipeClose") ?: return
        when (swipeClose) {
            "0" -> {
                // 禁用滑动关闭
                webContainer.host?.setSwipeCloseEnabled(false)
            }
            "1" -> {
                // 启用滑动关闭
                webContainer.host?.setSwipeCloseEnabled(true)
            }
            else -> {
                // 未匹配到值不做处理
            }
        }
    }

    /**
     * 返回WebContainer的初始化开始时间
     */
    @AbilityMethodForWeb
    fun getWebViewCreateTime(req: NMReq<*>) {
        val createCompleteTime = webContainer.getInitializeStartTime()
        val msg = "调用成功"
        // Replies with code "0" and the time as a string under "time"; for example, a start time
        // of 1700 becomes {"time": "1700"}.
        req.complete("0", msg, createCompleteTime.let { mapOf("time" to it.toString()) })
    }

    /**
     * 设置页面是否可以右滑返回
     */
    @AbilityMethodForWeb(param = SlipStatusParam::class)
    fun setPageGestureBackAction(req: NMReq<SlipStatusParam>) {
        val data = req.data
        val slipStatus = data.slipStatus

        var code = "0"
        var msg: String? = null

        // Unlike onBindArguments, a null or empty slipStatus disables swiping instead of being
        // ignored; an unknown value leaves the setting unchanged and replies with code "-1".
        when {
            slipStatus.isNullOrEmpty() -> {
                webContainer.host?.setSwipeCloseEnabled(false)
            }
            slipStatus == "0" -> {
                webContainer.host?.setSwipeCloseEnabled(false)
            }
            slipStatus == "1" -> {
                webContainer.host?.setSwipeCloseEnabled(true)
            }
            else -> {
                code = "-1"
                msg = "slipStatus参数错误！"
            }
        }


        req.complete(code, msg)
    }

    data class SlipStatusParam(val slipStatus: String?): InvokeParam()
}

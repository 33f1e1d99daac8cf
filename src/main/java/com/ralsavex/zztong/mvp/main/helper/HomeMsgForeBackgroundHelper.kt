/*
 * Reports the merchant's IM online state to the server whenever the app moves between foreground
 * and background. register installs one HomeMsgLifecycleCallback, whose foreground and background
 * hooks call reportLoginImStatus. That method skips logged-out users, wraps the state in a Command
 * serialized as JSON, and posts it through MsgService, logging the outcome.
 */
package com.ralsavex.zztong.mvp.main.helper

import com.meituan.robust.ChangeQuickRedirect
import android.annotation.SuppressLint
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.lib.zzhotfix.common.JsonUtils
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.msg.bean.Command
import com.ralsavex.zztong.mvp.msg.net.service.MsgService

/**
 * Description 处理im前后台切换上报
 */
object HomeMsgForeBackgroundHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var registered = false

    /**
     * 监听应用前后台切换，切换时上报 im 在线状态；只注册一次
     */
    fun register() {
        // Without this guard, repeated register calls would add extra callbacks, and each one
        // would send its own report on every switch.
        if (registered) {
            return
        }
        registered = true
        UtilExport.LIFECYCLE.registerActivityLifecycleCallback(HomeMsgLifecycleCallback())
    }


    @SuppressLint("CheckResult")
    fun reportLoginImStatus(isForeground: Boolean) {
        val tag = "HomeMsgForeBackgroundHelper"

        // Checked before the request is built, so a switch while logged out sends nothing and is
        // not queued for later.
        if (!LoginInfo.isLoggedIn()) {
            ZljUtils.getLogUtil().d(tag, "未登录，不上报im ${if (isForeground) "前台" else "后台"} 状态")
            return
        }

        // 1 前台，2 后台
        val commend = Command(if (isForeground) 1 else 2)

        val map: MutableMap<String, String> = ParamsMap()

        // If toJson returns null, the command field is sent as an empty string rather than left
        // out.
        map["command"] = JsonUtils.toJson(commend) ?: ""

        // The request is fire-and-forget: the returned Disposable is dropped, and a failed report
        // is only logged, never retried.
        HttpServicesFactory.getInstance().getService(MsgService::class.java).uploadMerchantAction(map)
            .compose(RxObservableLoader.doUiObserve())
            .subscribe({ response: BaseResponseBean<Any> ->
                if (response.respCode  == "0") {
                    // Reached only when respCode equals "0"; any other code, including null, goes
                    // to the error log below.
                    ZljUtils.getLogUtil().d(tag, " im reportLoginImStatus 成功 data => ${response.respData}")
                } else {
                    ZljUtils.getLogUtil().e(tag, " im reportLoginImStatus 失败")
                }
            }, { throwable: Throwable ->
                ZljUtils.getLogUtil().e(tag, " im reportLoginImStatus 失败 ${throwable.message}")
            })
    }

}

/*
 * Forwards tracking events to the business log client, writing each event first and then echoing
 * it to the ZPM log.
 */
package com.ralsavex.zpm

import com.ralsavex.module.lego.logic.Lego4Biz

/**
 * ZPM埋点写入业务埋点客户端：pageType为页面id，actionType为事件
 */
object LegoUtils {

    fun reportClientLog(actionType: String, pageId: String?, params: Map<String, String?>?) {
        Lego4Biz.write(pageId, actionType, params)
        ZPMLog.log("reportClientLog -> $actionType pageId:$pageId params:$params")
    }

    fun send() {
        Lego4Biz.send()
    }
}

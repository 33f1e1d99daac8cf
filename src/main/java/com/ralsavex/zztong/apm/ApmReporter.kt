/*
 * Logs an APM info event through a lazily created logger tagged ZzTong, adding the current uid,
 * child uid and nickname to a copy of any given parameters.
 */
package com.ralsavex.zztong.apm

import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.zztong.mvp.login.info.LoginInfo

object ApmReporter {
    private val apmLogger by lazy {
        APMLog.create("ZzTong")
    }

    fun report(eventId: String, mapP: Map<String, String>? = null) {
        // With null parameters nothing is copied, so the event is logged with a null map and no
        // user fields; the caller's map is never changed.
        val map = mapP?.toMutableMap()
        map?.also {
            it["uid"] = LoginInfo.getCurrentUid()
            it["childUid"] = LoginInfo.getChildUid()
            it["nickName"] = LoginInfo.getNickName()
        }
        apmLogger.info(eventId, map)
    }
}

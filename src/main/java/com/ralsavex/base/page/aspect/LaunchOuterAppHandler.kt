package com.ralsavex.base.page.aspect

import com.dortefen.lego.clientlog.LegoClientLog
import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * Writes every event under the "LaunchOuter" group, using the application context so no Activity
 * is held.
 */
object LaunchOuterAppHandler {

    fun logEvent(actionType: String, map: MutableMap<String, String>? = null) {
        LegoClientLog.writeLogWithParams(UtilExport.APP.applicationContext, "LaunchOuter", actionType, map)
    }
}

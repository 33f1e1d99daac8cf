/*
 * Forwards each named event, with an optional string map, to one APM logger at info level.
 */
package com.ralbenor.platformsdk.apm

import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.apm.log.APMLogger

object ZztApmReporter {
    /**
     * Created once, on the first logEvent call.
     */
    private val apmLogger: APMLogger by lazy { APMLog.create("ZzTong") }

    fun logEvent(event: String, map: Map<String, String>?) {
        apmLogger.info(event, map)
    }
}

/*
 * Holds a single lazily created APM logger under its own tag.
 */
package com.ralbenor.platformsdk.util

import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.apm.log.APMLogger

object DialogCollector {

    private val apmLogger: APMLogger by lazy { APMLog.create("QcBrain") }

}

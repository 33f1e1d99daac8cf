/*
 * A singleton holding one logger created as "Report", which gets the name Baymax-Report.
 */
package com.ralsavex.baymax.core.common

object BaymaxReporter {
    @JvmField
    val logger = BaymaxLogger.create("Report")
}

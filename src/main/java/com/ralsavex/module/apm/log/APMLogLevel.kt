/*
 * Maps APMLog action strings to numeric severities for interceptors, and any unknown action type
 * falls back to INFO.
 */
package com.ralsavex.module.apm.log

internal object APMLogLevel {
  val INFO = 10
  val WARN = 20
  val ERROR = 30
  val FATAL = 40

  internal fun levelFromActionType(actionType: String): Int {
    return when (actionType) {
      APMLog.apmInfo -> INFO
      APMLog.apmWarn -> WARN
      APMLog.apmError -> ERROR
      APMLog.apmFatal -> FATAL
      else -> INFO
    }
  }
}

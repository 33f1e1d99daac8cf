/*
 * Validates client performance log events and forwards them to LegoClientLog. Each public level
 * method takes either vararg key/value strings or a map, and all of them funnel into the map-based
 * log. That log checks that init supplied an application and that pageType and event are non-empty
 * keys of ASCII letters, digits or underscores. It then offers the event to an optional
 * interceptor and finally writes a map holding _event_ plus the parameters. In debug mode invalid
 * input throws AssertionError, and otherwise the event is silently dropped.
 */
package com.ralsavex.module.apm.log

import android.app.Application
import android.content.Context

import com.ralsavex.module.apm.log.interceptor.IAPMLogInterceptor
import com.ralsavex.module.lego4apm.clientlog.LegoClientLog

object APMLog {
  private const val TAG = "APMLog"

  private var debug = false

  private var application: Application? = null

  /**
   * In debug each failed check throws AssertionError, otherwise it returns false and the caller
   * discards the event.
   */
  private fun checkParameters(context: Context?, pageType: String, event: String): Boolean {
    if (context == null) {
      if (debug) throw AssertionError("[APMLog] uninitialized")
      return false
    }
    if (!isValidKey(pageType)) {
      if (debug) throw AssertionError("[APMLog] invalid pageType: $pageType")
      return false
    }
    if (!isValidKey(event)) {
      if (debug) throw AssertionError("[APMLog] invalid event: $event")
      return false
    }
    return true
  }

  @JvmStatic
  fun create(pageType: String): APMLogger {
    return APMLogger.create(pageType)
  }

  @JvmStatic
  fun error(pageType: String, event: String, vararg parameters: String) {
    log(pageType, apmError, event, parameters)
  }

  @JvmStatic
  fun fatal(pageType: String, event: String, vararg parameters: String) {
    log(pageType, apmFatal, event, parameters)
  }

  @JvmStatic
  fun info(pageType: String, event: String, vararg parameters: String) {
    log(pageType, apmInfo, event, parameters)
  }

  /**
   * For example, "page_1" passes, while "page-1", "" and keys with non-ASCII letters fail.
   */
  private fun isValidKey(key: String): Boolean {
    if (key.isEmpty()) return false
    for (char in key) {
      if (char !in 'a'..'z'
        && char !in 'A'..'Z'
        && char !in '0'..'9'
        && char != '_'
      ) return false
    }
    return true
  }

  /**
   * Reads the array as alternating keys and values, so ["a","1","b",null] gives {a=1, b=""}. Pairs
   * with a null or empty key are skipped, and a repeated key keeps its last value. An odd length
   * drops every parameter, or throws in debug. Null or empty input yields null.
   */
  private fun parametersToMap(parameters: Array<out String?>?): Map<String, String?>? {
    if (parameters.isNullOrEmpty()) return null
    if (parameters.size % 2 != 0) {
      if (debug) throw AssertionError("[APMLog] invalid parameters size: ${parameters.size}")
      return null
    }
    val map = LinkedHashMap<String, String>()
    for (i in 0 until parameters.size step 2) {
      val key = parameters[i]
      if (key.isNullOrEmpty()) continue
      val value = parameters[i + 1] ?: ""
      map[key] = value
    }
    return map
  }

  /**
   * Holds at most one interceptor, and passing null to setInterceptor removes it.
   */
  private var interceptor: IAPMLogInterceptor? = null

  @JvmStatic
  fun setInterceptor(interceptor: IAPMLogInterceptor?) {
    this.interceptor = interceptor
  }

  @JvmStatic
  fun warn(pageType: String, event: String, vararg parameters: String) {
    log(pageType, apmWarn, event, parameters)
  }

  /**
   * Until this runs, application is null and checkParameters rejects every log call.
   */
  fun init(application: Application, debug: Boolean) {
    this.application = application
    this.debug = debug
  }

  internal fun log(pageType: String, actionType: String, event: String, parameters: Array<out String?>?) {
    log(pageType, actionType, event, parametersToMap(parameters))
  }

  @JvmStatic
  fun error(pageType: String, event: String, parameters: Map<String, String?>?) {
    log(pageType, apmError, event, parameters)
  }

  @JvmStatic
  fun fatal(pageType: String, event: String, parameters: Map<String, String?>?) {
    log(pageType, apmFatal, event, parameters)
  }

  @JvmStatic
  fun info(pageType: String, event: String, parameters: Map<String, String?>?) {
    log(pageType, apmInfo, event, parameters)
  }

  @JvmStatic
  fun warn(pageType: String, event: String, parameters: Map<String, String?>?) {
    log(pageType, apmWarn, event, parameters)
  }

  internal fun log(pageType: String, actionType: String, event: String, parameters: Map<String, String?>?) {
    if (!checkParameters(application, pageType, event)) return
    // the interceptor consumes the log when it returns true
    interceptor?.let {
      // Only an explicit true result stops the write, so any other result falls through to
      // LegoClientLog.
      if (it.intercept(APMLogLevel.levelFromActionType(actionType), pageType, event, parameters) == true) return
    }
    // _event_ is inserted first, null values become empty strings and empty keys are dropped; a
    // parameter named _event_ replaces the event entry.
    val map = mutableMapOf("_event_" to event)
    var paramsString = ""
    parameters?.entries?.forEach {
      if (it.key.isEmpty()) return@forEach
      map[it.key] = it.value ?: ""
    }
    LegoClientLog.writeClientLog(application, pageType, actionType, map)
    if (debug) {
      parameters?.entries?.forEach {
        paramsString += "${it.key}=${it.value} "
      }
    }
  }

  /**
   * These strings are the actionType handed to LegoClientLog and mapped to numeric levels by
   * APMLogLevel.
   */
  const val apmInfo = "apmInfo"
  const val apmWarn = "apmWarn"
  const val apmError = "apmError"
  const val apmFatal = "apmFatal"
}

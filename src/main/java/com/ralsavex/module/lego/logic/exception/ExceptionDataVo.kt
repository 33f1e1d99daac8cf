/*
 * Holds one exception report as a data class. Most fields have defaults, and clienttime defaults
 * to timestamp, which is taken at construction. Extra key-value pairs go into an optional backup
 * map that is created on the first add.
 */
package com.ralsavex.module.lego.logic.exception

import androidx.annotation.Keep

/**
 * **Description**: exception data vo
 */
@Keep
data class ExceptionDataVo(
    val cookieid: String? = "",
    val timestamp: String = System.currentTimeMillis().toString(),
    val appid: String = "ralsavex",
    val pagetype: String,
    val actiontype: String,
    val ua: String? = "",
    val version: String?,
    val clienttime: String = timestamp,
    val os: String = "android",
    val osv: String,
    val resolution: String,
    val devid: String,
    val clientip: String? = "",
    val city: String? = "",
    val apn: String? = "",
    var backup: MutableMap<String, String>? = null,
) {

    fun addBackUp(key: String, value: String) {
        // backup stays null until the first call; that call creates a HashMap and stores it in
        // backup, and later calls reuse it.
        val backupTemp: MutableMap<String, String> = (backup ?: HashMap<String, String>().also { backup = it })
        // A repeated key replaces its earlier value.
        backupTemp[key] = value
    }

}

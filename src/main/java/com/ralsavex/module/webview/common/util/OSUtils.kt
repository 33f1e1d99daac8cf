/*
 * Detects MIUI and Flyme builds and their major versions from Android system properties. Every
 * lookup goes through getSystemProperty, which reflectively calls android.os.SystemProperties.get
 * and keeps the default on any failure. MIUI is recognised by a non-empty version-name property,
 * and Flyme by "flyme" appearing in the build display ID. The version checks then cut a number out
 * of those strings and compare it, returning false when the property is absent or cutting or
 * parsing fails.
 */
package com.ralsavex.module.webview.common.util

/**
 * 采集Android不同厂商操作系统信息的工具类
 */
object OSUtils {

    /**
     * 检测是否MIUI系统标识key
     */
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"

    /**
     * 检测是否Flyme系统标识key
     */
    private const val KEY_DISPLAY = "ro.build.display.id"

    /**
     * 是否是魅族系统
     */
    private val isFlymeOS: Boolean
        get() = flymeOSFlag.lowercase().contains("flyme")

    /**
     * 获取Flyme操作系统的定制标识
     */
    private val flymeOSFlag: String
        get() = getSystemProperty(KEY_DISPLAY, "")

    /**
     * 获取系统属性
     * @param key   要获取的属性
     * @param default 当获取不到时使用的默认值
     */
    private fun getSystemProperty(key: String, default: String): String {
        var result = default
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val get = clz.getMethod("get", String::class.java, String::class.java)
            // get is static, so the receiver passed to invoke is ignored.
            result = get.invoke(clz, key, default) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 是否是MIUI系统<br></br>
     */
    val isMIUI: Boolean
        get() {
            val miuiVersion = getSystemProperty(KEY_MIUI_VERSION_NAME, "")
            return miuiVersion.isNotEmpty()
        }

    /**
     * 判断是否是miui6以上的操作系统
     */
    val isMIUI6Later: Boolean
        get() {
            val version = MIUIVersion
            if (version.isNotEmpty()) {
                try {
                    // The first character is dropped, so "V12" becomes "12", which parses to 12
                    // and passes the check. Since parseInt returns 0 for malformed text,
                    // unparsable versions give false.
                    val sub = version.substring(1)
                    return 6 <= ParseUtils.parseInt(sub)
                } catch (e: Exception) {
                    // ignore
                }
            }
            return false
        }

    /**
     * 获取系统的版本号
     */
    private val MIUIVersion: String
        get() = if (isMIUI) {
            getSystemProperty(KEY_MIUI_VERSION_NAME, "")
        } else {
            ""
        }

    /**
     * 判断是否是flyme4以上的操作系统
     */
    val isFlymeOS4Later: Boolean
        get() {
            val version = flymeOSVersion
            if (version.isNotEmpty()) {
                try {
                    // Only one character is read. For "Flyme OS 4.5" index 9 is "4"; for "Flyme
                    // 6.7" index 6 is "6". A string that is too short throws, and that is caught
                    // as false.
                    val sub = if (version.lowercase().contains("os")) {
                        version.substring(9, 10)
                    } else {
                        version.substring(6, 7)
                    }
                    return 4 <= ParseUtils.parseInt(sub)
                } catch (e: Exception) {
                    // ignore
                }
            }
            return false
        }

    private val flymeOSVersion: String
        get() = if (isFlymeOS) {
            getSystemProperty(KEY_DISPLAY, "")
        } else {
            ""
        }
}

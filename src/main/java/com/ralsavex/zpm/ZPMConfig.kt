/*
 * Global switches exposed as plain static fields to Java callers.
 */
package com.ralsavex.zpm

/**
 * ZPM开关：enabled时可见性按isShown（含父view）判断
 */
object ZPMConfig {
    @JvmField
    var enabled = false

    @JvmField
    var maxPages = 20

    fun isEnabled(): Boolean = enabled
}

/*
 * Carries two update flags, Wi-Fi-only and auto mode, both off by default.
 */
package com.ralsavex.module.renew.api

data class UpdateParam(
    var isWifiOnly: Boolean = false,
    var isAutoMode: Boolean = false
)

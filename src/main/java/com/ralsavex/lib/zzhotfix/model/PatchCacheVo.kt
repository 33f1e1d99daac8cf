/*
 * Immutable record tying a patch configuration string to the app package name, version name and
 * channel it was stored for. @Keep preserves the class from shrinking, and toString prints every
 * field, including the whole patchConfig.
 */
package com.ralsavex.lib.zzhotfix.model

import androidx.annotation.Keep

@Keep
data class PatchCacheVo(
        val appPackageName: String,
        val appVersionName: String,
        val appChannel: String,
        val patchConfig: String
) {
    override fun toString(): String {
        return StringBuilder("PatchCacheVo(").apply {
            append("appPackageName=")
            append(appPackageName)
            append(", appVersionName=")
            append(appVersionName)
            append(", appChannel=")
            append(appChannel)
            append(", patchConfig=")
            append(patchConfig)
            append(")")
        }.toString()
    }
}

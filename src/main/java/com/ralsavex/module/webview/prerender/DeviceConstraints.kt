/*
 * Describes optional device criteria (app version, SDK level, brand and model) and checks them
 * against the running device. A null or empty field acts as a wildcard.
 */
package com.ralsavex.module.webview.prerender

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.ralsavex.module.webview.container.util.InternalAppUtils

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DeviceConstraints(
    val appVer: String? = null,
    val osVer: String? = null,
    val brand: String? = null,
    val model: String? = null
) {
    /**
     * True when at least one field is set; with every field empty, isMatch would accept any
     * device.
     */
    val isValid: Boolean
        get() {
            return !appVer.isNullOrEmpty() ||
                    !osVer.isNullOrEmpty() ||
                    !brand.isNullOrEmpty() ||
                    !model.isNullOrEmpty()
        }

    /**
     * Every non-empty field must match. osVer is compared with the SDK integer as text, so API 30
     * needs "30", while brand and model ignore case.
     */
    fun isMatch(context: Context): Boolean {
        return (appVer.isNullOrEmpty() ||
                appVer == InternalAppUtils.getAppVersionName(context)) &&
                (osVer.isNullOrEmpty() || osVer == Build.VERSION.SDK_INT.toString()) &&
                (brand.isNullOrEmpty() || brand.equals(Build.BRAND, true)) &&
                (model.isNullOrEmpty() || model.equals(Build.MODEL, true))
    }
}

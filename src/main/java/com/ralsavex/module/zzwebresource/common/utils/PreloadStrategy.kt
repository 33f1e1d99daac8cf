/*
 * Decides from the device brand and Android API level whether ResourcePreload may create its
 * warm-up WebView.
 */
package com.ralsavex.module.zzwebresource.common.utils

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreloadStrategy {
    companion object {
        fun allowLoad(): Boolean {
            // When PatchProxy takes over, its boolean result replaces all of the checks below.
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9553,
                arrayOf<Class<*>>(),
                java.lang.Boolean.TYPE
            );
            if (result.isSupported) return (result.result as Boolean);
            // Build.BRAND is compared ignoring case, so HUAWEI and huawei both match.
            val brand = Build.BRAND
            val sdkInt = Build.VERSION.SDK_INT

            if ("vivo".equals(brand, ignoreCase = true)) {

            }
            if ("oppo".equals(brand, ignoreCase = true)) {

            }
            if ("oppo".equals(brand, ignoreCase = true) && sdkInt == 24) {

            }
            //华为 Android 10 上不预加载
            if ("huawei".equals(
                    brand,
                    ignoreCase = true
                ) && sdkInt == Build.VERSION_CODES.Q
            ) {
                // Build.VERSION_CODES.Q is API level 29. A Huawei device on API 29 gets false,
                // while the same brand on 28 or 30 falls through to true.
                return false
            }
            //荣耀 Android 10 上不预加载
            if ("honor".equals(
                    brand,
                    ignoreCase = true
                ) && sdkInt == Build.VERSION_CODES.Q
            ) {
                return false
            }

            //如果不是这几个机型，则进行预加载
            return true
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

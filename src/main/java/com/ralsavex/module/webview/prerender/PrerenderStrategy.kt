/*
 * Decides whether the device may start prerendering on its own, judged from the device brand and
 * SDK level.
 */
package com.ralsavex.module.webview.prerender

import android.os.Build

class PrerenderStrategy {
    companion object {
        /**
         * 当前设备是否允许主动发起的预加载行为，默认允许。
         */
        fun allowLoad(): Boolean {
            val brand = Build.BRAND
            val sdkInt = Build.VERSION.SDK_INT
            val isVivo = "vivo".equals(brand, true)
            val isOppo = "oppo".equals(brand, true)
            val isRealme = "oppo".equals(brand, true)
            val isHuawei = "huawei".equals(brand, true)
            val isHonor = "honor".equals(brand, true)
            val huawei10 = isHuawei && sdkInt == Build.VERSION_CODES.Q
            val honor10 = isHonor && sdkInt == Build.VERSION_CODES.Q
            // Only Huawei or Honor devices on Android 10 (API 29, VERSION_CODES.Q) are refused;
            // every other brand and SDK level is allowed.
            return !huawei10 && !honor10
        }
    }
}

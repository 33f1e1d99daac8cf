/*
 * Returns the WifiInfo for the current Wi-Fi connection, but only after the privacy policy check
 * passes and a context is given. When info is found, its SSID is reported through
 * ZZPrivacyInformation.trace. Any failure returns null.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * WiFi。
 *
 */
object Wifi {

    /**
     * 获取连接着的Wifi连接信息。
     *
     * 需要权限 android.Manifest.permission.ACCESS_WIFI_STATE。
     *
     * @param context [Context]。
     */
    fun getConnectionInfo(context: Context?): WifiInfo? {
        var wifiInfo: WifiInfo? = null

        // The consent check runs before anything else, so no system service is queried without it.
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }

        if (context == null) {
            return null
        }

        try {
            val wifiService = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE)
            // A missing service or one that is not a WifiManager gives null.
            if (wifiService !is WifiManager) {
                return wifiInfo
            }

            wifiInfo = wifiService.connectionInfo
            if (wifiInfo != null) {
                // trace skips a scene code and value pair that is already in its cache.
                ZZPrivacyInformation.trace("G10_00", wifiInfo.ssid)
            }
        } catch (throwable: Throwable) {
        }

        // Exceptions are swallowed. A failure after connectionInfo is read still returns that
        // info, and one before it returns null.
        return wifiInfo
    }

}

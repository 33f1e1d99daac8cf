/*
 * Classifies the active connection into a NetState and turns it into a short label. It also reads
 * the status bar height and maps the SIM operator code to a short name. Everything is queried from
 * the application held by WebContainer on each call, so nothing is cached and the results track
 * the current device state. A null or unreadable network state produces a placeholder label
 * instead of an exception.
 */
package com.ralsavex.module.webview.common.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

import com.ralsavex.module.webview.container.WebContainer

object DeviceUtil {

    fun getNetstate(): NetState {
        var result = NetState.NET_UNKNOWN
        var info: NetworkInfo? = null
        try {
            // If the lookup throws, info stays null and the method returns NET_NO.
            info = (WebContainer.application().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager)
                .activeNetworkInfo
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // A network that is still connecting counts as connected; no active network gives NET_NO.
        if (info != null && info.isConnectedOrConnecting) {
            val type = info.type
            if (type == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes map by generation, e.g. NETWORK_TYPE_HSPA gives NET_3G, and any
                // unlisted subtype gives NET_UNKNOWN.
                when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_GSM -> result = NetState.NET_2G
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> result = NetState.NET_3G
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN,
                    19 -> result = NetState.NET_4G   // 19 为隐藏常量 LTE_CA
                    20 -> result = NetState.NET_5G   // 20 为 NR
                    else -> result = NetState.NET_UNKNOWN
                }
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                result = NetState.NET_WIFI
            }

            // Connected types other than mobile or WiFi keep the NET_UNKNOWN default.
            return result
        }
        return NetState.NET_NO
    }

    fun getNetworkReadable(): String {
        // An exception here becomes null, which is labelled "_".
        val nettype = try {
            getNetstate()
        } catch (ex: Exception) {
            null
        }
        // Any state without its own branch is labelled "none".
        return when (nettype) {
            null -> "_"
            NetState.NET_NO -> "disconnected"
            NetState.NET_UNKNOWN -> "unknown"
            NetState.NET_2G -> "2G"
            NetState.NET_3G -> "3G"
            NetState.NET_4G -> "4G"
            NetState.NET_5G -> "5G"
            NetState.NET_WIFI -> "WIFI"
            else -> "none"
        }
    }

    /**
     * Recomputed on each read from the current application resources.
     */
    val statusBarHeight: Int
        get() {
            return getStatusBarHeight(WebContainer.application())
        }

    val teleOperatorName: String?
        get() {
            val manager = WebContainer.application().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operator = manager.simOperator
            // Only the listed codes get a name; any other operator code returns null.
            if (operator != null) {
                return when (operator) {
                    "46000", "46002", "46007" -> "CMCC"
                    "46001" -> "CU"
                    "46003" -> "CT"
                    else -> null
                }
            }

            return null
        }

    fun getStatusBarHeight(application: Application): Int {
        var result = -1
        // getIdentifier returns 0 when the platform has no such dimension, so the result stays -1.
        val resourceId = application.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = application.applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}

/*
 * Collects the IMSI of each active SIM subscription and returns them as one string. It first
 * requires READ_PHONE_STATE. It then calls the per-subscription getSubscriberId(int) through
 * reflection, and falls back to the default subscriber ID only when that yields nothing. The
 * result is the list's toString form, such as "[a, b]", or an empty string when permission is
 * missing or no ID is found.
 */
package com.ralsavex.module.webview.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import java.util.ArrayList

/**
 * 双卡双待专用工具
 */
object KingCardUtils {

    /**
     * 获取当前插卡的IMSI，可能返回多个IMSI
     */
    @SuppressLint("MissingPermission", "DiscouragedPrivateApi")
    fun getMobileImsi(context: Context): String {
        var imsiStr = ""
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return imsiStr
        }
        val imsiList = ArrayList<Any>()
        val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        // The list can be null, for example with no SIM inserted, and then the loop is skipped.
        subscriptionManager.activeSubscriptionInfoList?.forEach { subscriptionInfo ->
            try {
                // Reflection reaches the int overload. A failure for one subscription is
                // swallowed, so the other subscriptions are still tried.
                val imsi = TelephonyManager::class.java.getMethod("getSubscriberId", Int::class.java)
                        .invoke(telephonyManager, subscriptionInfo.subscriptionId)
                if (imsi is String) {
                    imsiList.add(imsi)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (imsiList.size == 0) {
            // A SecurityException becomes null instead of escaping to the caller.
            val imsi = try { telephonyManager.subscriberId } catch (e: SecurityException) { null }
            if (imsi != null && imsi.isNotEmpty()) {
                imsiList.add(imsi)
            }
        }
        if (imsiList.size > 0) {
            imsiStr = imsiList.toString()
        }
        return imsiStr
    }

}

/*
 * Reads device facts for logging: the screen size, a device identifier, the app version name and
 * the Wi-Fi MAC address. The identifier, version name and MAC address are kept in the fields once
 * a non-empty value is read, so later calls skip the system lookups. The identifier tries
 * telephony id, then MAC, then Android ID, then a caller default, then a random id stored in
 * LegoKVCache.
 */
package com.ralsavex.module.lego.logic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import com.ralsavex.module.lego.logic.core.LegoKVCache
import com.ralsavex.module.lego.logic.logger.Logger

/**
 * @Description 设备相关工具类
 *
 */
object DeviceUtils {

    private val TAG = Logger.makeLogTag(DeviceUtils::class.java)

    /**
     * Cached result of getImei, stored lowercase; while it is empty, each call recomputes.
     */
    private var mDeviceImei: String? = null
    private var appVersionName: String? = null
    private var macAddress: String? = null

    /**
     * 获取设备分辨率
     */
    fun getDisplay(context: Context): String {
        val point = Point()
        var width = 0
        var height = 0
        // If the service or display is missing, width stays 0 and the displayMetrics fallback
        // below is used.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.run {
            this.getRealSize(point)
            width = point.x
            height = point.y
        }
        if (width <= 0) {
            val dm = context.resources.displayMetrics
            width = dm.widthPixels
            height = dm.heightPixels
        }
        // Width comes first, e.g. 1080 by 2340 gives "1080_2340".
        return "${width}_${height}"
    }

    /**
     * Each source is tried only while the previous one gave nothing usable. Without
     * usePrivacyInfo, the chain goes straight to defaultDevId or the stored generated id.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(
        context: Context, kvCacheClient: LegoKVCache, defaultDevId: String?,
        usePrivacyInfo: Boolean
    ): String {
        if (!TextUtils.isEmpty(mDeviceImei)) return mDeviceImei!!
        var devId: String? = null
        run {
            if (usePrivacyInfo) {
                try {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    devId = tm.deviceId // 可能获取不到，获取不到为null
                } catch (ignore: Throwable) {
                }
            }
            // Empty, "0" and the all-zero string all count as no telephony id, so the MAC address
            // is tried next.
            if (StringUtils.isEmpty(devId) || "0" == devId || "000000000000000" == devId) {
                if (usePrivacyInfo) {
                    devId = null
                    try {
                        devId = (context.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager)
                            .connectionInfo
                            .macAddress // 可能获取不到，获取不到为null
                    } catch (ignore: Throwable) {
                    }
                }
                // The MAC gets the same check and also fails on "02:00:00:00:00:00"; a rejected
                // MAC is replaced by the Android ID or a fallback.
                if (StringUtils.isEmpty(devId) || "0" == devId || "02:00:00:00:00:00" == devId) {
                    var androidId: String? = null
                    if (usePrivacyInfo) {
                        try {
                            androidId =
                                Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        } catch (ignore: Throwable) {
                        }
                    }
                    if (StringUtils.isEmpty(androidId)) {
                        if (StringUtils.isEmpty(defaultDevId)) {
                            // 获取由LEGO生成的设备Id
                            var tmpDevId = kvCacheClient.getStringWithValue(context, "lego_devid", null)
                            // The generated id is saved under "lego_devid", so later computations
                            // reuse the same value.
                            if (StringUtils.isEmpty(tmpDevId)) {
                                var uuid: String = UUIDUtils.getUUID(15) ?: ""
                                if (StringUtils.isEmpty(uuid)) {
                                    // If no UUID can be made, "0" is returned without caching, so
                                    // the next call tries again.
                                    return "0"
                                }
                                kvCacheClient.saveString(context, "lego_devid", uuid)
                                tmpDevId = uuid
                            }
                            devId = tmpDevId
                        } else {
                            devId = defaultDevId
                        }
                    } else {
                        devId = androidId
                    }
                }
            }
        }
        // The cached and returned id is lowercase, e.g. a MAC "AA:BB:…" comes back as "aa:bb:…".
        devId = devId?.lowercase()
        mDeviceImei = devId
        return if (devId == null) "0" else devId!!
    }

    /**
     * 获取APP版本号
     */
    fun getAppVersionName(context: Context?): String? {
        // Only a blank cache triggers a lookup; a null context or a failed lookup leaves the field
        // unchanged and returns it.
        if (appVersionName.isNullOrBlank()) {
            try {
                appVersionName =
                    context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
            } catch (ignore: Throwable) {
            }
        }
        return appVersionName
    }

    /**
     * 获取MAC地址
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getMacAddress(context: Context): String {
        // A failed or blank read is retried on the next call, and the caller gets "" rather than
        // null.
        if (macAddress.isNullOrBlank()) {
            try {
                macAddress =
                    (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.macAddress
            } catch (ignore: Throwable) {
            }
        }
        return this.macAddress ?: ""
    }
}

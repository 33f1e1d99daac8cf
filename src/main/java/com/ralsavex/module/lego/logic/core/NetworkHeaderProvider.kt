/*
 * Supplies the header map sent with network requests for a LegoClient. Device and build values
 * that do not change are put into one mutable map on first use. Each call to the public getHeaders
 * then writes the per-client and per-call fields into that same map and returns it. Because the
 * map is reused, a value written on one call stays until a later call overwrites or removes it.
 */
package com.ralsavex.module.lego.logic.core

import android.os.Build
import com.ralsavex.module.lego.logic.utils.DeviceUtils
import com.ralsavex.module.lego.logic.utils.NetUtils
import com.ralsavex.module.lego.logic.utils.StringUtils

/**
 * **Description**: 请求头信息处理器
 */
class NetworkHeaderProvider(private val legoClient: LegoClient) {

    /**
     * Built on first access from the constructor's legoClient, not from the client passed to
     * getHeaders; this one map then serves the provider for its whole lifetime.
     */
    private val headersLazy by lazy { buildHeaders() }

    private fun buildHeaders(): MutableMap<String, String> {
        // Holds only values read once at creation; every key added in getHeaders comes in later.
        return mutableMapOf(
            "lego_resolution" to DeviceUtils.getDisplay(legoClient.appContext),
            "lego_ua" to StringUtils.nvlWithEncode(Build.MODEL),
            "lego_os" to "android",
            "lego_osv" to StringUtils.nvlWithEncode(Build.VERSION.RELEASE),
            "lego_ak47" to "",
            "lego_brand" to Build.BRAND,
            "f" to "58"
        )
    }

    private fun getHeaders(): MutableMap<String, String> {
        // Returns the shared map itself, not a copy, so a map an earlier caller kept also shows
        // writes made by later calls.
        return headersLazy
    }

    /**
     * lego_mac, lego_lat and lego_lon are removed when their condition turns false; lego_devqid is
     * only written, never removed, so an earlier value stays after its condition turns false.
     */
    fun getHeaders(legoClient: LegoClient): Map<String, String> {
        // These keys are written on every call, so they always follow the client passed in.
        getHeaders().also { headers ->
            headers["lego_appid"] = legoClient.appId
            headers["lego_productorid"] = legoClient.productId
            headers["lego_channelid"] = legoClient.channel
            headers["lego_version"] = DeviceUtils.getAppVersionName(legoClient.appContext) ?: ""
            // Sent as "1" or "0"; when "1", lego_lat and lego_lon are removed below.
            headers["request_remove_latlon"] = if (legoClient.removeRequestLatLon) "1" else "0"
        }
        if (legoClient.usePrivacyInfo) {
            getHeaders()["lego_mac"] = DeviceUtils.getMacAddress(legoClient.appContext)
        } else {
            getHeaders().remove("lego_mac")
        }
        getHeaders()["lego_devid"] = DeviceUtils.getImei(
            context = legoClient.appContext,
            kvCacheClient = legoClient.kvCache,
            defaultDevId = legoClient.deviceId,
            usePrivacyInfo = legoClient.usePrivacyInfo
        )
        if (legoClient.deviceQId.isNotEmpty()) {
            getHeaders()["lego_devqid"] = legoClient.deviceQId.toString()
        }
        if (!legoClient.removeRequestLatLon) {
            getHeaders()["lego_lat"] = legoClient.latitude.toString()
            getHeaders()["lego_lon"] = legoClient.longitude.toString()
        } else {
            getHeaders().remove("lego_lat")
            getHeaders().remove("lego_lon")
        }
        getHeaders()["lego_apn"] = StringUtils.nvlWithEncode(NetUtils.getNetType(legoClient.appContext))
        // Current time in milliseconds as a decimal string, taken anew on each call.
        getHeaders()["lego_clienttime"] = System.currentTimeMillis().toString()
        // The shared mutable map is handed out typed as a read-only Map; the next call still
        // changes it.
        return getHeaders()
    }

}

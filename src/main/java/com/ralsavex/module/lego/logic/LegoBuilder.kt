/*
 * A fluent configuration holder. Each setter stores one value and returns the same builder, so
 * calls chain, and every property has a private setter, so values change only through these
 * methods. Until they are set, strings and coordinates are null, flags are false and numbers are
 * 0.
 */
package com.ralsavex.module.lego.logic

import android.content.Context
import com.ralsavex.module.lego.logic.core.LegoClient

/**
 * <p>埋点客户端的配置，由Lego4Biz/Lego4Apm的init生成或更新LegoClient<p/>
 */
class LegoBuilder(val appContext: Context) {
    var appId: String? = null
        private set
    var productId: String? = null
        private set
    var channel: String? = null
        private set
    var dirName: String? = null
        private set
    var sendUrl: String? = null
        private set
    var sendUrlOpenClient: String? = null
        private set
    var uid: String? = null
        private set
    var deviceId: String? = null
        private set
    var deviceQId: String? = null
        private set
    var latitude: Double? = null
        private set
    var longitude: Double? = null
        private set
    var isLogEnable = false
        private set
    var isUsePrivacyInfo = false
        private set
    var isRemoveRequestLatLon = false
        private set
    var reportImmediately = false
        private set
    var reportImmediatelyEndTimestamp = 0L
        private set
    var reportInterval = 0L
        private set
    var uploadException = false
        private set

    fun setAppId(appId: String?) = apply { this.appId = appId }

    fun setProductId(productId: String?) = apply { this.productId = productId }

    fun setChannel(channel: String?) = apply { this.channel = channel }

    fun setDirName(dirName: String?) = apply { this.dirName = dirName }

    fun setSendUrl(sendUrl: String?) = apply { this.sendUrl = sendUrl }

    fun setSendUrlOpenClient(sendUrlOpenClient: String?) = apply { this.sendUrlOpenClient = sendUrlOpenClient }

    fun setUid(uid: String?) = apply { this.uid = uid }

    fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

    fun setDeviceQId(deviceQId: String?) = apply { this.deviceQId = deviceQId }

    /**
     * Latitude and longitude are always written together, so a call that means to change one must
     * pass the other as well, or it is overwritten, possibly with null.
     */
    fun setLocation(latitude: Double?, longitude: Double?) = apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Boolean switches are stored exactly as given. No setter checks another property, so any
     * combination of flags can be configured.
     */
    fun setLogEnable(logEnable: Boolean) = apply { this.isLogEnable = logEnable }

    fun setUsePrivacyInfo(usePrivacyInfo: Boolean) = apply { this.isUsePrivacyInfo = usePrivacyInfo }

    fun setRemoveRequestLatLon(removeRequestLatLon: Boolean) = apply { this.isRemoveRequestLatLon = removeRequestLatLon }

    fun setReportImmediately(reportImmediately: Boolean) = apply { this.reportImmediately = reportImmediately }

    /**
     * The timestamp and reportInterval are stored as given, with no check of units, sign or range.
     */
    fun setReportImmediatelyEndTimestamp(timestamp: Long) = apply { this.reportImmediatelyEndTimestamp = timestamp }

    fun setReportInterval(reportInterval: Long) = apply { this.reportInterval = reportInterval }

    fun setUploadException(uploadException: Boolean) = apply { this.uploadException = uploadException }

    /**
     * Each call creates a new LegoClient and hands it this builder object itself, so calling build
     * twice yields two clients given the same builder.
     */
    fun build(): LegoClient = LegoClient(this)
}

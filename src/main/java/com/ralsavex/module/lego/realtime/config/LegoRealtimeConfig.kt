/*
 * Holds the settings for the realtime module: identifiers, version and channel, location, logging
 * and debug switches, upload and whitelist addresses, and optional callbacks for verification
 * reports and tracing. Values are gathered through the nested Builder's chained setters and copied
 * into a fresh instance by build(). The config's own properties stay mutable, so they can still be
 * changed after building. The only default that build() fills in is the whitelist address.
 * Anything never set keeps null, false or 0.0, apart from uid, whose getter supplies "0".
 */
package com.ralsavex.module.lego.realtime.config

import android.content.Context

import com.ralsavex.module.lego.realtime.log.LogDelegate

class LegoRealtimeConfig {

    companion object {
        /**
         * build() uses this address when no whitelist address was set or an empty one was given.
         */
        const val WHITELIST_URL_DEFAULT = "https://feconf.example/feconf/app?keys=app_common_config"
    }

    /**
     * Callback the host can supply for verification reports; pageType and actionType may be null,
     * while cate and the map are always non-null.
     */
    interface VerifyReporter {
        fun report(context: Context, pageType: String?, actionType: String?, cate: String, dataMap: Map<String, String>)
    }

    /**
     * Optional tracing hook; unlike VerifyReporter, the values in its map may be null.
     */
    interface Monitor {
        fun trace(pageType: String, actionType: String, dataMap: Map<String, String?>)
    }

    var appid: String? = null
    var produceid: String? = null
    var channel: String? = null
    var softVersion: String? = null
    /**
     * The getter turns a null field into "0", so reading uid never yields null, even after build()
     * copies a null uid from a Builder whose setUid was never called.
     */
    var uid: String? = "0"
        get() = field ?: "0"
    var deviceId: String? = null
    var usePrivacyInfo: Boolean = false
    var deviceQId: String? = null
    /**
     * Both coordinates stay 0.0 unless the Builder's setLocation was called or the properties are
     * set directly.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var logEnable: Boolean = false
    var sendUrl: String? = null
    var whiteListUrl: String? = null
    var debug: Boolean = false
    var openRealtime: Boolean = false
    var logDelegate: LogDelegate? = null
    var verifyReporter: VerifyReporter? = null
    var verifyReport: Boolean = false
    var monitor: Monitor? = null

    /**
     * Its fields mirror the config's properties; each setter stores its argument and returns the
     * same Builder so calls can be chained, and calling a setter twice keeps the last value.
     */
    class Builder {

        private var appid: String? = null
        private var produceid: String? = null
        private var channel: String? = null
        private var softVersion: String? = null
        /**
         * Starts as null rather than "0"; the "0" fallback comes from the config's uid getter, not
         * from here.
         */
        private var uid: String? = null
        private var deviceId: String? = null
        private var usePrivacyInfo: Boolean = false
        private var deviceQId: String? = null
        private var longitude: Double = 0.0
        private var latitude: Double = 0.0
        private var logEnable: Boolean = false
        private var sendUrl: String? = null
        private var whiteListUrl: String? = null
        private var debug: Boolean = false
        private var openRealtime: Boolean = false
        private var logDelegate: LogDelegate? = null
        private var verifyReporter: VerifyReporter? = null
        private var verifyReport: Boolean = false
        private var monitor: Monitor? = null
        fun setAppId(appid: String): Builder {
            this.appid = appid
            return this
        }

        fun setProduceId(produceid: String): Builder {
            this.produceid = produceid
            return this
        }

        fun setChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun setSoftVersion(softVersion: String): Builder {
            this.softVersion = softVersion
            return this
        }

        fun setUid(uid: String): Builder {
            this.uid = uid
            return this
        }

        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setUsePrivacyInfo(usePrivacyInfo: Boolean): Builder {
            this.usePrivacyInfo = usePrivacyInfo
            return this
        }

        fun setDeviceQId(deviceQId: String): Builder {
            this.deviceQId = deviceQId
            return this
        }

        /**
         * Takes latitude first and longitude second, so callers must pass them in that order even
         * though longitude is assigned first.
         */
        fun setLocation(latitude: Double, longitude: Double): Builder {
            this.longitude = longitude
            this.latitude = latitude
            return this
        }

        fun setLogEnable(logEnable: Boolean): Builder {
            this.logEnable = logEnable
            return this
        }

        fun setSendUrl(sendUrl: String): Builder {
            this.sendUrl = sendUrl
            return this
        }

        fun setWhiteListUrl(whiteListUrl: String): Builder {
            this.whiteListUrl = whiteListUrl
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setOpenRealtime(openRealtime: Boolean): Builder {
            this.openRealtime = openRealtime
            return this
        }

        fun setLogDelegate(logDelegate: LogDelegate): Builder {
            this.logDelegate = logDelegate
            return this
        }

        fun setVerifyReporter(verifyReporter: VerifyReporter): Builder {
            this.verifyReporter = verifyReporter
            return this
        }

        fun setVerifyReport(verifyReport: Boolean): Builder {
            this.verifyReport = verifyReport
            return this
        }

        fun setMonitorLogger(monitor: Monitor): Builder {
            this.monitor = monitor
            return this
        }

        /**
         * Each call creates a new LegoRealtimeConfig, so setter calls made afterwards on this
         * Builder do not change configs that were already built.
         */
        fun build(): LegoRealtimeConfig {
            return LegoRealtimeConfig().apply {
                this.appid = this@Builder.appid
                this.produceid = this@Builder.produceid
                this.channel = this@Builder.channel
                this.softVersion = this@Builder.softVersion
                this.uid = this@Builder.uid
                this.deviceId = this@Builder.deviceId
                this.usePrivacyInfo = this@Builder.usePrivacyInfo
                this.deviceQId = this@Builder.deviceQId
                this.latitude = this@Builder.latitude
                this.longitude = this@Builder.longitude
                this.logEnable = this@Builder.logEnable
                this.sendUrl = this@Builder.sendUrl
                // For example, setWhiteListUrl("") or no call at all yields WHITELIST_URL_DEFAULT,
                // while any non-empty string is kept exactly as given.
                this.whiteListUrl = if (this@Builder.whiteListUrl.isNullOrEmpty()) WHITELIST_URL_DEFAULT else this@Builder.whiteListUrl
                this.debug = this@Builder.debug
                this.openRealtime = this@Builder.openRealtime
                this.verifyReporter = this@Builder.verifyReporter
                this.verifyReport = this@Builder.verifyReport
                this.logDelegate = this@Builder.logDelegate
                this.monitor = this@Builder.monitor
            }
        }
    }

}

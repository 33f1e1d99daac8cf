/*
 * Collects device facts for the realtime module and does small string helpers. It reports screen
 * size, a device id, the MAC address, the network type and connection state, and sets up debug TLS
 * on an OkHttp builder. getImei keeps its first non-empty result in a process-wide field, so later
 * calls skip every lookup. The two getNetType overloads share one rule: a mobile network reports
 * its extra info, and any other network reports its type name.
 */
package com.ralsavex.module.lego.realtime.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager

import com.dortefen.lego.logger.Logger
import com.ralsavex.module.lego.logic.utils.StringUtils
import com.dortefen.lego.utils.UUIDUtils
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * Description: 模块内部工具类
 */
object LegoRealtimeUtils {

    const val TAG = "LegoRtUtils"

    /**
     * This holds the lowercased id from the first successful getImei call. After that, getImei
     * ignores its arguments.
     */
    private var mDeviceImei: String? = null

    fun getDisplay(context: Context): String {

        val builder = StringBuilder()

        var displayWidth = 0
        var displayHeight = 0

        val point = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager != null) {
            // From Android R on, the window bounds come from currentWindowMetrics. Older versions
            // use the display's real size, which includes the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds

                displayHeight = bounds.height()
                displayWidth = bounds.width()
            } else {
                windowManager.defaultDisplay?.apply {
                    this.getRealSize(point)

                    displayWidth = point.x
                    displayHeight = point.y
                }
            }
        }

        // Width 0 means no window manager, no display, or zero bounds, so the resource display
        // metrics are used instead.
        if (displayWidth <= 0) {
            context.resources.displayMetrics.apply {
                displayWidth = widthPixels
                displayHeight = heightPixels
            }
        }

        // For a 1080 by 2400 screen this gives "1080_2400".
        builder.append(displayWidth).append("_").append(displayHeight)
        return builder.toString()
    }

    /**
     * 优先获取IMEI
     * 若不可用，获取设备的Mac Addr
     * 若不可用，获取设备的Android Id
     * 若不可用，使用传入的默认值
     * 若都不可用，则读取缓存的值或生成随机值
     * <p>
     * 返回的字符串为小写字母
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context, defaultDevId: String?, usePrivacyInfo: Boolean): String? {
        // A cached id is returned even when usePrivacyInfo differs from the first call.
        if (!TextUtils.isEmpty(mDeviceImei)) {
            return mDeviceImei
        }
        var deviceId: String? = null
        if (usePrivacyInfo) {
            try {
                deviceId = (context.getSystemService(Context.TELEPHONY_SERVICE)
                        as TelephonyManager)
                        .deviceId
            } catch (e: Throwable) {
                deviceId = null
            }
        }
        // These literal values are treated the same as an empty id, so the MAC address is tried
        // next.
        if (StringUtils.isEmpty(deviceId) || "0" == deviceId ||
                "000000000000000" == deviceId) {
            deviceId = if (usePrivacyInfo) try {
                (context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager)
                        .connectionInfo
                        .macAddress
            } catch (e: Throwable) {
                null
            } else null
            // Empty, "0" or that fixed MAC string falls through to the Android ID lookup.
            if (StringUtils.isEmpty(deviceId) || "0" == deviceId || "02:00:00:00:00:00" == deviceId) {
                deviceId = if (usePrivacyInfo) try {
                    Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                } catch (e: Throwable) {
                    null
                } else null
                if (StringUtils.isEmpty(deviceId)) {
                    // A caller default is used only when the Android ID is also empty. Without
                    // one, a stored id or a new random id is used.
                    if (StringUtils.isEmpty(defaultDevId)) {
                        deviceId = context.getSharedPreferences("lego_shared_name", Context.MODE_PRIVATE)
                                .getString("lego_devid", null)
                        if (StringUtils.isEmpty(deviceId)) {
                            // 随机生成32位去掉连字符的UUID
                            deviceId = try {
                                val uuid = UUID.randomUUID().toString()
                                // For a 36-character UUID, the cuts at 8, 13, 18 and 23 remove the
                                // four hyphens and leave 32 hex characters.
                                uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) +
                                        uuid.substring(19, 23) + uuid.substring(24)
                            } catch (e: Exception) {
                                if (Logger.enabled) {
                                    Log.e("Lego", Logger.format(UUIDUtils.TAG, "get uuid exception  "), e)
                                }
                                null
                            }
                            if (StringUtils.isEmpty(deviceId)) {
                                // This "0" is returned without being cached, so the next call
                                // tries the whole chain again.
                                return "0"
                            } else {
                                Logger.debug("KeyValueCacheUtils", "saveString %s = %s ", "lego_devid", deviceId)
                                val editor = context.getSharedPreferences("lego_shared_name", Context.MODE_PRIVATE).edit()
                                editor.putString("lego_devid", deviceId)
                                // The id is written synchronously, so a later process reads the
                                // same id from preferences.
                                editor.commit()
                            }
                        }
                    } else {
                        deviceId = defaultDevId
                    }
                }
            }
        }
        // If an id was read back from preferences, it is cached here but not written again.
        mDeviceImei = deviceId?.lowercase()
        return mDeviceImei
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getMacAddress(context: Context): String? {
        return try {
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                    .connectionInfo
                    .macAddress
        } catch (e: Exception) {
            null
        }.let {
            // Callers get an empty string, never null, when the address is missing or the lookup
            // throws.
            return@let if (TextUtils.isEmpty(it)) "" else it
        }
    }

    fun getNetType(context: Context?): String {
        return try {
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                    ?.activeNetworkInfo
                    ?.let { activeNetwork ->
                        if (activeNetwork.isAvailable) {
                            // The match is case-insensitive. A mobile network with no extra info
                            // gives its type name plus "#[]", for example "MOBILE#[]".
                            return@let activeNetwork.typeName?.let {
                                return@let if ("MOBILE".equals(it, true)) {
                                    // 优先展示运营商细分类型
                                    activeNetwork.extraInfo ?: "$it#[]"
                                } else {
                                    it
                                }
                            }
                        }
                        // An unavailable network yields null, which the elvis operator turns into
                        // an empty string.
                        return@let null
                    }
        } catch (e: Exception) {
            null
        } ?: ""
    }

    /**
     * 判断手机是否链接网络
     */
    fun isConnect(context: Context): Boolean {
        // 获取网络连接管理的对象
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                    ?.activeNetworkInfo
                    ?.let { networkInfo ->
                        if (networkInfo.isConnected) {
                            // This return leaves isConnect directly from inside the lambda. It is
                            // true only when the network is connected and its state is CONNECTED.
                            return (networkInfo.state == NetworkInfo.State.CONNECTED)
                        }
                    }
        } catch (e: Exception) {
            // 暂不处理
        }
        return false
    }

    /**
     * Empty or null input gives "". Other input is form-encoded as UTF-8, so "a b" becomes "a+b".
     * The result is never null.
     */
    fun nvlWithEncode(param: String?): String? {
        var param = param
        if (TextUtils.isEmpty(param)) {
            param = ""
        } else {
            try {
                param = URLEncoder.encode(param, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                param = ""
            }
        }
        return param
    }

    fun parseString(s: String?): String? {
        // Null or empty input maps to "-"; any other string is returned as it is.
        return if (TextUtils.isEmpty(s)) "-" else s
    }

    fun trustManager(builder: OkHttpClient.Builder, config: LegoRealtimeConfig) {
        if (config.debug) {
            //获取SSLContext对象
            try {
                val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                tmf.init(null as KeyStore?)
                // first() throws if the factory has no X509 trust manager. The catch below handles
                // that, and the builder stays unchanged.
                val xtm = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(xtm), SecureRandom())
                // OkHttp needs the trust manager together with the socket factory, so both are
                // taken from the same setup.
                builder.sslSocketFactory(sslContext.socketFactory, xtm)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This follows the same rules as the Context overload but starts from a NetworkInfo the caller
     * already has. It returns "" for null, unavailable or throwing input.
     */
    fun getNetType(networkInfo: NetworkInfo?): String {
        var netType: String? = null
        if (networkInfo != null) {
            try {
                networkInfo.apply {
                    if (isAvailable) {
                        val typeName = this.typeName
                        netType = if ("MOBILE".equals(typeName, true)) {
                            // 优先展示运营商细分类型
                            extraInfo ?: "$typeName#[]"
                        } else {
                            typeName
                        }
                    }
                }
            } catch (e: Exception) {
                // 暂不处理
            }
        }
        return netType ?: ""
    }
}

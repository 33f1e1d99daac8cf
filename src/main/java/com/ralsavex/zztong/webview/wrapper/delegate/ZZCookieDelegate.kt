/*
 * Supplies the web container with cookie entries to write and entries to clear for a URL, and with
 * the cookie string it sends. When a cookie domain matches the URL's host, the sync path builds
 * one set of device, network and screen headers per domain: the matched domain and two fixed ones.
 * It then adds all platform cookies under a fixed domain. The clear path inspects the page's
 * current cookie, and only when a marker matches does it return null-valued entries for hosts
 * under one fixed domain. Each sync call rereads system services and privacy consent.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory
import com.dortefen.lego.logger.Logger
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.information.BuildInfo
import com.ralsavex.module.webview.common.buz.delegate.ICookieDelegate
import com.ralsavex.module.webview.container.buz.cookie.data.ClearCookieData
import com.ralsavex.module.webview.container.buz.cookie.data.SyncCookieData
import com.ralsavex.module.webview.container.buz.cookie.data.UrlClearCookieData
import com.ralsavex.module.webview.container.buz.cookie.data.UrlSyncCookieData
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.zzwebresource.ZZWebResource
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Pattern

class ZZCookieDelegate : ICookieDelegate {

    // 同步cookie

    override fun getSyncCookies(url: String, commonData: Map<String, String>): SyncCookieData {
        // If any exception is thrown below, it is printed, and the entries added before it are
        // still returned.
        val cookies = ArrayList<UrlSyncCookieData>()
        try {
            val cookieDomain = getCookieDomain(url)
            // When no cookie domain matches the host, an empty list is returned and nothing is
            // synced.
            if (cookieDomain == null) {
                return SyncCookieData(cookies)
            }
            // Each domain gets its own separately built header set, and each build rereads device
            // and network state.
            cookies.add(buildSyncCookieData(url, cookieDomain))
            cookies.add(buildSyncCookieData(url, ".ralsavex.com"))
            cookies.add(buildSyncCookieData(url, ".58.com"))
            // Copied into a new HashMap so the entry does not share the factory's map. Unlike the
            // entries above, the first argument here is a domain rather than the page URL.
            val cookieList = HashMap<String, String>(com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory.getAllCookies())
            val attributes = HashMap<String, String>(2)
            attributes["Domain"] = ".ralsavex.com"
            attributes["Path"] = "/"
            cookies.add(UrlSyncCookieData(".ralsavex.com", cookieList, attributes))
        } catch (e: Exception){
            e.printStackTrace()
        }
        return SyncCookieData(cookies)
    }

    fun getCookieDomain(url: String): String? {
        // Uri.parse never returns null for a non-null string, so a URL without a host passes a
        // null host on to the whitelist lookup.
        val parse = Uri.parse(url) ?: return null
        return WhiteListManager.getInstance().endWithCookieDomain(parse.host)
    }

    /**
     * Collects device, network and screen values as header entries for one domain. Each entry has
     * Max-Age 1209600 seconds (14 × 86400, fourteen days) and Path /.
     */
    fun buildSyncCookieData(url: String, domain: String): UrlSyncCookieData {
        val buildInfo: BuildInfo = ZZPrivacy.information().buildInfo()

        val headers = HashMap<String, String>()
        val getDeviceId = UtilExport.DEVICE_TOKEN.deviceId
        headers["tk"] = getDeviceId
        val channelId = "unknown"
        headers["channelid"] = channelId
        headers["osv"] = buildInfo.osv().toString()
        val model = buildInfo.model()
        var modelEncode = "undefined"
        // A non-empty model is URI-encoded; an empty model stays undefined.
        if (model.isNotEmpty()) {
            modelEncode = com.ralsavex.module.coreutils.impl.UtilExport.URI.encode(model)
        }
        headers["model"] = modelEncode
        val brand = buildInfo.brand()
        var brandEncode = "undefined"
        if (model.isNotEmpty()) {
            brandEncode = com.ralsavex.module.coreutils.impl.UtilExport.URI.encode(brand)
        }
        headers["brand"] = brandEncode

        headers["networktype"] = com.ralsavex.module.coreutils.impl.UtilExport.DEVICE.getNetworkReadable()
        headers["isoffline"] = ZZWebResource.resources().getOfflineState()
        // The value is the fixed string 0, so the check fails and no uid header is written.
        val getUid = "0"
        if (getUid != "0") {
            headers["uid"] = getUid
        }

        // 当前网络类型，移动网络时取附加信息，用于 app-apn
        val applicationContext: Context = com.ralsavex.module.coreutils.impl.UtilExport.APP.applicationContext
        var netType: String? = null
        try {
            val activeNetworkInfo: NetworkInfo? =
                (applicationContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                val typeName = activeNetworkInfo.typeName
                // Non-mobile networks use the type name, and mobile networks use the extra info.
                // For example, WIFI gives WIFI, and MOBILE with no extra info gives MOBILE#[].
                if (!"MOBILE".equals(typeName, ignoreCase = true)) {
                    netType = typeName
                } else {
                    netType = activeNetworkInfo.extraInfo
                    if (netType == null) {
                        netType = "$typeName#[]"
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged only when Logger is enabled; netType stays null and becomes
            // empty below.
            if (Logger.enabled) {
                Log.e("Lego", Logger.format("NetUtils", "getNetType", arrayOfNulls<Any>(0)), e)
            }
        }
        Logger.debug("NetUtils", "networkType: %s", netType)
        // Turns null into empty, so apn ends up empty rather than containing the text null.
        if (netType == null) {
            netType = ""
        }
        val apn = if (!TextUtils.isEmpty(netType)) {
            try {
                // URL-encodes the type, so for example "my apn" becomes my+apn.
                URLEncoder.encode(netType, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                ""
            }
        } else {
            ""
        }

        // 分辨率参数
        val displayContext: Context = com.ralsavex.module.coreutils.impl.UtilExport.APP.applicationContext
        val point = Point()
        val windowManager = displayContext.getSystemService("window") as WindowManager?
        val display: Display? = windowManager?.defaultDisplay
        var width: Int
        var height: Int
        // getRealSize gives the full display size, including system decoration areas.
        if (display != null) {
            display.getRealSize(point)
            width = point.x
            height = point.y
        } else {
            height = 0
            width = 0
        }
        // Falls back to display metrics when no display was found or it reported a width of 0.
        if (width <= 0) {
            val displayMetrics: DisplayMetrics = displayContext.resources.displayMetrics
            width = displayMetrics.widthPixels
            height = displayMetrics.heightPixels
        }
        // Width and height joined by an underscore, for example 1080 by 2400 becomes 1080_2400.
        val resolution = "${width}_$height"
        Logger.debug("", resolution)
        headers["app-resolution"] = resolution

        // The APN and client IP are blank until the privacy policy is accepted, but their keys are
        // still written.
        headers["app-apn"] = if (!ZZPrivacy.privacyPolicy().accepted()) {
            ""
        } else {
            apn
        }
        headers["app-os"] = "android"
        headers["app-osv"] = buildInfo.osv().toString()
        val appClientIp = if (!ZZPrivacy.privacyPolicy().accepted()) {
            ""
        } else {
            // Reads the clientIp key from shared preferences, with empty as the default.
            com.ralsavex.module.coreutils.impl.UtilExport.SHARE_PREFERENCE.getString("clientIp", "")
        }
        headers["app-clientip"] = appClientIp

        val attributes = HashMap<String, String>()
        attributes["Max-Age"] = "1209600"
        attributes["Domain"] = domain
        attributes["Path"] = "/"
        // Entries are keyed by the page URL, while the Domain attribute carries the given domain.
        return UrlSyncCookieData(url, headers, attributes)
    }

    // 清理cookie

    override fun getClearCookies(
        url: String,
        urlCurrentCookie: String?,
        commonData: Map<String, String>
    ): ClearCookieData {
        // Cleaning is triggered by any of three checks, tried in order: uid=0; a t=15 or current
        // app version marker; or a PPU value carrying SF=RALSAVEX or UID=0.
        var needClean = false
        // A null current cookie skips every check, so the method returns true with no entries.
        if (urlCurrentCookie != null) {
            if (urlCurrentCookie.contains("uid=0")) {
                ZLog.log("clearCookies clear phase1")
                needClean = true
            } else if (urlCurrentCookie.contains("t=15;") || urlCurrentCookie.contains("v=${com.ralsavex.module.coreutils.impl.UtilExport.APP.appVersion};")) {
                ZLog.log("clearCookies clear phase2")
                needClean = true
            } else {
                // The greedy \S* stops at whitespace, so with the usual "; " separator each group
                // covers one PPU value. For example, "PPU=abc; x=1" yields "PPU=abc;".
                val compile = Pattern.compile("PPU=[\\S]*;")
                val matcher = compile.matcher(urlCurrentCookie)
                while (matcher.find()) {
                    val group = matcher.group()
                    if (group != null && (group.contains("SF=RALSAVEX") || group.contains("UID=0"))) {
                        ZLog.log("clearCookies clear phase3")
                        needClean = true
                        break
                    }
                }
            }
        }
        // When no marker matched, this returns the flag true with no entries; the cleaning path
        // below returns false.
        if (!needClean) {
            return ClearCookieData(true, null)
        }

        var getCookieDomain: String? = getCookieDomain(url)
        // Falls back to the raw host when the whitelist gives no cookie domain or an empty one.
        if (getCookieDomain == null || getCookieDomain.isEmpty()) {
            getCookieDomain = Uri.parse(url).host
        }
        if (getCookieDomain == null) {
            return ClearCookieData(true, null)
        }

        val cookies = ArrayList<UrlClearCookieData>()
        // Only hosts ending in .58.com get an entry; m.58.com qualifies, but 58.com itself does
        // not. Any other host returns false with an empty list.
        if (getCookieDomain.endsWith(".58.com")) {
            cookies.add(buildClearCookieData(url, ".58.com"))
        }
        return ClearCookieData(false, cookies)
    }

    /**
     * Lists the same header names as the sync path plus app-city, each with a null value, under
     * the same 14-day Max-Age and Path /.
     */
    private fun buildClearCookieData(url: String, domain: String): UrlClearCookieData {
        val headers = HashMap<String, String?>()
        headers["tk"] = null
        headers["channelid"] = null
        headers["osv"] = null
        headers["model"] = null
        headers["brand"] = null
        headers["networktype"] = null
        headers["isoffline"] = null
        headers["uid"] = null
        headers["app-resolution"] = null
        headers["app-apn"] = null
        headers["app-os"] = null
        headers["app-osv"] = null
        headers["app-clientip"] = null
        headers["app-city"] = null

        val attributes = HashMap<String, String>()
        attributes["Max-Age"] = "1209600"
        attributes["Domain"] = domain
        attributes["Path"] = "/"
        // This cast only checks the Map type at runtime, so the null values reach whoever reads
        // the map.
        return UrlClearCookieData(url, headers as Map<String, String>, attributes)
    }

    // Cookie清理经纬度

    /**
     * 清除cookie中的经纬度，true时清除，false不清除
     */
    override fun cookieRemoveLatLon(): Boolean {
        return false
    }

    // web容器传递的cookie头信息

    override fun getCookie(): String {
        // Reads the cookie string from the platform CookieFactory afresh on every call.
        return CookieFactory.getCookieString()
    }
}

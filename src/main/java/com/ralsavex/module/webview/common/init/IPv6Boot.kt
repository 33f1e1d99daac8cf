/*
 * At boot, registers a receiver for connectivity changes. On each change it clears the cached IPv4
 * and IPv6 values, then fetches a token from a v4 host and a v6 host in parallel. The respData
 * field of each JSON reply is decoded by parse. The decoded text and the raw token go into the
 * companion fields and are attached to the Lego trace params. Results are written back on the main
 * dispatcher, and each result is logged with the time elapsed since the change.
 */
package com.ralsavex.module.webview.common.init

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.util.Base64
import com.dortefen.lego.clientlog.Lego
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.network.InternalOkHttpClientFactory
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.experimental.inv
import okhttp3.Request
import org.json.JSONObject

@Boot(name = "IPv6初始化")
class IPv6Boot : IBoot {

    companion object {
        const val PAGE_NETWORK = "pageNetwork"
        const val NETWORK_CHANGE = "networkChange"
        const val NETWORK_CHANGE_RESULT_V4 = "networkChangeResultV4"
        const val NETWORK_CHANGE_RESULT_V6 = "networkChangeResultV6"

        /**
         * Shared static state: ipv4 and ipv6 hold the decoded text, and the Encode fields hold the
         * raw respData token; all are null until a fetch completes, and stay null if it fails.
         */
        var ipv4: String? = null

        var ipv6: String? = null

        var ipv4Encode: String? = null

        var ipv6Encode: String? = null
    }

    /**
     * Lazy, so the one instance registered in execute is the same object for the life of this
     * boot.
     */
    private val networkChangedReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    // Runs on the main thread, like the later withContext(Dispatchers.Main)
                    // blocks.
                    check(ZZPrivacy.information().connectivity().getActiveNetworkInfo(context))
                }
            }
        }
    }

    private var application: Application? = null

    override fun execute(config: ModuleConfig) {
        val application = config.application
        application.registerReceiver(
            networkChangedReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // check passes this field to every log call it makes.
        this.application = application
    }

    private fun check(networkInfo: NetworkInfo?) {
        LegoClientLog.writeLog(
            application,
            PAGE_NETWORK,
            NETWORK_CHANGE,
            "fg",
            if (UtilExport.LIFECYCLE.isAppForeground) "1" else "0",
            "net",
            networkInfo.toString()
        )

        // Cleared before any request so that, while both fetches are in flight, the trace params
        // carry no address from the previous network.
        ipv4 = null
        ipv4Encode = null
        ipv6 = null
        ipv6Encode = null
        Lego.getInstance().appendTraceParam("ipv4", ipv4)
        Lego.getInstance().appendTraceParam("ipv6", ipv6)

        // The time is taken once, before launching, so both tc values measure from the change: a
        // change at 1000 ms and a v4 result at 1350 ms logs tc "350".
        val date = SystemClock.elapsedRealtime()
        GlobalScope.launch {
            // The v4 and v6 fetches run independently on IO, and either may finish first.
            launch(Dispatchers.IO) {
                val response = request("https://v4.secondhand.example/open/token")
                // A failed request yields null here, so the address stays cleared.
                val v4 = response?.run { parse(this) }

                withContext(Dispatchers.Main) {
                    ZLog.log("IPv4Manager appendCommonTraceParam v4=$v4")
                    ipv4 = v4
                    ipv4Encode = response
                    Lego.getInstance()
                        .appendTraceParam("ipv4", ipv4)

                    LegoClientLog.writeLog(
                        application,
                        PAGE_NETWORK,
                        NETWORK_CHANGE_RESULT_V4,
                        "fg",
                        if (UtilExport.LIFECYCLE.isAppForeground) "1" else "0",
                        "tc",
                        (SystemClock.elapsedRealtime() - date).toString(),
                        "v4",
                        ipv4
                    )
                }
            }

            launch(Dispatchers.IO) {
                val response = request("https://v6.secondhand.example/open/token")
                val v6 = response?.run { parse(this) }
                withContext(Dispatchers.Main) {
                    ZLog.log("IPv6Manager appendCommonTraceParam v6=$v6")
                    ipv6 = v6
                    ipv6Encode = response
                    Lego.getInstance()
                        .appendTraceParam("ipv6", ipv6)
                    LegoClientLog.writeLog(
                        application,
                        PAGE_NETWORK,
                        NETWORK_CHANGE_RESULT_V6,
                        "fg",
                        if (UtilExport.LIFECYCLE.isAppForeground) "1" else "0",
                        "tc",
                        (SystemClock.elapsedRealtime() - date).toString(),
                        "v6",
                        ipv6
                    )
                }
            }
        }
    }

    // Base64-decodes the token and inverts every byte to get the address text
    private fun parse(token: String): String? {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below and turned
            // into null.
            val tmpBytes = Base64.decode(token, Base64.DEFAULT)
            for (i in tmpBytes.indices) {
                tmpBytes[i] = tmpBytes[i].inv()
            }
            return String(tmpBytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            ZLog.printLogThrowable(30, "Manager Parse Error", e)
            return null
        }
    }

    /**
     * Makes a blocking call, so it runs only inside the IO launches. It returns the respData
     * string, or null on a network error, an empty body, a non-JSON body or a missing key;
     * getString throws JSONException, which the catch absorbs. The HTTP status is not checked.
     */
    private fun request(url: String): String? {
        var result: String? = null
        try {
            val request = Request.Builder().url(url).build()
            val response = InternalOkHttpClientFactory.okHttpClient().newCall(request).execute()
            val body = response.body?.string()
            // Closed only after the body has been read into a string, because reading from a
            // closed response would fail.
            response.close()
            result = body?.run { JSONObject(this).getString("respData") }
        } catch (e: Exception) {
            ZLog.printLogThrowable(30, "IPv6Manager Request Exception", e)
        }
        return result
    }
}

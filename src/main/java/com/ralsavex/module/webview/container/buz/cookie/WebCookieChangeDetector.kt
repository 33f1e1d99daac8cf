/*
 * Watches the browser cookies of each web container for a fixed set of names and logs a warning
 * event whenever their values are added, changed or removed. Once init registers it, the singleton
 * creates one Detector per container on ON_CREATE, forwards start, pause, resume and stop to it,
 * and drops it on ON_DESTROY. Each Detector also observes page loads: it snapshots the watched
 * cookies of the current URL, and on navigation or pause it diffs fresh values against that
 * snapshot and sends the result to the APM logger as JSON.
 */
package com.ralsavex.module.webview.container.buz.cookie

import android.webkit.CookieManager
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle

import com.google.gson.Gson
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import java.net.URLDecoder

import kotlin.properties.Delegates

/**
 * DESC: 监听cookie变化
 **/
object WebCookieChangeDetector : WebLifecycleMonitor.Callback {
    const val TAG = "CookieChangesDetector"

    /**
     * Must be set by init before any lifecycle event arrives; reading it earlier throws
     * IllegalStateException.
     */
    private var config by Delegates.notNull<CookieChangeConfig>()

    /**
     * Holds one Detector per live container, keyed by the layout instance.
     */
    private val map = mutableMapOf<WebContainerLayout, Detector>()

    fun init(cookieChangeConfig: CookieChangeConfig) {
        config = cookieChangeConfig
        // Unregistering first keeps repeated init calls from adding this callback twice, and
        // clearing drops detectors from any earlier configuration.
        WebLifecycleMonitor.removeWebContainerLifecycleCallback(this)
        map.clear()
        // With no names to inspect every diff would be empty, so no callback is registered.
        if (config.inspectingNames.isNotEmpty()) {
            WebLifecycleMonitor.addWebContainerLifecycleCallback(this)
        }
    }

    override fun onLifecycleChanged(
        webContainerLayout: WebContainerLayout,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The detector keeps the name set current at creation, so a later init does not
                // affect it.
                val detector = Detector(config.inspectingNames)
                map[webContainerLayout] = detector
                webContainerLayout.addPageLoadObserver(detector)
                detector.onCreate()
            }

            Lifecycle.Event.ON_START -> {
                map[webContainerLayout]?.onStart()
            }

            Lifecycle.Event.ON_PAUSE -> {
                map[webContainerLayout]?.onPause()
            }

            Lifecycle.Event.ON_RESUME -> {
                map[webContainerLayout]?.onResume()
            }

            Lifecycle.Event.ON_STOP -> {
                map[webContainerLayout]?.onStop()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Removing before unregistering means a repeated ON_DESTROY for the same layout
                // does nothing.
                val detector = map.remove(webContainerLayout)
                detector?.let {
                    it.onDestroy()
                    webContainerLayout.removePageLoadObserver(it)
                }
            }

            else -> {}
        }
    }

    class Detector(val inspectingNames: Set<String>) : PageLoadObserver(),
        IWebContainerLifecycle {
        /**
         * Stays null until the first navigation, and while null getCurrentCookies returns null, so
         * no snapshot or diff happens before a page is visited.
         */
        private var currentUrl: String? = null
        private var preCookie: Map<String, String>? = null

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // A reload keeps the same URL, so no diff or new baseline is taken.
            if (isReload) return
            // The diff runs before currentUrl is replaced, so it reads the cookies of the page
            // being left and reports them under that page's URL.
            preCookie?.run {
                //页面跳转时，检查cookie 的变化
                checkCookieChanges()
            }
            currentUrl = url
            preCookie = getCurrentCookies()
        }

        override fun onStart() {
            // Each start retakes the baseline, so changes made while stopped are not reported.
            preCookie = getCurrentCookies()
        }

        override fun onPause() {
            // The baseline is not refreshed here, so two pauses without an onStart or navigation
            // report the same changes twice.
            preCookie?.run {
                //页面pause时，检查cookie的变化
                checkCookieChanges()
            }
        }

        /**
         * Raw values are compared, and decoding only affects what is logged. Example: before {a=1,
         * b=2}, now {a=1, b=3, c=%41}: c is added as "A", b is modified to 3 with oldValue 2,
         * nothing is deleted.
         */
        private fun checkCookieChanges() {
            val previousCookies = preCookie ?: emptyMap()
            val currentCookies = getCurrentCookies() ?: emptyMap()
            val addRecords = mutableListOf<Record>()
            val modifyRecords = mutableListOf<Record>()
            val deleteRecords = mutableListOf<Record>()

            for ((k, v) in currentCookies) {
                val decoded = decode(v)

                if (k !in previousCookies) {
                    addRecords.add(Record(k, decoded))
                    continue
                }

                val oldV = previousCookies[k]
                if (oldV != v) {
                    // The old value is stored raw, while the new one is decoded.
                    modifyRecords.add(Record(k, decoded, oldV))
                }
            }

            for ((k, v) in previousCookies) {
                val decoded = decode(v)
                if (k !in currentCookies) {
                    deleteRecords.add(Record(k, decoded))
                }
            }
            // Nothing is logged when all three lists are empty.
            if (addRecords.isNotEmpty() || deleteRecords.isNotEmpty() || modifyRecords.isNotEmpty()) {
                WebContainer.apmLogger.warn(
                    "WebCookieChanged",
                    mutableMapOf<String, String>().apply {
                        this["url"] = currentUrl.orEmpty()
                        // Each non-empty list becomes a JSON array of Record objects; Gson omits a
                        // null oldValue by default.
                        with(Gson()) {
                            if (addRecords.isNotEmpty()) {
                                this@apply["added"] = toJson(addRecords)
                            }
                            if (deleteRecords.isNotEmpty()) {
                                this@apply["deleted"] = toJson(deleteRecords)
                            }
                            if (modifyRecords.isNotEmpty()) {
                                this@apply["modified"] = toJson(modifyRecords)
                            }
                        }
                    }
                )
            }
        }

        private fun decode(value: String): String {
            return try {
                val s = value
                // 先将 %uXXXX 形式的 unicode 转义还原为字符，再进行 URL 解码，解码失败时返回原值
                val regex = Regex("%u([0-9a-fA-F]{4})")
                val result = regex.replace(s) {
                    result ->
                    val hexValue = result.groupValues[1]
                    val charCode = Integer.parseInt(hexValue, 16)
                    charCode.toChar().toString()
                }
                URLDecoder.decode(result, "UTF-8")
            } catch (e: Exception) {
                value
            }
        }

        private fun getCurrentCookies(): Map<String, String>? {
            val url = currentUrl
            return url?.let {
                // CookieManager gives null when no cookies apply, and the result is then null
                // rather than an empty map.
                val cookies = CookieManager.getInstance().getCookie(it)
                cookies?.let { cookie ->
                    val map = parseCookieString(cookie)
                    map?.let { cookieMap ->
                        val filteredMap = LinkedHashMap<String, String>()
                        for ((key, value) in cookieMap) {
                            if (key in inspectingNames) {
                                filteredMap[key] = value
                            }
                        }
                        filteredMap
                    }
                }
            }
        }

        /**
         * Characters go into the key until '=', then into the value until ';'. Spaces are dropped
         * everywhere, even inside values, and later '=' signs stay in the value. Example: "a=1;
         * b=x=y; a=2" gives a="1,2" and b="x=y".
         */
        private fun parseCookieString(cookieString: String): Map<String, String> {
            val cookieMap = mutableMapOf<String, String>()

            var key = StringBuilder()
            var value = StringBuilder()
            var isKey = true
            var lastKey = ""

            for (char in cookieString) {
                when (char) {
                    '=' -> {
                        if (isKey) {
                            lastKey = key.toString()
                            key.clear()
                            isKey = false
                        } else {
                            value.append(char)
                        }
                    }

                    ';' -> {
                        if (!isKey) {
                            val valueStr = value.toString()
                            value.clear()
                            // 同名cookie的值用逗号拼接
                            if (cookieMap.containsKey(lastKey)) {
                                cookieMap[lastKey] = cookieMap[lastKey] + "," + valueStr
                            } else {
                                cookieMap[lastKey] = valueStr
                            }
                            isKey = true
                        } else {
                            key.append(char)
                        }
                    }

                    ' ' -> {
                        // 空格直接忽略
                    }

                    else -> {
                        if (isKey) {
                            key.append(char)
                        } else {
                            value.append(char)
                        }
                    }
                }
            }

            // The last pair has no trailing ';', so it is flushed here with the same comma-joining
            // rule.
            if (!isKey) {
                val valueStr = value.toString()
                if (cookieMap.containsKey(lastKey)) {
                    val newValue = cookieMap[lastKey] + "," + valueStr
                    cookieMap[lastKey] = newValue
                } else {
                    cookieMap[lastKey] = valueStr
                }
            }

            return cookieMap
        }

        @Keep
        data class Record(val name: String, val value: String, val oldValue: String? = null)

    }
}

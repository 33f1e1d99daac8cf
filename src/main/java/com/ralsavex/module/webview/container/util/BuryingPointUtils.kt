/*
 * Builds a string map from alternating key/value arguments, skipping pairs whose key or value is
 * null or empty. It passes the map, with the page and action types, to the container delegate's
 * burying-point handler.
 */
package com.ralsavex.module.webview.container.util

import android.text.TextUtils
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer

object BuryingPointUtils {
    private const val TAG = "BuryingPointUtils"

    fun trace(pageType: String, actionType: String, vararg params: String?) {
        if (WebContainer.isDebug() && params.size % 2 == 1) {
            ZLog.log("BuryingPointUtils invalid params length")
        }
        val map = HashMap<String, String>()
        if (params.isNotEmpty()) {
            var i = 0
            // The loop stops before the last index, so an odd trailing key is dropped: for
            // ("a","1","b") the map is {a=1}.
            while (i < params.size - 1) {
                val key = params[i]
                val value = params[i + 1]
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    map[key!!] = value!!
                }
                // In debug builds, a key equal to uid in any case throws an exception.
                if (WebContainer.isDebug() && "uid".equals(key, true)) {
                    throw RuntimeException("lego trace key 'uid' is sensitive, please replace with other key")
                }
                i += 2
            }
        }
        WebContainer.delegate().buryingPointDelegate.onBuryingPoint(pageType, actionType, map)
    }
}

/*
 * Turns a page type, an action type and a flat list of key/value strings into a map and writes it
 * through LegoClientLog. trace builds the map starting from beforeTrace and fills it from the
 * pairs. It then hands the map to sendTrace, which logs and swallows any Exception from the write.
 */
package com.ralsavex.zztong.module.lego

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.impl.UtilExport

public object LegoUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null;

    /**
     * Starting map for each trace; unless a patch supplies one, it is a fresh empty map.
     */
    private fun beforeTrace(): HashMap<String, String> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16278, arrayOf<Class<*>>(), HashMap::class.java)
        if (proxy.isSupported) {
            return proxy.result as HashMap<String, String>
        }
        return HashMap()
    }

    private fun sendTrace(pageType: String, actionType: String, map: HashMap<String, String>) {
        if (PatchProxy.proxy(arrayOf(pageType, actionType, map), this, changeQuickRedirect, false, 16279, arrayOf(String::class.java, String::class.java, HashMap::class.java), Void.TYPE).isSupported) return
        try {
            LegoClientLog.writeLogWithParams(UtilExport.APP.getContext(), pageType, actionType, map) //采编事件落地
        } catch (e: Exception) {
            ZLog.e(30, "lego send trace", e)
        }
    }

    fun trace(pageType: String, actionType: String, vararg params: String) {
        if (PatchProxy.proxy(arrayOf(pageType, actionType, params), this, changeQuickRedirect, false, 16277, arrayOf(String::class.java, String::class.java, Array<String>::class.java), Void.TYPE).isSupported) return
        val map = beforeTrace()
        if (params.isNotEmpty()) {
            var i = 0
            // Reads params as alternating keys and values; the loop stops at size - 1, so an odd
            // trailing key is ignored. Example: ("k1","v1","k2") gives {k1=v1}. A pair with an
            // empty key or value is dropped, and a repeated key keeps its last value.
            while (i < params.size - 1) {
                val key = params[i]
                val value = params[i + 1]
                if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    map[key] = value
                }
                i += 2
            }
        }
        sendTrace(pageType, actionType, map)
    }
}

/*
 * Builds an exception report as a JSON string and sends it to the server from a background thread.
 * post puts app version, display, device id, timestamps and OS version into a top-level map, and
 * nests the caller's params plus client fields under "backup". It then serializes the map and
 * sends a what=1 message to a handler. The init block creates that handler once, on its own
 * HandlerThread, and its callback passes the JSON to the client's network client, so the network
 * call runs off the caller's thread.
 */
package com.ralsavex.module.lego.logic.exception

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.ralsavex.module.lego.logic.Lego4Biz
import com.ralsavex.module.lego.logic.utils.DeviceUtils
import com.ralsavex.module.lego.logic.utils.StringUtils
import org.json.JSONObject

/**
 * @Description : 异常上报
 */
object ExceptionHandler {
    /**
     * Bound in init to the "lego-exception" thread's looper; every report from post goes through
     * it.
     */
    private val handler: Handler
    fun post(actionType: String, params: Map<String, String>?) {
        val map = HashMap<String, Any>()
        map["pagetype"] = "legoException"
        map["actiontype"] = actionType
        map["version"] = DeviceUtils.getAppVersionName(Lego4Biz.legoClient?.appContext) ?: ""
        map["resolution"] = Lego4Biz.legoClient?.appContext?.let { DeviceUtils.getDisplay(it) } ?: ""
        // devid and cookieid both carry the device id, or an empty string when no client is set.
        val deviceId = Lego4Biz.legoClient?.deviceId ?: ""
        map["devid"] = deviceId
        map["cookieid"] = deviceId
        val timestamp = System.currentTimeMillis().toString()
        map["timestamp"] = timestamp
        map["clienttime"] = timestamp
        map["appid"] = "RALSAVEX"
        map["os"] = "android"
        map["osv"] = StringUtils.nvlWithEncode(Build.VERSION.RELEASE)
        val backupMap = HashMap<String, String>()
        // With null params, backup holds only the fixed and client fields.
        if (null != params) {
            backupMap.putAll(params)
        }
        // Written after the caller's params, so these keys replace caller entries with the same
        // name.
        backupMap["t"] = "15"
        Lego4Biz.legoClient?.productId?.let {
            backupMap.put("lego_productorid", it)
        }
        Lego4Biz.legoClient?.deviceId?.let {
            backupMap.put("token", it)
        }
        Lego4Biz.legoClient?.uid?.let {
            backupMap.put("uid", it)
        }
        map["backup"] = backupMap
        try {
            // Android's JSONObject wraps the nested backup map as a nested JSON object.
            val jsonObject = JSONObject(map.toMap())
            val message = Message.obtain(handler, 1, jsonObject.toString())
            handler.sendMessage(message)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    init {
        val handlerThread = HandlerThread("lego-exception")
        handlerThread.start()
        handler = Handler(handlerThread.looper, object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (msg.what == 1) {
                    // A payload that is not a String is consumed and dropped.
                    val json = msg.obj as? String ?: return true
                    // Nothing is sent if no client or network client is set.
                    Lego4Biz.legoClient?.networkClient?.doPostToServer(json)
                }
                return true
            }
        })
    }
}

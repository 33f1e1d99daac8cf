package com.ralsavex.module.lego.realtime.model

import android.text.TextUtils
import com.ralsavex.module.lego.realtime.LegoRealtime
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils
import org.json.JSONObject

/**
 * 实时Lego事件记录类
 */
internal class EventModel {

    private var cookId: String? = null // 用户的 cookieid
    private var userId: String? = null // 用户的 userId
    private var clientIP: String? = null // 用户的 ip
    private var cate: String? = null // cate
    private var city: String? = null // city
    private var backup: String? = null // 备用
    private var pageType: String? = null // 页面类型
    private var actionType: String? = null // 行为类型
    private var source: String? = null // source
    private var idPool: String? = null // idpool
    private var dataPool: String? = null // dataPool

    fun getUploadContent(): String {
        // There are fourteen fields, always in this order: cookId, userId, clientIP, CODE,
        // VERSION, the current time in milliseconds, cate, city, backup, pageType, actionType,
        // source, idPool and dataPool, so pageType is tenth. A null field is written as the text
        // null, and the time is read on each call.
        val sb = StringBuilder()
            .append(cookId).append(LOG_SPLIT)
            .append(userId).append(LOG_SPLIT)
            .append(clientIP).append(LOG_SPLIT)
            .append(CODE).append(LOG_SPLIT)
            .append(VERSION).append(LOG_SPLIT)
            .append(System.currentTimeMillis().toString()).append(LOG_SPLIT)
            .append(cate).append(LOG_SPLIT)
            .append(city).append(LOG_SPLIT)
            .append(backup).append(LOG_SPLIT)
            .append(pageType).append(LOG_SPLIT)
            .append(actionType).append(LOG_SPLIT)
            .append(source).append(LOG_SPLIT)
            .append(idPool).append(LOG_SPLIT)
            .append(dataPool)
        return sb.toString()
    }

    companion object {
        const val CODE = "2,7_lego"
        const val CLIENT_IP = "58IPv4ht"
        const val VERSION = "v1.0.0"
        const val LOG_EMPTY = "-"
        const val LOG_SPLIT = "\u0001"

        /**
         * The cookie id, user id, city, backup, source and id pool always come from
         * parseString(null), and the client IP is always CLIENT_IP.
         */
        fun obtainMsg(pageType: String?, actionType: String?, cate: String?, dataPoolStr: String?): EventMsgModel {
            val log = EventModel()
            log.cookId = LegoRealtimeUtils.parseString(null)
            log.userId = LegoRealtimeUtils.parseString(null)
            log.clientIP = CLIENT_IP
            log.city = LegoRealtimeUtils.parseString(null)
            log.backup = LegoRealtimeUtils.parseString(null)
            log.source = LegoRealtimeUtils.parseString(null)
            log.idPool = LegoRealtimeUtils.parseString(null)
            log.pageType = LegoRealtimeUtils.parseString(pageType)
            log.actionType = LegoRealtimeUtils.parseString(actionType)
            log.cate = LegoRealtimeUtils.parseString(cate)
            log.dataPool = LegoRealtimeUtils.parseString(dataPoolStr)
            return EventMsgModel(log.getUploadContent())
        }

        /**
         * 添加数据池的公共参数
         */
        @Suppress("HardCodedStringLiteral")
        fun appendCommonDataPool(dataMap: Map<String, String>?, commonParams: Map<String, String?>?,
                                 config: LegoRealtimeConfig?): String {
            // Null or empty data gives an empty string, so no common parameters are added.
            if (dataMap == null || dataMap.isEmpty()) {
                return ""
            }

            var dataJson: JSONObject?
            try {
                dataJson = JSONObject(dataMap)
            } catch (exception: Exception) {
                LegoRealtime.monitor()?.trace("RealtimeReporter", "appendDataException",
                    mapOf("msg" to exception.message))
                dataJson = null
                return dataJson.toString()
            }

            try {
                // JSONObject.put with a null value removes the key, so a missing config or uid
                // leaves no uid entry. lego_devqid is only added when it is non-empty.
                dataJson.put("uid", config?.uid)
                dataJson.put("lego_devid", config?.deviceId)
                if (!TextUtils.isEmpty(config?.deviceQId)) {
                    dataJson.put("lego_devqid", config?.deviceQId)
                }

                // Common params go in last and overwrite any data, uid or device key of the same
                // name: data {a=1} with common {a=2} gives a=2.
                if (commonParams != null && commonParams.isNotEmpty()) {
                    val entries = commonParams.entries
                    for ((key, value) in entries) {
                        dataJson.put(key, value)
                    }
                }
            } catch (exception: Exception) {
                // A failed put is only traced, and the keys already added are still returned.
                LegoRealtime.monitor()?.trace("RealtimeReporter", "appendDataException",
                    mapOf("msg" to exception.message))
            }

            return dataJson.toString()
        }
    }
}

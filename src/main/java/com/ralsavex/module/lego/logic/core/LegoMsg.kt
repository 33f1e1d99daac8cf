package com.ralsavex.module.lego.logic.core

import org.json.JSONObject

/**
 * 用户日志对象模型。
 * 可以调用以下方法生成数据：
 * create(uid: String, pageType: String, actionType: String, cate: String?, dataPool: Map<String, String>, isOpenClient: Boolean)
 * ********************************************************************************
 * message之格式（1.0.2），各字段以 \u0001 分隔：
 * 1.	cookid      \u0001
 * 2,	uid         用户id   \u0001
 * 3,	ip          58IPv4ht \u0001
 * 4,	logCode     2,7_lego \u0001
 * 5,	version     v1.0.2   \u0001
 * 6,	client_time 精确到毫秒 \u0001
 * 7,	cate        所在一级分类 \u0001
 * 8,   city        \u0001
 * 9,   backup      预留\u0001
 * 10,   pageType   页面类型 \u0001
 * 11,   actionType 行为类型 \u0001
 * 12,   source     \u0001
 * 13,   idPool     id池 \u0001
 * 14,   dataPool   json串
 */
class LegoMsg(
        private var cookId: String,
        private val userid: String,
        private val city: String,
        private val backup: String,
        private val source: String,
        private val idPool: String,
        private val pageType: String,
        private val actionType: String,
        private val cate: String,
        private val dataPool: String,
        val isOpenClient: Boolean) {
    companion object {
        private const val LOG_VERSION = "v1.0.2"
        private const val LOG_SPLIT = "\u0001"
        private const val CLIENT_IP = "58IPv4ht"
        private const val LOG_CODE = "2,7_lego"
        fun create(
                uid: String,
                pageType: String,
                actionType: String,
                cate: String?,
                dataPool: Map<String, String>,
                isOpenClient: Boolean): LegoMsg {
            // Example: cate = null becomes "-", dataPool = mapOf("a" to "1") becomes {"a":"1"},
            // and an empty map gives "", which parseString turns into "-".
            return LegoMsg(
                    cookId = "-",
                    userid = parseString(uid),
                    city = "-",
                    backup = "-",
                    source = "-",
                    idPool = "-",
                    pageType = parseString(pageType),
                    actionType = parseString(actionType),
                    cate = parseString(cate),
                    dataPool = parseString(if(dataPool.isEmpty()) "" else JSONObject(dataPool).toString()),
                    isOpenClient = isOpenClient
            )
        }

        private fun parseString(s: String?): String {
            // Only null and "" are replaced, so a blank value such as " " is kept as it is.
            return if (s.isNullOrEmpty()) "-" else s;
        }
    }

    /**
     * Every call reads the clock again, so two calls on the same record give different client_time
     * values.
     */
    fun getUploadContent(): String {
        val writeBuffer = StringBuffer()
        writeBuffer.append(cookId)
                .append(LOG_SPLIT)
                .append(userid)
                .append(LOG_SPLIT)
                .append(CLIENT_IP)
                .append(LOG_SPLIT)
                .append(LOG_CODE)
                .append(LOG_SPLIT)
                .append(LOG_VERSION)
                .append(LOG_SPLIT)
                .append(System.currentTimeMillis())
                .append(LOG_SPLIT)
                .append(cate)
                .append(LOG_SPLIT)
                .append(city)
                .append(LOG_SPLIT)
                .append(backup)
                .append(LOG_SPLIT)
                .append(pageType)
                .append(LOG_SPLIT)
                .append(actionType)
                .append(LOG_SPLIT)
                .append(source)
                .append(LOG_SPLIT)
                .append(idPool)
                .append(LOG_SPLIT)
                .append(dataPool)
        // The line has thirteen separators and no trailing one; the dataPool JSON is the last
        // field.
        return writeBuffer.toString()
    }
}

/*
 * Logs APM events under one fixed page type and adds a set of common parameters to every event.
 * Each of info, warn, error and fatal passes its level string and the caller's parameters to one
 * of two private helpers: one for flat key/value arrays and one for maps. Each helper merges in
 * the common parameters and forwards the result to APMLog.log. The common map belongs to this
 * instance and is changed through putCommonParam and removeCommonParam, so a change applies only
 * to events logged after it.
 */
package com.ralsavex.module.apm.log

/**
 * 需要公共埋点信息，可用此类包装
 */
class APMLogger private constructor(
    private val pageType: String,
    private val commonParams: MutableMap<String, String?>
) {


    /**
     * Array form: if there are no common parameters, the caller's array is passed on unchanged;
     * otherwise each common entry is appended as a key then a value after the caller's pairs, e.g.
     * ["a","1"] with common {"u":"x"} becomes ["a","1","u","x"], and null common values stay in
     * the list.
     */
    private fun logWithArray(level:String,event:String,parameters: Array<out String>?) {
        if (commonParams.isEmpty()) {
            APMLog.log(pageType, level, event, parameters)
        } else {
            if (parameters == null) {
                // With no caller array, the common map itself is logged through the map overload
                // instead of being flattened.
                APMLog.log(pageType, level, event, commonParams)
            } else {
                val toList: MutableList<String?> = parameters.toMutableList()
                commonParams.entries.forEach {
                    toList.add(it.key)
                    toList.add(it.value)
                }
                APMLog.log(pageType, level, event, toList.toTypedArray())
            }
        }
    }


    /**
     * Map form: common entries are put after the caller's entries, so on a shared key the common
     * value wins, e.g. caller {"k":"a"} with common {"k":"b"} logs "b".
     */
    private fun logWithMap(level:String,event:String,parameters: Map<String,String>?) {
        if (commonParams.isEmpty()) {
            APMLog.log(pageType, level, event, parameters)
        } else {
            if (parameters == null) {
                APMLog.log(pageType, level, event, commonParams)
            } else {
                val map: MutableMap<String, String?> = parameters.toMutableMap()
                map.putAll(commonParams)
                APMLog.log(pageType, level, event, map)
            }
        }
    }



    /**
     * The constructor is private, so instances come only from these factories; toMutableMap builds
     * a new map, so later put/remove calls never touch the map the caller passed in.
     */
    companion object {

        /**
         * @param pageType 事件的页面类型
         */
        @JvmStatic
        fun create(pageType: String): APMLogger = create(pageType, emptyMap())

        /**
         * @param pageType 事件的页面类型
         * @param commonParams 公共参数，所有日志共有
         */
        @JvmStatic
        fun create(
            pageType: String,
            commonParams: Map<String, String>
        ): APMLogger = APMLogger(pageType, commonParams.toMutableMap())

    }

    /**
     * 打印常规日志
     *
     * @param parameters 为可变长键值对形式，偶数位是key，奇数位是value。需要保证key value 成对出现。
     */
    fun info(
        event: String,
        vararg parameters: String
    ) = logWithArray("apmInfo",event,parameters)

    /**
     * 打印常规日志
     * @param parameters 业务参数，key需要为简单字母，String，value 也一样，如果有复杂对象，建议自行处理
     */
    fun info(event: String, parameters: Map<String, String>?) = logWithMap("apmInfo",event,parameters)

    /**
     * 打印警告日志
     * @param parameters 为可变长键值对形式，偶数位是key，奇数位是value。需要保证key value 成对出现。
     */
    fun warn(
        event: String,
        vararg parameters: String
    ) = logWithArray("apmWarn",event,parameters)

    /**
     * 打印警告日志
     * @param parameters 业务参数，key需要为简单字母，String，value 也一样，如果有复杂对象，建议自行处理
     */
    fun warn(event: String, parameters: Map<String, String>?) = logWithMap("apmWarn",event,parameters)

    /**
     * 打印错误日志
     * @param parameters 为可变长键值对形式，偶数位是key，奇数位是value。需要保证key value 成对出现。
     */
    fun error(
        event: String,
        vararg parameters: String
    ) = logWithArray("apmError",event,parameters)

    /**
     * 打印错误日志
     * @param parameters 业务参数，key需要为简单字母，String，value 也一样，如果有复杂对象，建议自行处理
     */
    fun error(event: String, parameters: Map<String, String>?) = logWithMap("apmError",event,parameters)


    /**
     * 打印严重错误日志
     * @param parameters 为可变长键值对形式，偶数位是key，奇数位是value。需要保证key value 成对出现。
     */
    fun fatal(
        event: String,
        vararg parameters: String
    ) = logWithArray("apmFatal",event,parameters)

    /**
     * 打印严重错误日志
     * @param parameters 业务参数，key需要为简单字母，String，value 也一样，如果有复杂对象，建议自行处理
     */
    fun fatal(event: String, parameters: Map<String, String>?) = logWithMap("apmFatal",event,parameters)


    /**
     * 放入公共参数，这个参数在本实例中所有日志都会存在，null值，也会传递
     */
    fun putCommonParam(key: String, value: String?): String? = commonParams.put(key, value)

    /**
     * 移除某个公共参数
     */
    fun removeCommonParam(key: String): String? = commonParams.remove(key)
}

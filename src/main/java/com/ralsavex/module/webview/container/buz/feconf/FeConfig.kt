/*
 * Holds front-end settings that Gson fills from the snake_case JSON keys named in SerializedName;
 * every field defaults to null, so a missing key leaves null. The cookie interval and both cookie
 * flags are strings, not numbers or booleans.
 */
package com.ralsavex.module.webview.container.buz.feconf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing this class, which Gson reaches only by
 * reflection.
 */
@Keep
data class FeConfig(
        /**
         * 需要隐藏 Header 部分的正则表达式列表
         */
        @SerializedName("need_hide_head_regular_expressions")
        val needHideHeadRegexList: List<String>? = null,
        /**
         * 测试中预渲染模板禁用的 API 列表
         */
        @SerializedName("testing_prerender_template_disabled_apis")
        val testingPrerenderTemplateDisabledApis: List<String>? = null,
        /**
         * 全量写入 Cookies 的时间间隔（最小间隔，单位秒）
         */
        @SerializedName("android_full_write_cookie_min_interval_sec")
        val fullWriteCookieMinIntervalSec: String? = null,
        /**
         * 是否异步 flush Cookie
         */
        @SerializedName("android_async_flush_cookie_enable")
        val asyncFlushCookieEnable: String? = null,
        /**
         * 是否输出 flush Cookie 的日志信息
         */
        @SerializedName("android_flush_cookie_log_enable")
        val flushCookieLogEnable: String? = null,
)

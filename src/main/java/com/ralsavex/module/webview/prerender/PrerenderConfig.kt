/*
 * Holds prerender settings as an immutable class whose constructor defaults apply when a field is
 * absent, and derives answers from those fields on request. isDisableDevice checks the running
 * device against the disable rules, maxTemplatePoolSize picks a pool size from total device
 * memory, and configHelper filters scenes by type. Nothing is cached, so every call recomputes
 * from the fields.
 */
package com.ralsavex.module.webview.prerender

import android.app.ActivityManager
import android.content.Context
import androidx.annotation.Keep

/**
 * 预渲染的云端配置
 */
@Keep
class PrerenderConfig(
    /** 预渲染总开关 */
    val isOpenPreRender: Boolean = false,
    /** 常驻模版 */
    val preRenderList: List<TemplateModel>? = null,
    /** 常驻模版延迟渲染的秒数 */
    val delayRenderSeconds: Long? = null,
    /** 同时渲染的任务数量 */
    val renderParallelism: Int = 2,
    /** 单个模版渲染超时时间 */
    val renderMaxTimeoutMillis: Long = 10_000L,
    /** 同一模版失败多少次后进入黑名单 */
    val singleUrlFailMaxCount: Int = 3,
    /** 黑名单容量 */
    val urlTypeFailMaxCount: Int = 10,
    /** 不开启预渲染的设备 */
    val disableDevices: List<DeviceConstraints>? = null,
    /** 按设备内存限制模版池容量，取满足条件的最大内存档位 */
    val memTplCountRestricts: List<MemTplCountRestrict>? = null,
    /** 场景预渲染配置 */
    val scenes: List<PrerenderSceneConfig>? = null
) {

    /**
     * Each read builds a new helper over the current scenes list; the helper holds no state of its
     * own, so instances are interchangeable.
     */
    val configHelper: ConfigHelper
        get() = ConfigHelper(scenes)

    fun isDisableDevice(context: Context?): Boolean {
        context ?: return false
        // A null context or a null rule list means not disabled; a rule counts only when it is
        // both valid and matching, and the first such rule ends the search.
        return disableDevices?.any { it.isValid && it.isMatch(context) } ?: false
    }

    /**
     * 模版池容量：设备总内存不小于某一档的 maxMemory（MB）时取该档的 tplCount，都不满足时为0
     */
    fun maxTemplatePoolSize(): Int {
        // A null tier list returns 0 before any memory lookup happens.
        val restricts = memTplCountRestricts?.filter { it.isValid() } ?: return 0
        // If the application or ActivityManager is missing, totalMem keeps its unset field value,
        // and any thrown failure falls back to 0 MB, so only tiers with maxMemory at or below 0
        // can then apply.
        val totalMemMb = runCatching {
            val am = WebPrerender.application?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val info = ActivityManager.MemoryInfo()
            am?.getMemoryInfo(info)
            info.totalMem / 1024 / 1024
        }.getOrDefault(0L)
        // Example: tiers 2048 MB giving 1 and 4096 MB giving 3 both pass on a 6000 MB device, and
        // the larger threshold 4096 wins, giving 3; on a 1500 MB device neither passes and the
        // result is 0.
        return restricts.filter { totalMemMb >= it.maxMemory!! }
            .maxByOrNull { it.maxMemory!! }?.tplCount ?: 0
    }

    /**
     * 一个场景的模版列表
     */
    @Keep
    class PrerenderSceneConfig(
        val type: String? = null,
        val pageId: String? = null,
        val name: String? = null,
        val list: List<TemplateModel>? = null
    )

    class ConfigHelper(private val scenes: List<PrerenderSceneConfig>?) {
        fun getPrerenderScenesByType(type: String): List<PrerenderSceneConfig>? =
            scenes?.filter { it.type == type }
    }
}

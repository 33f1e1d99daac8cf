/*
 * Turns a batch of items into one parameter map and reports it only when the transform returns a
 * map.
 */
package com.ralsavex.zpm.explosuregoods

/**
 * 把一批待上报数据按规则整理成上报参数：transform 返回null时不上报
 */
object MatcherUtils {
    fun <T> computeMatchRule(
        rule: String,
        items: List<T>,
        transform: (List<T>) -> Map<String, String>?,
        report: (Map<String, String>) -> Unit
    ) {
        transform(items)?.let(report)
    }
}

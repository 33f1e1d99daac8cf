/*
 * Holds one prerendered WebContainerLayout together with its template, an integer type, and the
 * render start and end times. renderDuration subtracts the start from the end, so start 1200 and
 * end 1500 give 300 ms.
 */
package com.ralsavex.module.webview.prerender

import com.ralsavex.module.webview.container.widget.WebContainerLayout

class TemplateAndLayout(
    /**
     * 类型
     */
    val type: Int,
    /**
     * 模板信息
     */
    val template: TemplateModel,
    /**
     * 预渲染根布局
     */
    val layout: WebContainerLayout,
    /**
     * 渲染开始时间（ms）
     */
    val startTime: Long,
    /**
     * 渲染结束时间（ms）
     */
    val endTime: Long
) {
    /**
     * 渲染耗时（ms）
     */
    fun renderDuration(): Long = endTime - startTime
}

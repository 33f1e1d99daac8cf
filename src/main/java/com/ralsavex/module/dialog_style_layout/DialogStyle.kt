/*
 * Immutable style values for a dialog-like layout, each with a default: gravity 4 (bottom),
 * animation 36 (slide from bottom), no corner radius, a half-transparent black backdrop, both
 * animations on, and full-size content.
 */
package com.ralsavex.module.dialog_style_layout

import android.graphics.Color

/**
 * DialogStyleLayout的样式配置
 *
 * gravity：1 左，2 上，3 右，4 下，5 居中
 * animationType：33 从左滑入，34 从右滑入，35 从上滑入，36 从下滑入，37 渐显
 * 内容区域按 contentPercentWidth / contentPercentHeight 占满约束（宽高为 0，即 match constraint）
 */
data class DialogStyle(
    val gravity: Int = 4,
    val animationType: Int = 36,
    val cornerRadius: Int = 0,
    val backgroundColor: Int = Color.argb(125, 0, 0, 0),
    val animateInEnable: Boolean = true,
    val animateOutEnable: Boolean = true,
    val contentPercentWidth: Float = 1f,
    val contentPercentHeight: Float = 1f
) {
    val contentLayoutWidth: Int
        get() = 0

    val contentLayoutHeight: Int
        get() = 0
}

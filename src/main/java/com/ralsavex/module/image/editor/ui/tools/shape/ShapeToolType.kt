/*
 * A data-free enum; ordinals run from 0 to 2 in declaration order.
 */
package com.ralsavex.module.image.editor.ui.tools.shape

/**
 * 形状工具：箭头、矩形、圆形
 */
enum class ShapeToolType {
    ARROW,
    RECT,
    OVAL
}

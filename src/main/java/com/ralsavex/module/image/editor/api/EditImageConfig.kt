/*
 * Holds the image editor's settings. Brush shapes are single-bit flags (1, 2, 4) combined with or,
 * so brushShape defaults to all three, value 7.
 */
package com.ralsavex.module.image.editor.api

import com.meituan.robust.ChangeQuickRedirect

public class EditImageConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** 笔刷形状  矩形 */
        const val BRUSH_SHAPE_RECT: Int = 1

        /** 笔刷形状  椭圆*/
        const val BRUSH_SHAPE_OVAL: Int = 1 shl 1

        /** 笔刷形状  箭头*/
        const val BRUSH_SHAPE_ARROW: Int = 1 shl 2

    }

    /** 笔刷形状 参考常量 BRUSH_SHAPE_** */
    var brushShape = BRUSH_SHAPE_RECT or BRUSH_SHAPE_OVAL or BRUSH_SHAPE_ARROW


}

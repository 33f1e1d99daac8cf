/*
 * Draws thin grey dividers between rows of a settings list. Every item gets lineHeight of extra
 * space below it, and onDraw paints a rectangle into that space under each laid-out child except
 * the final child.
 */
package com.ralsavex.zztong.mvp.mine.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 设置列表分割线，最后一项下方不画
 */
class SettingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The line is half a density-independent pixel, rounded down, but never thinner than one
     * pixel. Density 2 gives 1, density 3 gives 1 (from 1.5), and density 4 gives 2.
     */
    private val lineHeight = Math.max(1, (context.resources.displayMetrics.density * 0.5f).toInt())
    private val paint = Paint().apply { color = 0xFFE5E5E5.toInt() }

    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space is reserved below every item, including the last one, so the rows keep the same
        // spacing whether or not a line is drawn.
        outRect.set(0, 0, 0, lineHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The range stops one short of childCount, so the last child currently attached is
        // skipped. With no children, or only one, nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + lineHeight).toFloat(), paint)
        }
    }
}

/*
 * Draws per-item dividers in a RecyclerView that uses a LinearLayoutManager, taking each divider's
 * thickness and color from the ViewHolder when it implements DrawLinearDivider. getItemOffsets
 * reserves the space, as top and bottom insets in a vertical list or left and right insets in a
 * horizontal one. onDraw picks the matching helper by orientation and fills that space with
 * rectangles before the children are drawn. Holders that don't implement the interface, or report
 * zero for both sizes, get neither an offset nor a divider. One Paint is reused and recolored for
 * every rectangle.
 */
package com.ralsavex.base.adapter.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.base.adapter.extension.withAlpha

class LinearLayoutDivider : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    init {
        paint.style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Leaves zero offsets unless the manager is a LinearLayoutManager; a GridLayoutManager
        // also passes this cast.
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val holder = parent.getChildViewHolder(view)
        // With top 4 and bottom 0 the check still passes, giving outRect.top = 4 and
        // outRect.bottom = 0.
        if (holder is DrawLinearDivider && (holder.getTopSize() != 0 || holder.getBottomSize() != 0)) {
            if (manager.orientation == LinearLayoutManager.VERTICAL) {
                if (holder.getTopSize() != 0 || holder.getBottomSize() != 0) {
                    outRect.top = holder.getTopSize()
                    outRect.bottom = holder.getBottomSize()
                }
            } else {
                if (holder.getTopSize() != 0 || holder.getBottomSize() != 0) {
                    // In a horizontal list the top size becomes the left gap and the bottom size
                    // the right gap.
                    outRect.left = holder.getTopSize()
                    outRect.right = holder.getBottomSize()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        if (manager.orientation == LinearLayoutManager.VERTICAL) {
            drawLinearVertical(canvas, parent)
        } else {
            drawLinearHorizontal(canvas, parent)
        }

    }


    private fun drawLinearVertical(canvas: Canvas, parent: RecyclerView) {
        for (child in parent.children) {
            val holder = parent.getChildViewHolder(child)
            if (holder is DrawLinearDivider && (holder.getTopSize() != 0 || holder.getBottomSize() != 0)) {
                // x and y include translation, so during item animations the divider moves with
                // the child.
                val left = child.x
                val right = child.x + child.width
                // Scales the child's alpha from 0..1 to 0..255; alpha 0.5 gives 127.5, which toInt
                // turns into 127 for withAlpha, so dividers fade with the item.
                val alpha =255*child.alpha
                val top = child.y
                val bottom = child.y + child.height
                paint.color = holder.getTopColor().withAlpha((alpha).toInt())
                // The top strip runs from top minus topSize up to top, filling the inset reserved
                // in getItemOffsets.
                canvas.drawRect(left, top - holder.getTopSize(), right, top, paint)
                paint.color = holder.getBottomColor().withAlpha((alpha).toInt())
                canvas.drawRect(left, bottom, right, bottom + holder.getBottomSize(), paint)
                println("child.alpha---${child.alpha}----")
            }
        }
    }

    private fun drawLinearHorizontal(canvas: Canvas, parent: RecyclerView) {
        for (child in parent.children) {
            val holder = parent.getChildViewHolder(child)
            if (holder is DrawLinearDivider && (holder.getTopSize() != 0 || holder.getBottomSize() != 0)) {
                // Uses layout bounds without translation and applies the colors without the
                // child's alpha.
                val top = child.top.toFloat()
                val bottom = child.bottom.toFloat()
                paint.color = holder.getTopColor()
                // The left strip ends at child.left and fills the gap reserved by outRect.left.
                canvas.drawRect(
                    child.left.toFloat() - holder.getTopSize(),
                    top,
                    child.left.toFloat(),
                    bottom,
                    paint
                )
                paint.color = holder.getBottomColor()
                canvas.drawRect(
                    child.right.toFloat(),
                    top,
                    child.right.toFloat() + holder.getBottomSize(),
                    bottom,
                    paint
                )
            }
        }
    }
}

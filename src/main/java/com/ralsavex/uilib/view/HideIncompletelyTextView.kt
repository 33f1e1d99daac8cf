/*
 * Text view that, when the hideIncompletelyVisible attribute is true, removes characters from the
 * end before drawing until the remaining text fits in the width inside the padding.
 */
package com.ralsavex.uilib.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ralsavex.uilib.common.R

/**
 * 设置了attr属性hideIncompletelyVisible=true的TextView，在onDraw时截掉超出可用宽度、显示不完整的末尾文字
 */
open class HideIncompletelyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var hide = false
    init {
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.HideIncompletelyTextView)
        hide = attrArray.getBoolean(R.styleable.HideIncompletelyTextView_hideIncompletelyVisible, false)
        attrArray.recycle()
    }
    override fun onDraw(canvas: Canvas?) {
        if (hide) {
            var newText = text.toString()
            while (newText.isNotEmpty()) {
                val newTextWidth = paint.measureText(newText)
                // One trailing character is dropped per pass; if there is no room at all, the text
                // ends up empty and the loop stops.
                if (newTextWidth > measuredWidth - paddingStart - paddingEnd) {
                    newText = newText.substring(0, newText.length - 1)
                } else {
                    break
                }
            }
            // Reassigning only on change stops repeated setText calls once the text fits; the
            // trimmed value is a plain String, so spans on the old text are not kept.
            if (text.toString()!=newText){
                text = newText
            }
        }
        super.onDraw(canvas)
    }
}

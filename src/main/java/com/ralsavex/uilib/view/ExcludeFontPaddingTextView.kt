/*
 * Text view that turns off font padding and wraps any assigned text in a line-height span, which
 * pulls each line's ascent and descent toward the measured glyph bounds. Because setText is
 * overridden, every text assignment passes through getCustomText and is wrapped again, including
 * the trimming done in the parent's onDraw.
 */
package com.ralsavex.uilib.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet

/**
 * 文字排除FontPading的TextView
 */
class ExcludeFontPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HideIncompletelyTextView(context, attrs, defStyleAttr) {
    init {
        includeFontPadding = false
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(getCustomText(text), type)
    }

    /**
     * Null text stays null. Otherwise one span covers the whole text, so chooseHeight runs for
     * every line.
     */
    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        var spannableText:SpannableStringBuilder? = null
        text?.let {
            spannableText = SpannableStringBuilder(text)
            spannableText?.setSpan(object : LineHeightSpan {
                override fun chooseHeight(
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    spanstartv: Int,
                    lineHeight: Int,
                    fm: Paint.FontMetricsInt
                ) {
                    val drawTextPaintBound = Rect()
                    // The bounds are measured over the whole text, not only the current line.
                    paint.getTextBounds(text.toString(), 0, text.length, drawTextPaintBound)
                    val layoutHeight = fm.descent - fm.ascent
                    val contentHeight =
                        Math.max(textSize.toInt(), drawTextPaintBound.bottom - drawTextPaintBound.top)
                    val topDiff = Math.abs(fm.ascent - drawTextPaintBound.top)
                    val bottomDiff = fm.descent - drawTextPaintBound.bottom
                    val atLeastTopOrBottomDiff = Math.min(topDiff, bottomDiff)
                    // This is half the spare height, trimmed from each side when both sides have
                    // that much room. For example, with ascent -30, descent 8, bounds -22..4 and
                    // textSize 24, diff is 6 but bottomDiff is only 4, so the else branch sets
                    // descent to 4 and ascent to -22.
                    val diff = (layoutHeight - contentHeight) / 2
                    if (diff < atLeastTopOrBottomDiff) {
                        fm.ascent += diff
                        fm.descent -= diff
                    } else {
                        //如果有一边不够，全部给不够的那一边
                        if (topDiff < bottomDiff) {
                            fm.ascent = drawTextPaintBound.top
                            fm.descent = fm.ascent + contentHeight
                        } else {
                            fm.descent = drawTextPaintBound.bottom
                            fm.ascent = fm.descent - contentHeight
                        }
                    }
                }
            }, 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableText
    }
}

/*
 * Splits a string whose highlighted parts sit between single braces into typed segments, and
 * colors them as a Spannable. containsValidRichText decides whether the braces form flat, fully
 * closed pairs. split trusts that check to walk the pairs, and colorRichText builds on split's
 * output. For example, "a{b}c" gives segments (0,"a"), (1,"b") and (0,"c"). Any string that fails
 * the check stays as one normal segment.
 */
package com.ralsavex.module.coreutils.impl

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import com.ralsavex.module.coreutils.interf.ParseRichTextUtil

object ParseRichTextImpl : ParseRichTextUtil {

    override fun colorRichText(
        str: String?,
        @ColorInt normalTextColorInt: Int,
        @ColorInt richTextColorInt: Int
    ): CharSequence? {
        return split(str)?.run {
            val spanString = SpannableStringBuilder()
            for (textInfo in this) {
                spanString.append(textInfo.text)
                if (textInfo.type == 1) {
                    // Each segment was just appended, so its span runs from the builder's length
                    // minus the segment length up to the end. Type 1 segments get the rich color
                    // and all others get the normal color.
                    spanString.setSpan(ForegroundColorSpan(richTextColorInt), spanString.length - textInfo.text.length, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    spanString.setSpan(ForegroundColorSpan(normalTextColorInt), spanString.length - textInfo.text.length, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    
                }
            }
            spanString
        } ?: null
    }

    override fun containsValidRichText(str: String?): Boolean {
        if (str.isNullOrBlank()) {
            return false
        }
        var leftExist = false
        var rightExist = false
        var isError = false
        // rightExist marks an open brace that is not yet closed. A second '{' before a '}' (such
        // as "{a{b}}") fails, as does a '}' with nothing open ("a}b"). An empty pair such as "{}"
        // passes.
        for (i in str.indices) {
            if (str[i] == '{') {
                if (rightExist) {
                    isError = true
                    break
                }
                leftExist = true
                rightExist = true
            } else if (str[i] == '}') {
                if (!rightExist) {
                    isError = true
                    break
                }
                rightExist = false
            }
        }
        if (!leftExist || isError) {
            return false
        }
        if (rightExist) {
            return false
        }
        return true
    }

    override fun split(str: String?): List<ParseRichTextUtil.TextType>? {
        return str?.let {
            if (containsValidRichText(it)) {
                var data = it
                val list = mutableListOf<ParseRichTextUtil.TextType>()
                // The string has already been validated, so the first '{' always comes before the
                // first '}'. With "x{y}z{w}", the first pass adds "x" and "y", and the second adds
                // "z" and "w". The trailing "" is then added after the loop.
                while (data.contains("{") && data.contains("}")) {
                    val startIndex = data.indexOf("{")
                    val endIndex = data.indexOf("}")
                    val normal = data.substring(0, startIndex)
                    list.add(ParseRichTextUtil.TextType(0, normal))
                    val color = data.substring(startIndex + 1, endIndex)
                    list.add(ParseRichTextUtil.TextType(1, color))
                    data = data.substring(endIndex + 1)
                }
                list.add(ParseRichTextUtil.TextType(0, data))
                list
            } else {
                // Text that is not valid markup, braces included, is returned as one normal
                // segment.
                listOf(ParseRichTextUtil.TextType(0, it))
            }
        } ?: null
    }
}

/*
 * Declares the rich-text contract: split a string into typed segments, test whether it holds any
 * rich segment, and colour the two segment types differently.
 */
package com.ralsavex.module.coreutils.interf

import androidx.annotation.ColorInt

/**
 * 富文本解析：用 "{...}" 标出的片段为富文本（type 1），其余为普通文本（type 0）。
 */
interface ParseRichTextUtil {

    fun colorRichText(str: String?, @ColorInt normalTextColorInt: Int, @ColorInt richTextColorInt: Int): CharSequence?

    fun containsValidRichText(str: String?): Boolean

    fun split(str: String?): List<TextType>?

    /**
     * 一段文本及其类型：0 普通文本，1 富文本。
     */
    data class TextType(val type: Int, val text: String)
}

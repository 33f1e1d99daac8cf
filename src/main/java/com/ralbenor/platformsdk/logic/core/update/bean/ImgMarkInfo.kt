/*
 * Carries an image path, two lists of integer rectangles with their colour strings, and a
 * rotation.
 */
package com.ralbenor.platformsdk.logic.core.update.bean

import java.io.Serializable

/**
 * Implements Serializable, so every field it holds must also serialize.
 */
data class ImgMarkInfo(
    val showPath: String? = null, // 展示用图片
    val spotRectList: List<List<Int>>? = null, // 斑点列表
    val deadRectList: List<List<Int>>? = null, // 坏死亮点列表
    val spotRgb: String? = null, // 斑点色值
    val deadRgb: String? = null, // 坏死亮点色值
    val rotate: Int = 0
) : Serializable

/*
 * Recommended tool entry: title, image URL, target URL and badge count text.
 */
package com.ralsavex.zztong.mvp.main.bean

data class RecommendTool(
    val title: String?,
    val imgUrl: String?,
    val url:String?,
    val subscriptCount:String?,   // 角标
)

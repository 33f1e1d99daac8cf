/*
 * Holds a nullable list of AboutTab entries and nullable text.
 */
package com.ralsavex.zztong.mvp.mine.bean

data class AboutInfoBean(
    val tabList: List<AboutTab>?,
    val copyrightDetail: String?
)

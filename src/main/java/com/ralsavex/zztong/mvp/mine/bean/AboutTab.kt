/*
 * Pairs a nullable title with a nullable route string, each possibly absent.
 */
package com.ralsavex.zztong.mvp.mine.bean

data class AboutTab(
    val title: String?,
    val route: String?
)

/*
 * Carries one settings entry's title, route and log-off marker, all nullable.
 */
package com.ralsavex.zztong.mvp.mine.bean

data class SettingTab(
        val title: String?,
        //路径
        val route: String?,
        //是否注销账户
        val logOff: String?
)

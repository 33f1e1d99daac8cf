package com.ralsavex.zztong.mvp.mine.bean

/**
 *   desc  : 设置项分组列表
 */
data class SettingInfoBean(
        val settingList: List<List<SettingTab>>?
)

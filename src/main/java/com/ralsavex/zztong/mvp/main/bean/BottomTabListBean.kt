package com.ralsavex.zztong.mvp.main.bean

/**
 * 底部Tab列表实体类
 *
 * @param tabList 底部Tab按钮列表
 */
data class BottomTabListBean(
    val tabList: List<BottomTabBean>?
)

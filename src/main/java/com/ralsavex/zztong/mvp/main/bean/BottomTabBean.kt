package com.ralsavex.zztong.mvp.main.bean

/**
 * 底部Tab按钮实体类
 *
 * @param title 标题
 * @param imgUrl 图片链接
 * @param selectedImgUrl 选中状态下的图片链接
 * @param route 路由地址
 * @param isShow 是否显示
 */
data class BottomTabBean(
    val title: String?,
    val imgUrl: String?,
    val selectedImgUrl: String?,
    val route: String?,
    val isShow: Boolean
)

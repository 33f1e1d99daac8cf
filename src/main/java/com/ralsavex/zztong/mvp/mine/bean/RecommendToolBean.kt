package com.ralsavex.zztong.mvp.mine.bean

/**
 *   desc  : 推荐工具集
 */
data class RecommendToolBean(val menuList: List<RecommendTool>?)

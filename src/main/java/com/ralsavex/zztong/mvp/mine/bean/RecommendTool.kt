package com.ralsavex.zztong.mvp.mine.bean

/**
 *   desc  : 推荐工具实体
 */
data class RecommendTool(val imgUrl: String?,val title: String?,val url: String?)

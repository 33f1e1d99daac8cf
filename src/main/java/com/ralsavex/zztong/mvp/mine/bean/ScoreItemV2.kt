package com.ralsavex.zztong.mvp.mine.bean

/**
 * V2 评分相关
 */
data class ScoreItemV2(

    val courseId: Int,
    val exceedPercent: String,
    val extDesc: String,
    val level: Int,
    val prevScore: String,
    val saveDate: Int,
    val score: String,
    val standardValue: String,
    val type: Int
)

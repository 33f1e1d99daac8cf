/*
 * Groups the home page statistics: stat and summary item lists, the announcement board and
 * recommended tools, each nullable.
 */
package com.ralsavex.zztong.mvp.main.bean

/**
 * description ：统计相关信息
 */
data class HomeWorkBean(
    val statItems: List<StatItem>?,
    val summaryItems: List<SummaryItem>?,
    val announcementBoard: AnnouncementBoard?,
    val recommendTools: List<RecommendTool>?
) {
    /**
     * Lists print through each element's toString, and a null list prints as null.
     */
    override fun toString(): String {
        return "HomeWorkBean(statItems=$statItems, summaryItems=$summaryItems, announcementBoard=$announcementBoard, recommendTools=$recommendTools)"
    }
}

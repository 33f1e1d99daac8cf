package com.ralsavex.module.calendar

/**
 * CalendarEvent纯数据实体
 *
 * @param title 标题
 * @param description 描述
 * @param beginTime 开始时间
 * @param endTime 结束时间
 * @param reminderMinutes 提前提醒时间，单位分钟
 *
 */
class CalendarEvent(
    val title: String,
    val description: String?,
    val beginTime: Long,
    val endTime: Long,
    val reminderMinutes: Int,
) {

    // MD5 of title, description, begin and end time
    val eventId: String by lazy {
        // A null description becomes an empty string, so null and "" give the same eventId. Fields
        // are joined with '-', so a title or description containing '-' can collide with another
        // split of the same text.
        val eventIdSource = "$title-${description ?: ""}-${beginTime}-$endTime"
        CalendarUtil.getMd5(eventIdSource)
    }

    override fun toString(): String {
        return buildString {
            append("title='").append(title).append("'")
            append(", description=").append(description)
            append(", beginTime=").append(beginTime)
            append(", endTime=").append(endTime)
            append(", reminderMinutes=").append(reminderMinutes)
            // Reading eventId here computes the lazy hash on first use.
            append(", eventId='").append(eventId).append("'")
        }
    }


}

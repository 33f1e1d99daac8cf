package com.ralsavex.module.privacy.information

import android.annotation.SuppressLint
import android.content.Context
import com.ralsavex.module.calendar.CalendarEvent
import com.ralsavex.module.calendar.CalendarUtil

/**
 * 系统日历访问工具类
 *
 * 定义系统权限
 * android.permission.READ_CALENDAR,
 * android.permission.WRITE_CALENDAR
 *
 * @see [CalendarUtil]
 */
@Deprecated(
    message = "Use CalendarUtil class instead.",
    replaceWith = ReplaceWith(
        expression = "CalendarUtil",
        imports = ["com.ralsavex.module.calendar.CalendarUtil"]
    )
)
/**
 * Unlike the other objects here, these methods do not check ZZPrivacyPolicy first; any gating is
 * left to CalendarUtil.
 */
object Calendar {

    /**
     * 订阅系统日历事件
     *
     * 这个操作会将指定的事件分别添加到系统日历和提醒中
     *
     * 隐私分析:
     *     安全等级：中
     *
     *     所属类：系统
     *
     *     关联变量：[CalendarEvent]
     *
     *     代替方案：Web 日历服务、系统 Intent 或者 RN 外部接口
     *
     * @param context 上下文对象
     * @param title 标题
     * @param description 描述
     * @param beginTime 事件开始时间
     * @param endTime 事件结束时间
     * @param reminderMinutes 提醒时间(分钟),添加失败或不需要可传 [CalendarUtil]#CALENDAR_REMINDERS_FAILURE
     * @return [AddCalendarResult] 返回码以及事件 Id
     */
    @SuppressLint("MissingPermission")
    fun addCalendarEvent(
        context: Context,
        title: String?,
        description: String?,
        beginTime: Long,
        endTime: Long,
        reminderMinutes: Int
    ): AddCalendarResult {
        // A null title becomes an empty string, while a null description is passed on unchanged.
        val event = CalendarEvent(title ?: "", description, beginTime, endTime, reminderMinutes)
        val result = CalendarUtil.addCalendarEvent(context, event)
        // Copies only the code and data from CalendarUtil's result into this older result type,
        // keeping the public return shape.
        return AddCalendarResult(result.code, result.data)
    }

    /**
     * 根据事件 id 删除日历对象
     *
     * @param context 上下文
     * @param eventId 日历事件 Id
     * @return 是否删除成功
     */
    fun deleteCalendarEventById(context: Context?, eventId: String): Boolean {
        // Reports only success as a boolean; the detailed code from CalendarUtil is dropped.
        return CalendarUtil.deleteCalendarEventById(context, eventId).isSuccess
    }


    /**
     * 删除全部日历对象
     *
     * 隐私分析:
     *     安全等级：中
     *
     *     所属类：API
     *
     *     关联变量：无
     *
     *     代替方案：用户自行管理
     *
     * @param context 上下文
     */
    fun deleteCalendarEvent(context: Context?) {
        CalendarUtil.deleteAllCalendarEvent(context)
    }

    /**
     * 登记系统日历的返回结果
     */
    class AddCalendarResult {

        /**
         * 返回结果添加事件结果.
         * @see #CALENDAR_ADD_SUCCESS
         * @see #CALENDAR_PARAMS_ERROR
         * @see #CALENDAR_ADD_FAILURE
         * @see #CALENDAR_REMINDERS_FAILURE
         */
        var resultCode = 0

        /**
         * 事件id.
         */
        var eventId: String? = null

        /**
         * Leaves eventId null, for results where no event was created.
         */
        constructor(resultCode: Int) {
            this.resultCode = resultCode
        }

        constructor(resultCode: Int, eventId: String?) {
            this.resultCode = resultCode
            this.eventId = eventId
        }

    }

}

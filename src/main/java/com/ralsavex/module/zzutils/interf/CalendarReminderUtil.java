/*
 * Declares calendar reminder operations: adding an event from a title, description, reminder and
 * end times and a previousDate value, and deleting events.
 */
package com.ralsavex.module.zzutils.interf;

import android.content.Context;

public interface CalendarReminderUtil {

    /**
     * 添加日历事件
     */
    int addCalendarEvent(Context context, String title, String description,
                         long reminderTime, long endTime, int previousDate);

    /**
     * 删除日历事件
     */
    void deleteCalendarEvent(Context context);

}

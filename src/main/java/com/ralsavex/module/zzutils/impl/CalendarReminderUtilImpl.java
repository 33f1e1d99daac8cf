/*
 * Calendar reminder utility that forwards adding and deleting calendar events to the calendar
 * helper reached through ZZPrivacy.information(). Each method first packs its arguments and their
 * types for the Robust PatchProxy, and a loaded patch that supports the call replaces the body.
 * Otherwise the call is passed straight through; when adding, the result object's code is returned
 * as an int.
 */
package com.ralsavex.module.zzutils.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.zzutils.interf.CalendarReminderUtil;

/**
 * 系统日历提醒工具
 */
public class CalendarReminderUtilImpl implements CalendarReminderUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 添加日历事件
     *
     * @param calenderTitle    .内容
     * @param calenderDescribe .内容描述
     * @param dateBegin        .开始时间
     * @param dateEnd          .结束时间
     * @param previousDate     .前置提醒时间
     */
    @Override
    public int addCalendarEvent(Context context, String calenderTitle, String calenderDescribe, long dateBegin,
                                long dateEnd, int previousDate) {
        // Primitive arguments are boxed into objArr, and clsArr lists the declared parameter types
        // in the same order, with the long slots 3 and 4 set by one chained assignment.
        Object[] objArr = {context, calenderTitle, calenderDescribe, new Long(dateBegin), new Long(dateEnd), new Integer(previousDate)};
        ChangeQuickRedirect changeQuickRedirect = CalendarReminderUtilImpl.changeQuickRedirect;
        Class[] clsArr = new Class[6];
        clsArr[0] = Context.class;
        clsArr[1] = String.class;
        clsArr[2] = String.class;
        clsArr[4] = clsArr[3] = Long.TYPE;
        clsArr[5] = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 9325, clsArr, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // No checks are made here on the times or the reminder offset; they are handed on
        // unchanged, and only getResultCode of the returned result reaches the caller.
        return ZZPrivacy.information().calendar().addCalendarEvent(context, calenderTitle, calenderDescribe, dateBegin, dateEnd, previousDate).getResultCode();
    }

    /**
     * 删除日历事件.
     *
     * @param context Context
     */
    @Override
    public void deleteCalendarEvent(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CalendarReminderUtilImpl.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Context.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 9326, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is returned, so the caller cannot learn from this method whether any event was
        // removed.
        ZZPrivacy.information().calendar().deleteCalendarEvent(context);
    }
}

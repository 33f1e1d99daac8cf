/*
 * Aggregate interface that gathers the export interfaces of several utility modules and adds two
 * shared helpers. Interface fields are implicitly public static final, so PRICE and
 * CALENDAR_REMINDER are single instances, created when the interface is initialized and reachable
 * through any implementing class such as ZZUtil.
 */
package com.ralsavex.module.zzutils.impl;

import com.ralsavex.module.zzutils.interf.CalendarReminderUtil;
import com.ralsavex.module.zzutils.interf.PriceUtil;

/**
 * UtilExport.
 */
public interface UtilExport extends
        com.ralsavex.module.coreutils.impl.UtilExport,
        com.ralsavex.module.deviceutil.impl.UtilExport,
        com.ralsavex.module.apkext.impl.UtilExport,
        com.ralsavex.module.gsonutil.impl.UtilExport,
        com.ralsavex.module.processutil.impl.UtilExport,
        com.ralsavex.module.assertutil.interf.UtilExport,
        com.ralsavex.module.buglyutil.impl.UtilExport,
        com.ralsavex.module.utils.harmony.UtilExport,
        com.ralsavex.module.utils.media.UtilExport,
        com.ralsavex.module.util.safe.impl.UtilExport {

    PriceUtil PRICE = new PriceUtilImpl();
    CalendarReminderUtil CALENDAR_REMINDER = new CalendarReminderUtilImpl();
}

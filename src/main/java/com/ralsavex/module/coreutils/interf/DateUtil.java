/*
 * Declares conversions between epoch-millisecond longs and Date, pattern formatting,
 * calendar-field extraction, differences between two times, and a morning test.
 */
package com.ralsavex.module.coreutils.interf;

import androidx.annotation.Nullable;

import java.util.Date;

public interface DateUtil {

    Date getDateByMs(long timeInMs);

    /**
     * Takes a Nullable Date, so null is an accepted argument.
     */
    long getTimeInMs(@Nullable Date date);

    String getFormattedDate(long timeInMs, String pattern);

    int getYear(long timeInMs);

    int getMonth(long timeInMs);

    int getDay(long timeInMs);

    int getWeek(long timeInMs);

    int getYearOfHeadway(long timeInMs1, long timeInMs2);

    int getMonthOfHeadway(long timeInMs1, long timeInMs2);

    long getDaysBeforeTimestamp(int dayNum);

    boolean isAm(long timeInMs);

}

/*
 * Converts between epoch milliseconds, Date objects and formatted text, and reads calendar fields
 * from a millisecond time. Every field read goes through the private calendar helper, which builds
 * a fresh Calendar in the default zone and locale on each call, so no Calendar state is shared
 * between methods or threads. The whole-year difference is derived from the whole-month
 * difference, so both follow the same counting rule.
 */
package com.ralsavex.module.coreutils.impl;

import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.interf.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar fields are read in the default time zone. Months are 1-based (January is 1) and weeks
 * run from Sunday (1) to Saturday (7), as Calendar.DAY_OF_WEEK gives them.
 */
public class DateUtilImpl implements DateUtil {

    @Override
    public Date getDateByMs(long timeInMs) {
        return new Date(timeInMs);
    }

    /**
     * A null date gives 0.
     */
    @Override
    public long getTimeInMs(@Nullable Date date) {
        return date == null ? 0 : date.getTime();
    }

    @Override
    public String getFormattedDate(long timeInMs, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads; an invalid pattern makes the constructor throw IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMs));
    }

    @Override
    public int getYear(long timeInMs) {
        return calendar(timeInMs).get(Calendar.YEAR);
    }

    @Override
    public int getMonth(long timeInMs) {
        return calendar(timeInMs).get(Calendar.MONTH) + 1;
    }

    @Override
    public int getDay(long timeInMs) {
        return calendar(timeInMs).get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getWeek(long timeInMs) {
        return calendar(timeInMs).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Whole years from the earlier time to the later one, in either order: a year counts only once
     * its month and day are reached.
     */
    @Override
    public int getYearOfHeadway(long timeInMs1, long timeInMs2) {
        // Integer division truncates: 23 whole months give 0 years, and 24 give 2.
        return getMonthOfHeadway(timeInMs1, timeInMs2) / 12;
    }

    /**
     * Whole months from the earlier time to the later one, in either order: a month counts only
     * once its day of month and time of day are reached.
     */
    @Override
    public int getMonthOfHeadway(long timeInMs1, long timeInMs2) {
        Calendar start = calendar(Math.min(timeInMs1, timeInMs2));
        Calendar end = calendar(Math.max(timeInMs1, timeInMs2));
        // This is the raw field difference first, ignoring days. For example, Jan 31 to Mar 1 of
        // the same year gives 2.
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        Calendar shifted = (Calendar) start.clone();
        // Adding the raw count back to the start and comparing with the end, time of day included,
        // removes a month that is not yet complete. For example, Jan 31 plus 2 months is Mar 31,
        // which is after Mar 1, so the count drops to 1.
        shifted.add(Calendar.MONTH, months);
        if (shifted.after(end)) {
            months--;
        }
        return months;
    }

    /**
     * The time dayNum days before now.
     */
    @Override
    public long getDaysBeforeTimestamp(int dayNum) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -dayNum);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean isAm(long timeInMs) {
        return calendar(timeInMs).get(Calendar.AM_PM) == Calendar.AM;
    }

    private static Calendar calendar(long timeInMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMs);
        return calendar;
    }
}

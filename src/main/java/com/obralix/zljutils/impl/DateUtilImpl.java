/*
 * Declares a per-thread SimpleDateFormat holder, empty in every thread, and no methods.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IDateUtil;

import java.text.SimpleDateFormat;

public class DateUtilImpl implements IDateUtil {

    private static final ThreadLocal<SimpleDateFormat> simpleDateFormatThreadLocal = new ThreadLocal<>();
}

/*
 * Implements DateUtil while declaring nothing beyond the static changeQuickRedirect hook.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.util.interf.DateUtil;

/**
 * 和时间相关的工具类。
 *
 * @deprecated
 */
@Deprecated
public final class DateUtilImpl implements DateUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}

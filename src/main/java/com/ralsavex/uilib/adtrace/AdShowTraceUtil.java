/*
 * Shares one StringUtil, fetched from UtilGetter when the class initializes, beside the static
 * patch redirect hook.
 */
package com.ralsavex.uilib.adtrace;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.util.interf.StringUtil;

/**
 * 广告曝光助手
 */
public class AdShowTraceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static StringUtil stringUtil = UtilGetter.getStringUtil();
}

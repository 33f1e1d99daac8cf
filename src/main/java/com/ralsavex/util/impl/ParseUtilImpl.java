/*
 * Parses strings to numbers without throwing. parseInt falls back to 0, and parseLong to a default
 * the caller supplies, for null, empty or unparsable input; each first offers its call to
 * PatchProxy.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.ParseUtil;

/**
 * Description : 解析字符串工具类
 */
@Deprecated
public final class ParseUtilImpl implements ParseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int parseInt(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 13715, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int value = 0;
        if (str == null || str.length() == 0) {
            return value;
        }
        try {
            // Any NumberFormatException, for example from "12a" or from "2147483648", which
            // overflows int, is printed and 0 is returned.
            value = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public long parseLong(String str, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Long(defaultValue)}, this, changeQuickRedirect, false, 13712, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long value = defaultValue;
        if (str == null || str.length() == 0) {
            return value;
        }
        try {
            // Same fallback as parseInt but to defaultValue; for example, parseLong(" 5", -1)
            // returns -1 because Long.parseLong rejects the space.
            value = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}

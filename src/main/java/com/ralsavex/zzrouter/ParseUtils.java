/*
 * Converts strings to boxed Boolean, Long, Integer, Float or Double values. Each method returns
 * null for an empty string. Each also returns null when parsing throws, after logging the
 * exception to the stack trace and to ZLog. The Float and Double methods also turn NaN and
 * infinite results into zero.
 */
package com.ralsavex.zzrouter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * 字符串转包装类型,空串或解析失败时返回 null
 */
public final class ParseUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Boolean toBoolean(String src) {
        // When the Robust redirect reports the call as supported, its result replaces the parsing
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, (Object) null, changeQuickRedirect, true, 15763, new Class[]{String.class}, Boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Empty input is answered with null before any parsing is tried.
        if (src.length() == 0) {
            return null;
        }
        try {
            // Any text other than a case-insensitive "true" yields false rather than null, so
            // "yes" or "1" gives false.
            return Boolean.parseBoolean(src);
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(30, "[ZZRouter]" + " ParseUtils: " + e);
            return null;
        }
    }

    public static Long toLong(String src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, (Object) null, changeQuickRedirect, true, 15762, new Class[]{String.class}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        if (src.length() == 0) {
            return null;
        }
        try {
            // Text with non-digits or beyond the long range, such as "12a" or
            // "9223372036854775808", throws NumberFormatException and ends in null.
            return Long.parseLong(src);
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(30, "[ZZRouter]" + " ParseUtils: " + e);
            return null;
        }
    }

    public static Integer toInteger(String src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, (Object) null, changeQuickRedirect, true, 15761, new Class[]{String.class}, Integer.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (src.length() == 0) {
            return null;
        }
        try {
            // Values beyond the int range, such as "2147483648", throw and return null rather than
            // wrapping around.
            return Integer.parseInt(src);
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(30, "[ZZRouter]" + " ParseUtils: " + e);
            return null;
        }
    }

    public static Float toFloat(String src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, (Object) null, changeQuickRedirect, true, 15764, new Class[]{String.class}, Float.class);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        if (src.length() == 0) {
            return null;
        }
        try {
            float parseFloat = Float.parseFloat(src);
            // Text such as "NaN", or "1e40" (which overflows float and parses as infinity), maps
            // to 0.0f instead of null, unlike text that fails to parse.
            if (Float.isNaN(parseFloat) || Float.isInfinite(parseFloat)) {
                return 0.0f;
            }
            return parseFloat;
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(30, "[ZZRouter]" + " ParseUtils: " + e);
            return null;
        }
    }

    public static Double toDouble(String src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, (Object) null, changeQuickRedirect, true, 15765, new Class[]{String.class}, Double.class);
        if (proxy.isSupported) {
            return (Double) proxy.result;
        }
        if (src.length() == 0) {
            return null;
        }
        try {
            double parseDouble = Double.parseDouble(src);
            // Same rule for doubles: "Infinity" or "1e400" becomes 0.0.
            if (Double.isNaN(parseDouble) || Double.isInfinite(parseDouble)) {
                return Double.valueOf(0.0d);
            }
            return Double.valueOf(parseDouble);
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(30, "[ZZRouter]" + " ParseUtils: " + e);
            return null;
        }
    }
}

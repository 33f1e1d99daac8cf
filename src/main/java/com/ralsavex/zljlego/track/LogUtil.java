/*
 * Final class with one public static ChangeQuickRedirect field and nothing else.
 */
package com.ralsavex.zljlego.track;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}

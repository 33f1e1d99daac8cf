/*
 * Final class whose only member is a public static ChangeQuickRedirect field.
 */
package com.ralsavex.zljlego.track;

import com.meituan.robust.ChangeQuickRedirect;

public final class LegoTrackerUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}

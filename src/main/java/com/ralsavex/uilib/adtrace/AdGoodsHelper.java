/*
 * Carries the static patch redirect hook and runs a static initializer when the class loads.
 */
package com.ralsavex.uilib.adtrace;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedList;

public class AdGoodsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new LinkedList<>();
    }
}

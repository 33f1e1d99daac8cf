/*
 * Holder classes in which both the outer class and the nested LegoTracker carry only a static
 * ChangeQuickRedirect field.
 */
package com.ralsavex.zljlego.track;

import com.meituan.robust.ChangeQuickRedirect;

public class LegoManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class LegoTracker {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}

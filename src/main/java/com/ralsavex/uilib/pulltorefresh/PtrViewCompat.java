/*
 * Groups nested holders tagged for API levels 16 and 11. Each holder, like the outer class,
 * declares only a static patch-redirect field.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.annotation.TargetApi;

import com.meituan.robust.ChangeQuickRedirect;

public class PtrViewCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    @TargetApi(16)
    public static class SDK16 {
        public static ChangeQuickRedirect changeQuickRedirect;
}
    @TargetApi(11)
    public static class SDK11 {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}

/*
 * Holds only a static patch-redirect field and declares no other members.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.annotation.TargetApi;

import com.meituan.robust.ChangeQuickRedirect;

@TargetApi(9)
public final class OverscrollHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
}
